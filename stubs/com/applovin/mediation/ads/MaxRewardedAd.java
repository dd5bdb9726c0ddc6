// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it. There is no ad network: loads succeed at once and videos play at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Rewarded ad, one instance per ad unit id. All callbacks run synchronously on the thread that
 * called loadAd() or showAd(), so a listener that reloads from a callback re-enters this class;
 * that stays bounded because a failure is counted off before its callback runs.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new ConcurrentHashMap<>();
    private static final AtomicInteger failingLoads = new AtomicInteger();
    private static final AtomicBoolean skipVideo = new AtomicBoolean();

    private final String adUnitId;
    private final MaxAd ad;
    private final AtomicBoolean ready = new AtomicBoolean();
    private volatile MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = () -> adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready.get();
    }

    /** Loads at once and calls onAdLoaded; a failed load (see failNextLoads) leaves no ad ready. */
    public void loadAd() {
        MaxRewardedAdListener l = listener;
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

    /**
     * Plays a ready ad (it is used up before the callbacks): displayed, video started, video
     * completed (left out after skipNextVideo), user rewarded, hidden. Else onAdDisplayFailed.
     */
    public void showAd() {
        MaxRewardedAdListener l = listener;
        if (!ready.compareAndSet(true, false)) {
            if (l != null) {
                l.onAdDisplayFailed(ad, new StubError(-1, "Ad not ready"));
            }
            return;
        }
        boolean completed = !skipVideo.getAndSet(false);
        if (l != null) {
            l.onAdDisplayed(ad);
            l.onRewardedVideoStarted(ad);
            if (completed) {
                l.onRewardedVideoCompleted(ad);
            }
            l.onUserRewarded(ad, new StubReward("reward", 1));
            l.onAdHidden(ad);
        }
    }

    /** Test hook: the next n loadAd() calls, on any rewarded ad, fail with onAdLoadFailed. */
    public static void failNextLoads(int n) {
        failingLoads.set(Math.max(0, n));
    }

    /** Test hook: the next shown video ends without onRewardedVideoCompleted. */
    public static void skipNextVideo() {
        skipVideo.set(true);
    }

    /** Test hook: clears failNextLoads, skipNextVideo and the per-ad-unit instances. */
    public static void reset() {
        failingLoads.set(0);
        skipVideo.set(false);
        instances.clear();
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

    private static final class StubReward implements MaxReward {
        private final String label;
        private final int amount;

        StubReward(String label, int amount) {
            this.label = label;
            this.amount = amount;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "MaxReward{label=" + label + ", amount=" + amount + "}";
        }
    }
}
