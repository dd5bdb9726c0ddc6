package apptest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import analysisserver.AnalysisServer;

import com.android.billingclient.api.BillingClient;
import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.appsflyer.AppsFlyerLib;
import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.sdk.ALYAnalysis;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Puts the app's singletons back to a fresh process, starts the server stand-in where the
 * manifest points, and drives the clock while waiting.
 */
public final class AppHarness {
    /**
     * These must match the SDK threads' names exactly, or those threads outlive the reset.
     */
    private static final List<String> SDK_THREADS = Arrays.asList(
            "analysis_controller", "channelSDK", "ReportQueue", "EventDbQueue", "druation");

    private AppHarness() {
    }

    /** A fresh process: the statics that the app and the stand-ins keep are cleared. */
    public static void freshProcess() throws Exception {
        // The old process's SDK threads end with it, and its requests finish first.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && SDK_THREADS.contains(thread.getName())) {
                ((HandlerThread) thread).quit();
            }
        }
        // Waits for requests only after the threads have quit, so no new request is posted behind
        // the wait.
        awaitRequests();
        set("com.zaltavik.analysis.controller.AnalysisController", "instance", null);
        set("com.zaltavik.analysis.network.monitor.ReportManager", "instance", null);
        set("com.zaltavik.analysis.utils.prefs.PrefStore", "prefs", null);
        set("com.zaltavik.analysis.sdk.api.AnalysisSdkApi", "sDuration", null);
        set("com.zaltavik.analysis.sdk.api.AnalysisSdkApi", "sDebug", false);
        set("com.zaltavik.analysis.utils.DeviceInfoUtils", "sAdvertisingId", null);
        set("com.zaltavik.analysis.utils.DeviceInfoUtils", "sAdvertisingIdFetching", false);
        set("com.zaltavik.analysis.basicdata.AbTestInfo", "AB_VALUE", "");
        set("com.zaltavik.analysis.sdk.api.ALYSDKConstant", "isDataDirPresent", false);
        set("com.zaltavik.sdk.ALYAnalysis", "mInitListener", null);
        set("com.zaltavik.duration.DurationHandlerImpl", "sWorkHandler", null);
        set("com.zaltavik.duration.DurationHandlerImpl", "sHandlerThread", new HandlerThread("druation"));
        set("org.cocos2dx.help.plugin.AvidlyInterface", "mInterstitial_reload_times", 0);
        set("org.cocos2dx.help.plugin.AvidlyInterface", "retryAttempt", 0);
        set("org.cocos2dx.help.plugin.AvidlyInterface", "b_video_reward", false);
        set("org.cocos2dx.help.plugin.AvidlyInterface", "b_video_answered", false);
        set("org.cocos2dx.help.plugin.DreamPub", "il_max_level", 0L);
        AnalysisSdkApi.clearExtra();
        Cocos2dxActivity.gameCalls.clear();
        MaxInterstitialAd.reset();
        MaxRewardedAd.reset();
        BillingClient.reset();
        InstallReferrerClient.reset();
        AppsFlyerLib.clearLoggedEvents();
        // This device has no Play services: the advertising id service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(ConfigKeys.ACTION);
    }

    /** Waits until the SDK's requests have finished and their listeners have heard. */
    public static void awaitRequests() throws Exception {
        for (String task : new String[]{"GetterTask", "PosterTask"}) {
            Field executor = Class.forName("com.zaltavik.analysis.basicdata." + task).getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(null);
            // A task class whose pool is still null has nothing pending.
            if (pool != null) {
                // A pool counts as done only when no worker is active and nothing is queued.
                await("requests", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
            }
        }
    }

    /** Sets a static field, as the process holds it. */
    public static void set(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The server stand-in, listening where the manifest's SERVER_URL points. */
    public static AnalysisServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.zaltavik.analysis.SERVER_URL");
        // Uri.getPort gives -1 when the URL names no port, so SERVER_URL must carry one.
        AnalysisServer server = new AnalysisServer(Uri.parse(url).getPort());
        server.start();
        return server;
    }

    /** Lets time pass, 100 ms a step, until the condition holds; fails after 15 s of real time. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any step, so one that already holds costs no simulated
        // time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each step moves Robolectric's main-looper clock 100 ms. The short real sleep lets
            // background threads run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity's billing client has connected and listed the products. */
    public static void awaitBillingReady(Object appActivity) throws Exception {
        Field payField = appActivity.getClass().getDeclaredField("mPay");
        payField.setAccessible(true);
        Object pay = payField.get(appActivity);
        Field skus = pay.getClass().getDeclaredField("list_skudetails");
        skus.setAccessible(true);
        await("billing ready", () -> {
            try {
                // The product list being non-null is taken as ready.
                return skus.get(pay) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Starts the SDK as the app does, with the manifest's app key and product code. */
    public static void initSdk(ALYAnalysis.TasdkinitializdListener listener) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        ALYAnalysis.init(app, String.valueOf(meta.get("com.zaltavik.analysis.APP_KEY")),
                String.valueOf(meta.get("com.zaltavik.analysis.PRODUCT_CODE")), listener);
    }

    /** Starts the SDK and waits for its user id. */
    public static String startSdk() throws Exception {
        initSdk(null);
        // A user id that is still null means the SDK has not finished starting.
        await("user id", () -> AnalysisController.getInstance().getEventRecord().userId != null);
        return ALYAnalysis.getUserId();
    }

    /** Waits until an event with this key and value (null for any) is on the server. */
    public static JSONObject awaitEvent(AnalysisServer server, String key, String value) {
        // Arrays so the lambda can write the result and count its calls.
        JSONObject[] found = new JSONObject[1];
        int[] waits = new int[1];
        await("event " + key, () -> {
            // A pass over the stored events that comes within 20 ms of the last one is skipped (as
            // written), and the wall clock hardly moves while Robolectric's clock runs ahead, so
            // now and then the wait tells the queue of a change, as the next event would.
            if (++waits[0] % 20 == 0) {
                AnalysisController.getInstance().onDbChanged(ConfigKeys.EVENT_TABLE_NAME);
            }
            for (JSONObject event : server.getEvents()) {
                // A null value matches any value. The first match found is returned.
                if (key.equals(event.optString("key")) && (value == null || value.equals(event.optString("value")))) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The events kept in the SDK's database, not yet deleted after an upload. */
    public static int storedEvents() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("aly_analysis_" + app.getPackageName() + ".db");
        if (!file.exists()) {
            return 0;
        }
        // The file may be held by the SDK. It is closed in finally whatever happens.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM events", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } catch (SQLiteException e) {
            return 0; // the SDK has made the file but not yet its table
        } finally {
            db.close();
        }
    }

    /** Tells the app that connectivity changed. */
    public static void sendConnectivityChange() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the main looper so receivers have handled the broadcast before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
