package com.zaltavik.analysis.controller;

import java.util.Map;

/**
 * What the running SDK knows about the app and the user.
 */
public class EventRecord {
    public String channel;
    public String appKey;
    public String customerId;
    public boolean disableAccessPrivacyInfo;
    /**
     * May be empty; AnalysisSdkApi.getUserId then reads USER_ID_KEY from preferences.
     */
    public String userId;
    public int versionCode;
    public long userIdTime;
    /** The event config: its version and the per-event switches. */
    public Map<String, Object> eventMap;
}
