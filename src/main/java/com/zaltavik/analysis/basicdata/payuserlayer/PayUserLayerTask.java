/*
 * Posts the common id parameters to the layer/pay path from ReportEndpoint.
 */
package com.zaltavik.analysis.basicdata.payuserlayer;

import com.zaltavik.analysis.basicdata.SdkGetterTask;

/** The user's pay layer. */
public class PayUserLayerTask extends SdkGetterTask {
    public PayUserLayerTask() {
        super("layer/pay");
    }
}
