package com.zaltavik.analysis.dispatch;

public interface EventDispatcher {
    /** Schedules a pass that hands stored events to the upload queue. */
    void addEvent();

    /** Starts a pass that was held back for want of a user id. */
    void resumeIfWaiting();

    /**
     * The session supplies the network and user-id checks a pass needs.
     */
    void setDbSession(AnalysisCallback session);
}
