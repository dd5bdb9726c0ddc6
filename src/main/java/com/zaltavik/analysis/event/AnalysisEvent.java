package com.zaltavik.analysis.event;

import java.util.List;
import java.util.Map;

/**
 * One logged or counted event, with the extras that were set when it was made.
 */
public class AnalysisEvent {
    public static final String TYPE_LOG = "log";
    public static final String TYPE_COUNT = "count";

    /**
     * Defaults to TYPE_LOG; AnalysisSdkApi.count switches it to TYPE_COUNT.
     */
    public String type = TYPE_LOG;
    public String key;
    public String value;
    public Map<String, String> args;
    public List<Map<String, String>> argList;
    public Map<String, String> extras;
    /**
     * Taken at construction, so the stored date is the creation time, not the queueing time.
     */
    public long timestamp = System.currentTimeMillis();

    public AnalysisEvent(String key) {
        this.key = key;
    }
}
