// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it. There is no ad network: loads succeed at once and shows end at once.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the interstitial and the rewarded ad share. All callbacks run synchronously on the thread
 * that called loadAd() or showAd(), so a listener that reloads from a callback re-enters this
 * class; that stays bounded because a failure is counted off before its callback runs.
 */
abstract class FullscreenAd {
    private final String adUnitId;
    private final AtomicInteger failingLoads;
    private final AtomicBoolean ready = new AtomicBoolean();
    final MaxAd ad = new MaxAd() { };
    volatile MaxAdListener listener;

    /** failingLoads: the loads still to fail, counted per kind of ad (see failNextLoads). */
    FullscreenAd(String adUnitId, AtomicInteger failingLoads) {
        this.adUnitId = adUnitId;
        this.failingLoads = failingLoads;
    }

    public boolean isReady() {
        return ready.get();
    }

    /** Loads at once and calls onAdLoaded; a failed load (see failNextLoads) leaves no ad ready. */
    public void loadAd() {
        boolean fails = failingLoads.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0;
        ready.set(!fails);
        if (fails) {
            listener.onAdLoadFailed(adUnitId, new NoFill());
        } else {
            listener.onAdLoaded(ad);
        }
    }

    /** Shows the loaded ad, which is used up: displayed, played, hidden. */
    public void showAd() {
        ready.set(false);
        listener.onAdDisplayed(ad);
        play();
        listener.onAdHidden(ad);
    }

    /** What the ad does between displayed and hidden. */
    abstract void play();

    private static final class NoFill implements MaxError {
        @Override
        public String toString() {
            return "MaxError{code=204, message=No fill}";
        }
    }
}
