// Stand-in for the Play Install Referrer Library (not the real library), written from how this
// app is to call it. There is no store behind it.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    /** responseCode is one of InstallReferrerClient.InstallReferrerResponse. */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
