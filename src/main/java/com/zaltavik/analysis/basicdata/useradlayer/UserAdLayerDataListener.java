/*
 * A separate type for ad-layer replies, with the inherited onSuccess and onFail.
 */
package com.zaltavik.analysis.basicdata.useradlayer;

import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;

public interface UserAdLayerDataListener extends AFConversionDataResultListener {
}
