package com.zaltavik.analysis.basicdata;

/**
 * A request task's outcome: the reply body with its HTTP code, or the failure with its code.
 */
public interface ResultListener {
    /**
     * code is the HTTP status of the reply.
     */
    void onResult(String string, int code);

    void onError(String string, int code);
}
