// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it. There is no ad network: loads succeed at once and shows end at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

import java.util.concurrent.atomic.AtomicInteger;

/** Interstitial ad. */
public class MaxInterstitialAd extends FullscreenAd {
    private static final AtomicInteger failingLoads = new AtomicInteger();

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored here; the real ad shows in it.
        super(adUnitId, failingLoads);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    void play() {
    }

    /** Test hook: the next n loadAd() calls, on any interstitial, fail with onAdLoadFailed. */
    public static void failNextLoads(int n) {
        failingLoads.set(n);
    }

    /** Test hook: clears failNextLoads. */
    public static void reset() {
        failingLoads.set(0);
    }
}
