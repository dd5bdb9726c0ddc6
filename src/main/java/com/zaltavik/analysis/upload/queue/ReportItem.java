package com.zaltavik.analysis.upload.queue;

import com.zaltavik.analysis.keys.ConfigKeys;

import java.util.List;
import java.util.Map;

/**
 * A packet of stored events (rows with ID, key and value) sent in bodies of up to
 * MAX_EVENTS_PER_BODY events, starting at the row index.
 */
public class ReportItem {
    /**
     * Caps one body. For example, 120 events go out as bodies of 50, 50 and 20.
     */
    private static final int MAX_EVENTS_PER_BODY = 50;
    /**
     * With a limit of 3, the third saveToCache reaches it.
     */
    private static final int MAX_RETRY = 3;

    public List<Map<String, String>> events;
    public int sequenceNumber;

    private int rowIndex;
    /** Events in the body last built or read from cache. */
    private int bodyCount;
    /** Ids of the body last built or read from cache, each followed by a comma. */
    private String bodyIds;
    private String body;
    private String cachedBody;
    private int cacheId;
    private int retryCount;

    /**
     * A null list is allowed and simply has nothing remaining.
     */
    public ReportItem(List events) {
        this.events = events;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public boolean hasRemaining() {
        return events != null && rowIndex < events.size();
    }

    /**
     * The next events as a JSON array of their stored values, or null when none remain.
     */
    public String buildBody() {
        if (!hasRemaining()) {
            return null;
        }
        // For example, with rowIndex 100 and 120 events, end is 120 and the body holds 20 events.
        int end = Math.min(events.size(), rowIndex + MAX_EVENTS_PER_BODY);
        StringBuilder json = new StringBuilder("[");
        StringBuilder ids = new StringBuilder();
        for (int i = rowIndex; i < end; i++) {
            Map<String, String> row = events.get(i);
            // Puts a comma before every value but the first. A length over 1 means something
            // already follows "[".
            if (json.length() > 1) {
                json.append(',');
            }
            // Values go in as stored, so each must already be JSON text. A missing value is
            // written as null.
            json.append(row.get(ConfigKeys.VALUE));
            // For example, ids 7 and 9 give "7,9,".
            ids.append(row.get(ConfigKeys.ID)).append(',');
        }
        // Building does not move rowIndex. Only onUploaded does, so building again gives the same
        // events.
        bodyCount = end - rowIndex;
        bodyIds = ids.toString();
        body = json.append(']').toString();
        return body;
    }

    public void releaseBody() {
        body = null;
    }

    /** The body last sent went through: move past its events and drop its cached copy. */
    public void onUploaded() {
        // bodyCount drops to 0, so a second call with no new build moves nothing.
        rowIndex += bodyCount;
        bodyCount = 0;
        cachedBody = null;
        cacheId = 0;
    }

    public int getCacheId() {
        return cacheId;
    }

    /** Keeps the body last sent for a resend, and counts the try. */
    public void saveToCache() {
        // This rebuilds from the current rowIndex, so it matches the body last sent only if
        // onUploaded has not run since. When nothing remains, the cache becomes null and bodyCount
        // is left as it was.
        cachedBody = buildBody();
        // The cache is tagged with the sequence number current at the time of saving.
        cacheId = sequenceNumber;
        retryCount++;
    }

    public String readCachedBody() {
        return cachedBody;
    }

    public boolean isRetryable() {
        // True from a build until onUploaded.
        return bodyCount > 0;
    }

    public boolean isRetryLimitReached() {
        return retryCount >= MAX_RETRY;
    }

    /** Ids of the events not yet sent, each followed by a comma. */
    public String buildIdList() {
        StringBuilder ids = new StringBuilder();
        // Starts at rowIndex, so the ids of the body in flight are included.
        for (int i = rowIndex; events != null && i < events.size(); i++) {
            ids.append(events.get(i).get(ConfigKeys.ID)).append(',');
        }
        return ids.toString();
    }

    /** Ids of the body last sent. */
    public String getQueryParam() {
        return bodyIds;
    }
}
