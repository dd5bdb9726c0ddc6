// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it. There is no ad network: loads succeed at once and shows end at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Interstitial ad. All callbacks run synchronously on the thread that called loadAd() or
 * showAd(), so a listener that reloads from a callback re-enters this class; that stays bounded
 * because a failure is counted off before its callback runs.
 */
public class MaxInterstitialAd {
    private static final AtomicInteger failingLoads = new AtomicInteger();

    private final String adUnitId;
    private final MaxAd ad;
    private final AtomicBoolean ready = new AtomicBoolean();
    private volatile MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready.get();
    }

    /** Loads at once and calls onAdLoaded; a failed load (see failNextLoads) leaves no ad ready. */
    public void loadAd() {
        MaxAdListener l = listener;
        if (failingLoads.getAndUpdate(n -> n > 0 ? n - 1 : 0) > 0) {
            ready.set(false);
            if (l != null) {
                l.onAdLoadFailed(adUnitId, new StubError(204, "No fill"));
            }
            return;
        }
        ready.set(true);
        if (l != null) {
            l.onAdLoaded(ad);
        }
    }

    /** Shows a ready ad (it is used up before the callbacks), else reports onAdDisplayFailed. */
    public void showAd() {
        MaxAdListener l = listener;
        if (!ready.compareAndSet(true, false)) {
            if (l != null) {
                l.onAdDisplayFailed(ad, new StubError(-1, "Ad not ready"));
            }
            return;
        }
        if (l != null) {
            l.onAdDisplayed(ad);
            l.onAdHidden(ad);
        }
    }

    /** Test hook: the next n loadAd() calls, on any interstitial, fail with onAdLoadFailed. */
    public static void failNextLoads(int n) {
        failingLoads.set(Math.max(0, n));
    }

    /** Test hook: clears failNextLoads. */
    public static void reset() {
        failingLoads.set(0);
    }

    private static final class StubError implements MaxError {
        private final int code;
        private final String message;

        StubError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError{code=" + code + ", message=" + message + "}";
        }
    }
}
