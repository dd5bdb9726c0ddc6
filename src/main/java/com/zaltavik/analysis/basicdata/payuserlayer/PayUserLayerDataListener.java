/*
 * A separate type for pay-layer replies, with the inherited onSuccess and onFail.
 */
package com.zaltavik.analysis.basicdata.payuserlayer;

import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;

public interface PayUserLayerDataListener extends AFConversionDataResultListener {
}
