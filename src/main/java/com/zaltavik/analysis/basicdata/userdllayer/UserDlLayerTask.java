package com.zaltavik.analysis.basicdata.userdllayer;

import com.zaltavik.analysis.basicdata.SdkPosterTask;

/** The deep-link layer for the encoded conversion data. */
public class UserDlLayerTask extends SdkPosterTask {
    public UserDlLayerTask(String encodedData) {
        // Sent as given; expects data already encoded.
        super("layer/dl", encodedData);
    }
}
