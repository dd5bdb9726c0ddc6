/*
 * Checks the game's interstitial and rewarded video rules through AvidlyInterface after
 * AppActivity has set them up. Each test builds the activity, writes limits as JSON into the
 * ad_config or video_config preferences, sets DreamPub.il_max_level as the player level, then asks
 * whether an ad can show or shows one. Load failures and skipped videos are driven through
 * MaxInterstitialAd and MaxRewardedAd test controls, and results reach the game as entries in
 * Cocos2dxActivity.gameCalls. Because play counts are kept per local day, setUp first waits out
 * the last 30 seconds before midnight.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import apptest.AppTestBase;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/** Interstitials and rewarded videos, as AppActivity sets them up. */
@RunWith(RobolectricTestRunner.class)
public class AvidlyInterfaceTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        awayFromMidnight();
    }

    /** Play counts are kept per local day: start a test well before midnight. */
    static void awayFromMidnight() throws InterruptedException {
        // Builds the coming midnight by moving to tomorrow and zeroing the time fields; with fewer
        // than 30 s left it sleeps until one second past midnight, so 12 s left means a 13 s
        // sleep.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long left = midnight.getTimeInMillis() - System.currentTimeMillis();
        if (left < 30_000) {
            Thread.sleep(left + 1000);
        }
    }

    /**
     * setup takes the activity through create, start and resume, so the ad objects exist when the
     * test begins.
     */
    private AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Interstitial limits live under global_json; commit writes them at once, so the next check
     * reads them.
     */
    private static void adConfig(AppActivity activity, String json) {
        activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit().putString("global_json", json).commit();
    }

    /**
     * Video limits are kept per page under the page name plus "_json", as in freeCoins_json.
     */
    private static void videoConfig(AppActivity activity, String page, String json) {
        activity.getSharedPreferences("video_config", Context.MODE_PRIVATE).edit().putString(page + "_json", json).commit();
    }

    /**
     * With maxTimes 2 and the level at minLevel 3, two displays are allowed and then none;
     * of_finish_init_intervalad still reports a loaded ad, so the refusal comes from the daily
     * count.
     */
    @Test
    public void interstitialShowsUntilTodaysMaxTimes() {
        AppActivity activity = start();
        adConfig(activity, "{\"maxTimes\":2,\"cdSeconds\":0,\"minLevel\":3}");
        DreamPub.il_max_level = 3;

        assertTrue(AvidlyInterface.of_can_show_intervalad());
        AvidlyInterface.of_show_intervalad();
        // The closed ad was replaced by a new one and the display was counted (1 of 2).
        assertTrue(AvidlyInterface.of_can_show_intervalad());
        AvidlyInterface.of_show_intervalad();
        assertTrue(AvidlyInterface.of_finish_init_intervalad());
        assertFalse(AvidlyInterface.of_can_show_intervalad());
    }

    @Test
    public void interstitialNeedsConfigLevelCooldownAndALoadedAd() {
        AppActivity activity = start();
        DreamPub.il_max_level = 5;

        // No config: "{}" is stored and maxTimes 0 allows nothing.
        assertFalse(AvidlyInterface.of_can_show_intervalad());
        assertEquals("{}", activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getString("global_json", null));

        // minLevel 6 is above the level 5, which blocks the ad even though displays are left.
        adConfig(activity, "{\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":6}");
        assertFalse(AvidlyInterface.of_can_show_intervalad());

        // A cooldown passes when nothing was shown today, and blocks right after a display.
        adConfig(activity, "{\"maxTimes\":5,\"cdSeconds\":3600,\"minLevel\":5}");
        assertTrue(AvidlyInterface.of_can_show_intervalad());
        AvidlyInterface.of_show_intervalad();
        assertFalse(AvidlyInterface.of_can_show_intervalad());

        // Nothing loaded (the load and its three retries fail): no interstitial within the limits.
        adConfig(activity, "{\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":0}");
        MaxInterstitialAd.failNextLoads(4);
        AvidlyInterface.maxInterstitialObj.loadAd();
        assertFalse(AvidlyInterface.of_can_show_intervalad());
    }

    @Test
    public void interstitialLoadFailuresAreRetriedThreeTimesInARow() {
        // The first load and two retries fail; the third retry loads.
        MaxInterstitialAd.failNextLoads(3);
        start();
        assertTrue(AvidlyInterface.maxInterstitialObj.isReady());

        // Each reload after a closed ad fails once and is retried: a load starts the count again.
        for (int show = 0; show < 3; show++) {
            MaxInterstitialAd.failNextLoads(1);
            AvidlyInterface.of_show_intervalad();
            // Ready again after each display, so one failed reload per display never runs out of
            // retries.
            assertTrue(AvidlyInterface.maxInterstitialObj.isReady());
        }
    }

    /**
     * With maxTimes 2 and the first video skipped, that cancelled play is not counted: two
     * successful plays follow before the page is refused. The game hears one cancel then two
     * successes, in order, and of_can_show_reward_ui is false afterwards.
     */
    @Test
    public void completedVideosRewardTheGameAndCountForTheirPage() {
        AppActivity activity = start();
        videoConfig(activity, "freeCoins", "{\"open\":1,\"maxTimes\":2,\"cdSeconds\":0,\"minLevel\":2}");
        DreamPub.il_max_level = 2;

        MaxRewardedAd.skipNextVideo();
        AvidlyInterface.of_show_video("freeCoins");
        AvidlyInterface.of_show_video("freeCoins");
        assertTrue(AvidlyInterface.of_can_show_video("freeCoins"));
        AvidlyInterface.of_show_video("freeCoins");
        assertFalse(AvidlyInterface.of_can_show_video("freeCoins"));

        assertEquals(Arrays.asList("buyItemOk:VIDEO_PLAY_CANCEL", "buyItemOk:VIDEO_PLAY_SUCC", "buyItemOk:VIDEO_PLAY_SUCC"),
                Cocos2dxActivity.gameCalls);
        assertFalse(AvidlyInterface.of_can_show_reward_ui());
    }

    @Test
    public void videoClosedBeforeItsRewardOrNotShownCancels() throws Exception {
        start();
        // The user closes the video early: the SDK hides it and calls no reward callback.
        Field field = MaxRewardedAd.class.getSuperclass().getDeclaredField("listener");
        field.setAccessible(true);
        MaxAdListener listener = (MaxAdListener) field.get(AvidlyInterface.maxRewardedObj);
        listener.onAdDisplayed(null);
        listener.onAdHidden(null);
        // A video that fails to show is a cancel too.
        listener.onAdDisplayFailed(null, null);
        assertEquals(Arrays.asList("buyItemOk:VIDEO_PLAY_CANCEL", "buyItemOk:VIDEO_PLAY_CANCEL"), Cocos2dxActivity.gameCalls);
    }

    /**
     * One failed load at start is retried after about 2 s, so no video is ready at 1.9 s of looper
     * time and one is at 2.1 s. lifeReward is then refused with no config, with the page closed
     * and with minLevel 5 above level 4; with a 3600 s cooldown it passes until a play is
     * recorded.
     */
    @Test
    public void videoNeedsALoadedVideoAnOpenPageLevelAndCooldown() {
        MaxRewardedAd.failNextLoads(1);
        AppActivity activity = start();
        videoConfig(activity, "spinReward", "{\"open\":1,\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":0}");
        // The first load failed; it is retried after 2 s.
        assertFalse(AvidlyInterface.of_can_show_video("spinReward"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(AvidlyInterface.of_can_show_video("spinReward"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(AvidlyInterface.of_can_show_video("spinReward"));

        DreamPub.il_max_level = 4;
        assertFalse(AvidlyInterface.of_can_show_video("lifeReward"));
        videoConfig(activity, "lifeReward", "{\"open\":0,\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":0}");
        assertFalse(AvidlyInterface.of_can_show_video("lifeReward"));
        videoConfig(activity, "lifeReward", "{\"open\":1,\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":5}");
        assertFalse(AvidlyInterface.of_can_show_video("lifeReward"));

        videoConfig(activity, "lifeReward", "{\"open\":1,\"maxTimes\":5,\"cdSeconds\":3600,\"minLevel\":4}");
        assertTrue(AvidlyInterface.of_can_show_video("lifeReward"));
        // Records a play for the page without showing a video, which starts the cooldown.
        AvidlyInterface.of_write_config("video_config", "lifeReward");
        assertFalse(AvidlyInterface.of_can_show_video("lifeReward"));
    }

    /**
     * Plays recorded across packageReward, addStep and propsLevelFail come to 4 + 3 + 2 = 9,
     * leaving room for one in propsGameBegin. After that tenth play, propsGameBegin and
     * packageReward are refused even though each page's own maxTimes is 10, while freeCoins can
     * still show.
     */
    @Test
    public void fourPagesShareADailyBudgetOfTen() {
        AppActivity activity = start();
        String open = "{\"open\":1,\"maxTimes\":10,\"cdSeconds\":0,\"minLevel\":0}";
        for (String page : new String[] {"packageReward", "addStep", "propsLevelFail", "propsGameBegin", "freeCoins"}) {
            videoConfig(activity, page, open);
        }
        String[] plays = {"packageReward", "packageReward", "packageReward", "packageReward",
                "addStep", "addStep", "addStep", "propsLevelFail", "propsLevelFail"};
        for (String page : plays) {
            AvidlyInterface.of_write_config("video_config", page);
        }
        assertTrue(AvidlyInterface.of_can_show_video("propsGameBegin"));

        AvidlyInterface.of_show_video("propsGameBegin");
        assertFalse(AvidlyInterface.of_can_show_video("propsGameBegin"));
        assertFalse(AvidlyInterface.of_can_show_video("packageReward"));
        assertTrue(AvidlyInterface.of_can_show_video("freeCoins"));
    }
}
