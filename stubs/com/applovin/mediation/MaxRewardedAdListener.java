// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it.
package com.applovin.mediation;

/** Extra callbacks of a rewarded ad. */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
