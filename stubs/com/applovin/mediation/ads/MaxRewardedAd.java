// Stand-in for the AppLovin MAX SDK (not the real library), written from how this app's
// AvidlyInterface calls it. There is no ad network: loads succeed at once and videos play at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Rewarded ad, one instance per ad unit id. */
public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new ConcurrentHashMap<>();
    private static final AtomicInteger failingLoads = new AtomicInteger();
    private static final AtomicBoolean skipVideo = new AtomicBoolean();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, failingLoads);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // The activity is ignored here; the real SDK shows the ad in it.
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The video starts, completes (left out after skipNextVideo), and the user is rewarded. */
    @Override
    void play() {
        MaxRewardedAdListener l = (MaxRewardedAdListener) listener;
        l.onRewardedVideoStarted(ad);
        if (!skipVideo.getAndSet(false)) {
            l.onRewardedVideoCompleted(ad);
        }
        l.onUserRewarded(ad, new MaxReward() { });
    }

    /** Test hook: the next n loadAd() calls, on any rewarded ad, fail with onAdLoadFailed. */
    public static void failNextLoads(int n) {
        failingLoads.set(n);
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
}
