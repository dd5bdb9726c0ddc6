package com.zaltavik.analysis.basicdata.abtest;

import com.zaltavik.analysis.basicdata.SdkGetterTask;

/** The user's A/B test data. */
public class UserAbTestTask extends SdkGetterTask {
    public UserAbTestTask() {
        // No per-request data beyond commonParams.
        super("abtest");
    }
}
