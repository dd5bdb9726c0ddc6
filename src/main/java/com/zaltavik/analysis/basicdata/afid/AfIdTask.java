package com.zaltavik.analysis.basicdata.afid;

import com.zaltavik.analysis.basicdata.SdkPosterTask;

/** Sends the AppsFlyer id that keys the user's layers. */
public class AfIdTask extends SdkPosterTask {
    public AfIdTask(String afId) {
        // The raw id is the whole POST body, not a form field.
        super("afid", afId);
    }
}
