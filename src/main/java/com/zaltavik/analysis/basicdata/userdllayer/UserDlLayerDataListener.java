/*
 * A separate type for dl-layer replies, with the inherited onSuccess and onFail.
 */
package com.zaltavik.analysis.basicdata.userdllayer;

import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;

public interface UserDlLayerDataListener extends AFConversionDataResultListener {
}
