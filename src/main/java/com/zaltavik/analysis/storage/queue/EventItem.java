package com.zaltavik.analysis.storage.queue;

/**
 * A request for one pass over the stored events.
 */
public class EventItem {
    public long timestamp;

    /**
     * The stamp is wall-clock time, so it moves if the device clock is changed.
     */
    public static EventItem create() {
        EventItem item = new EventItem();
        item.timestamp = System.currentTimeMillis();
        return item;
    }
}
