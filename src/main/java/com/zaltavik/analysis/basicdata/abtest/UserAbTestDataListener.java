/*
 * A separate type for A/B test replies, with AFConversionDataResultListener's onSuccess and
 * onFail.
 */
package com.zaltavik.analysis.basicdata.abtest;

import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;

public interface UserAbTestDataListener extends AFConversionDataResultListener {
}
