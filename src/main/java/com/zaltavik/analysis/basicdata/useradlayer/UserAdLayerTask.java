/*
 * Posts the common id parameters to the layer/ad path from ReportEndpoint.
 */
package com.zaltavik.analysis.basicdata.useradlayer;

import com.zaltavik.analysis.basicdata.SdkGetterTask;

/** The user's ad layer. */
public class UserAdLayerTask extends SdkGetterTask {
    public UserAdLayerTask() {
        super("layer/ad");
    }
}
