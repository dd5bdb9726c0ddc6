/*
 * Outcome of a data request: the reply data, or a failure message.
 */
package com.zaltavik.analysis.basicdata.conversion;

public interface AFConversionDataResultListener {
    void onSuccess(String data);

    void onFail(String msg);
}
