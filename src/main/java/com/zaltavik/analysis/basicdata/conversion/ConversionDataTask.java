package com.zaltavik.analysis.basicdata.conversion;

import com.zaltavik.analysis.basicdata.SdkPosterTask;

/** The campaign layer for the encoded conversion data. */
public class ConversionDataTask extends SdkPosterTask {
    public ConversionDataTask(String encodedData) {
        // Sent as given; expects data already encoded, e.g. by ConversionEncoder.
        super("layer/campaign", encodedData);
    }
}
