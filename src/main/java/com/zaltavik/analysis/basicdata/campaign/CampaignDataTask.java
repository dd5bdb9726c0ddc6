package com.zaltavik.analysis.basicdata.campaign;

import com.zaltavik.analysis.basicdata.SdkPosterTask;

/** Sends the Firebase id for the user's campaign data. */
public class CampaignDataTask extends SdkPosterTask {
    public CampaignDataTask(String firebaseId) {
        // The raw Firebase id is the whole POST body.
        super("campaign", firebaseId);
    }
}
