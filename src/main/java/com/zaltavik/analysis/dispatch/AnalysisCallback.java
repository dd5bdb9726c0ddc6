package com.zaltavik.analysis.dispatch;

import com.zaltavik.analysis.db.order.Callback;

/**
 * What the event queue asks of the controller.
 */
public interface AnalysisCallback {
    /** Runs callback.onExecute on the database thread, with eventObj as the order's obj. */
    void onEvent(Callback callback, Object eventObj);

    boolean isNetworkAvailable();

    /**
     * While false, the dispatcher holds a pass back until resumeIfWaiting.
     */
    boolean hasUserId();
}
