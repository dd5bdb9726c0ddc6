// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it.
package com.applovin.mediation;

/** Callbacks of a full-screen ad. The stand-in calls them synchronously on the calling thread. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
