/*
 * Result of a user-id request: the id on success, or a message on failure.
 */
package com.zaltavik.analysis.sdk.api;

public interface GetUerIdListener {
    void onSuccess(String userId);

    void onFail(String msg);
}
