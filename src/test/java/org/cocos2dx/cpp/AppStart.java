/*
 * Starts the app's launcher activity against a local test server and prints the application and
 * launcher class names, the analytics user id, the calls handed to the game and every event the
 * server received. In between it writes ad and video limits into shared preferences, sets the
 * player level, asks for and shows an interstitial and a video, buys an item once billing is ready
 * and logs events, then waits for level_start to upload. Unlike the AppTestBase tests it starts
 * its server itself and stops it in finally even when a step throws.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import analysisserver.AnalysisServer;
import apptest.AppHarness;

import com.zaltavik.sdk.ALYAnalysis;

import org.cocos2dx.help.plugin.AvidlyInterface;
import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the app under Robolectric with the server stand-in on loopback, and the
 * calls that the C++ game makes into Java. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness.freshProcess();
        AnalysisServer server = AppHarness.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The launch intent comes from the package manager, so the activity built is the one
            // the manifest declares as launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("application: " + app.getClass().getName() + ", launcher: " + launch.getComponent().getClassName());
            AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
            AppHarness.await("user id", () -> ALYAnalysis.getUserId() != null);
            System.out.println("analytics user id: " + ALYAnalysis.getUserId());

            // The game's ad limits, as its config writes them, and its level.
            SharedPreferences.Editor ads = activity.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit();
            // commit writes at once, so the checks below read these limits; level 5 is above both
            // minLevel values.
            ads.putString("global_json", "{\"maxTimes\":3,\"cdSeconds\":0,\"minLevel\":2}").commit();
            activity.getSharedPreferences("video_config", Context.MODE_PRIVATE).edit()
                    .putString("freeCoins_json", "{\"open\":1,\"maxTimes\":5,\"cdSeconds\":0,\"minLevel\":0}").commit();
            DreamPub.il_max_level = 5;

            System.out.println("can show interstitial: " + AvidlyInterface.of_can_show_intervalad());
            AvidlyInterface.of_show_intervalad();
            System.out.println("can show video on freeCoins: " + AvidlyInterface.of_can_show_video("freeCoins"));
            AvidlyInterface.of_show_video("freeCoins");
            AppHarness.awaitBillingReady(activity);
            AppActivity.buyItem("600141.com.rentenor.casual.avidly.1000coins.99");
            DreamPub.of_static_track_new_all_event(101, 7, 0, 0, 100, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
            ALYAnalysis.log("level_start", "7");
            // Runs the main-looper work posted by the calls above before waiting for the upload.
            shadowOf(Looper.getMainLooper()).idle();
            AppHarness.await("upload", () -> server.getEvents().stream().anyMatch(e -> "level_start".equals(e.optString("key"))));

            System.out.println("calls handed to the game: " + Cocos2dxActivity.gameCalls);
            System.out.println("events on the server: " + server.getEvents().size());
            for (Object event : server.getEvents()) {
                System.out.println("  " + event);
            }
        } finally {
            server.stop();
        }
    }
}
