/*
 * Exercises the public ALYAnalysis calls end to end against the test server: init and user id
 * listeners, the log and count variants and the fields they upload, event storage and retry in the
 * app's SQLite database, the event config, customer id and privacy settings, extras and session
 * time. Each test gets a fresh process and server from AppTestBase and the Application from setUp;
 * restarts inside a test use AppHarness.freshProcess followed by startSdk. Some state is forced
 * from outside the SDK: execSql edits the events table directly, and playServicesAnswer makes the
 * advertising id service bind to a given id.
 */
package com.zaltavik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import apptest.AppHarness;
import apptest.AppTestBase;
import apptest.UserIdAnswers;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ALYAnalysisTest extends AppTestBase {
    /**
     * Set before each test and used for the package name, the database path and shadows.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the event database read-write by its file name, "aly_analysis_" plus the package name
     * plus ".db", runs one statement and closes it again.
     */
    private void execSql(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("aly_analysis_" + app.getPackageName() + ".db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql);
        db.close();
    }

    /**
     * Listeners passed to init or registered hear "u1" once; one unregistered before the answer
     * hears nothing. The log variants show where each argument lands in the upload: a single arg
     * in value, a map in args, a list of maps in args_list, and count sets type to "count". The
     * last report carries user_id, channel and app_id, and stored rows are deleted after upload.
     */
    @Test
    public void initGetsUserIdForListenersAndLogCallsAreUploaded() throws Exception {
        UserIdAnswers initListener = new UserIdAnswers();
        UserIdAnswers registered = new UserIdAnswers();
        UserIdAnswers unregistered = new UserIdAnswers();
        AppHarness.initSdk(initListener);
        ALYAnalysis.registGetUserIdListener(registered);
        ALYAnalysis.registGetUserIdListener(unregistered);
        ALYAnalysis.unregistGetUserIdListener(unregistered);
        AppHarness.await("listeners", () -> !initListener.ids.isEmpty() && !registered.ids.isEmpty());
        assertEquals(Collections.singletonList("u1"), initListener.ids);
        assertEquals(Collections.singletonList("u1"), registered.ids);
        assertTrue(unregistered.ids.isEmpty());
        ALYAnalysis.unRegistInitListener();

        ALYAnalysis.log("plain");
        ALYAnalysis.log(app, "with_arg", "a1");
        ALYAnalysis.log("with_map", Collections.singletonMap("k", "v"));
        ALYAnalysis.log("with_list", Collections.singletonList(Collections.singletonMap("k", "v2")));
        ALYAnalysis.count("counted");
        assertEquals("a1", AppHarness.awaitEvent(server, "with_arg", null).getString("value"));
        assertEquals("v", AppHarness.awaitEvent(server, "with_map", null).getJSONObject("args").getString("k"));
        assertEquals("v2", AppHarness.awaitEvent(server, "with_list", null).getJSONArray("args_list").getJSONObject(0).getString("k"));
        assertEquals("count", AppHarness.awaitEvent(server, "counted", null).getString("type"));
        AppHarness.awaitEvent(server, "plain", null);
        // Read only after every event above has arrived.
        Map<String, String> report = server.getReports().get(server.getReports().size() - 1);
        assertEquals("u1", report.get("user_id"));
        assertEquals("600141", report.get("channel"));
        assertEquals("avidly-app-key", report.get("app_id"));
        AppHarness.await("sent events deleted", () -> AppHarness.storedEvents() == 0);
    }

    /**
     * An event logged before init is kept and uploaded once the SDK has started.
     */
    @Test
    public void eventsLoggedBeforeInitAreSentAfter() throws Exception {
        ALYAnalysis.log("early");
        AppHarness.startSdk();
        AppHarness.awaitEvent(server, "early", null);
    }

    @Test
    public void eventsWaitForTheUserIdUntilTheNetworkReturns() throws Exception {
        // The server field is replaced below, so AppTestBase's stopServer stops the new server,
        // not this one.
        server.stop();
        AppHarness.initSdk(null);
        ALYAnalysis.log("waiting");
        AppHarness.await("stored", () -> AppHarness.storedEvents() >= 1);
        // Two seconds of looper time show that no user id arrives while the server is down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ALYAnalysis.getUserId());

        server = AppHarness.startServer();
        AppHarness.sendConnectivityChange();
        AppHarness.await("user id", () -> ALYAnalysis.getUserId() != null);
        AppHarness.awaitEvent(server, "waiting", null);
    }

    /**
     * After the user id success event, a 500 status makes the upload of "first" fail, with
     * retries, and its row stays stored; "second" then uploads without "first", so a failed row
     * waits out a backoff, and moving failtime back 21 s puts it past that backoff so it goes with
     * "third".
     */
    @Test
    public void failedUploadKeepsItsRowsBacksOffAndGoesLater() throws Exception {
        AppHarness.startSdk();
        AppHarness.awaitEvent(server, "aly_user_id_result", "success");
        server.setHttpStatus(500);
        ALYAnalysis.log("first");
        AppHarness.await("retries", () -> server.getRequestCount("report") >= 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The failed "first" event is kept rather than deleted.
        assertEquals(1, AppHarness.storedEvents());

        server.setHttpStatus(200);
        ALYAnalysis.log("second");
        AppHarness.awaitEvent(server, "second", null);
        assertFalse(server.getEvents().stream().anyMatch(e -> "first".equals(e.optString("key"))));

        // 21 s later (the wall clock does not follow Robolectric's, so the failure time moves back).
        execSql("UPDATE events SET failtime = failtime - 21000");
        ALYAnalysis.log("third");
        AppHarness.awaitEvent(server, "first", null);
        AppHarness.awaitEvent(server, "third", null);
    }

    /**
     * The served config switches "blocked" off; isEventEnabled also rejects an empty key, a
     * 129-character key and keys containing a tab or "é", while keys absent from the config stay
     * enabled.
     */
    @Test
    public void invalidKeysAndSwitchedOffEventsAreNotKept() throws Exception {
        server.setEventConfig("{\"version\":\"7\",\"events\":{\"blocked\":{\"enable\":\"0\"},\"allowed\":{\"enable\":\"1\"}}}");
        AppHarness.startSdk();
        AnalysisController controller = AnalysisController.getInstance();
        AppHarness.await("config", () -> !controller.isEventEnabled("blocked"));
        assertTrue(controller.isEventEnabled("allowed"));
        assertTrue(controller.isEventEnabled("not_in_config"));
        assertFalse(controller.isEventEnabled(""));
        // new String(new char[n]).replace('\0', 'k') builds a key of n letters k: 129 is refused
        // and 128 accepted, so 128 is the longest key allowed.
        assertFalse(controller.isEventEnabled(new String(new char[129]).replace('\0', 'k')));
        assertTrue(controller.isEventEnabled(new String(new char[128]).replace('\0', 'k')));
        assertFalse(controller.isEventEnabled("tab\tkey"));
        assertFalse(controller.isEventEnabled("caf\u00e9"));

        // The cached config switches the event off at the next start, before any new config.
        server.setEventConfig(null);
        // With no config served, the next start switches "blocked" off from its cached copy; a
        // logged "blocked" event never uploads while "after_restart" does.
        AppHarness.freshProcess();
        AppHarness.startSdk();
        AppHarness.await("cached config", () -> !AnalysisController.getInstance().isEventEnabled("blocked"));
        ALYAnalysis.log("blocked");
        ALYAnalysis.log("after_restart");
        AppHarness.awaitEvent(server, "after_restart", null);
        assertFalse(server.getEvents().stream().anyMatch(e -> "blocked".equals(e.optString("key"))));
    }

    /** Play services answers the advertising id service with this id. */
    private void playServicesAnswer(String id) {
        // Removing ACTION from the unbindable actions lets the bind succeed; the intent for ACTION
        // in PACKAGE is then served by a Binder that checks the DESCRIPTOR interface token,
        // answers transaction code 1 with the id and any other code with the int 0.
        shadowOf(ShadowInstrumentation.getInstrumentation()).getUnbindableActions().remove(ConfigKeys.ACTION);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ConfigKeys.ACTION).setPackage(ConfigKeys.PACKAGE),
                new ComponentName(ConfigKeys.PACKAGE, "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        data.enforceInterface(ConfigKeys.DESCRIPTOR);
                        reply.writeNoException();
                        if (code == 1) {
                            reply.writeString(id);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                });
    }

    /**
     * The first start reads ANDROID_ID and the advertising id and sends the latter with the user
     * id request, and privacy access starts false. The second start sends no user id request.
     * After disableAccessPrivacyInformation the third start keeps the customer id, reports privacy
     * access as true, returns empty did and aid, keeps the same open id, uploads customer_id with
     * an empty device_id, and a new customer id asks for a user id again with an empty
     * advertising_id.
     */
    @Test
    public void customerIdAndPrivacyAreKeptAcrossRestartsAndWithholdDeviceIds() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        playServicesAnswer("gaid-1");
        AppHarness.startSdk();
        String openId = ALYAnalysis.getOpenId(app);
        assertEquals("android-1", ALYAnalysis.getDid(app));
        AppHarness.await("user id request", () -> server.getRequestCount("user/id") == 1);
        assertEquals("gaid-1", server.getParams("user/id").get("advertising_id"));
        assertFalse(ALYAnalysis.getAccessPrivacyInformation());
        ALYAnalysis.setCustomerId("customer-1");

        // The advertising id was readable, so the next start asks for the user id no more.
        AppHarness.freshProcess();
        playServicesAnswer("gaid-1");
        // User id requests so far, so the second start can be shown to add none.
        int asked = server.getRequestCount("user/id");
        AppHarness.startSdk();
        ALYAnalysis.log("public");
        AppHarness.awaitEvent(server, "public", null);
        // Lets any late user id request arrive before the count is compared.
        AppHarness.awaitRequests();
        assertEquals(asked, server.getRequestCount("user/id"));
        ALYAnalysis.disableAccessPrivacyInformation();

        AppHarness.freshProcess();
        playServicesAnswer("gaid-1");
        AppHarness.startSdk();
        assertEquals("customer-1", ALYAnalysis.getCustomerId());
        assertTrue(ALYAnalysis.getAccessPrivacyInformation());
        assertEquals("", ALYAnalysis.getDid(app));
        assertEquals("", ALYAnalysis.getAid(app));
        // The open id read without a context must equal the one read with a context in the first
        // start.
        assertEquals(openId, ALYAnalysis.getOpenId());
        ALYAnalysis.log("private");
        AppHarness.awaitEvent(server, "private", null);
        Map<String, String> report = server.getReports().get(server.getReports().size() - 1);
        assertEquals("customer-1", report.get("customer_id"));
        assertEquals("", report.get("device_id"));
        ALYAnalysis.setCustomerId("customer-2");
        AppHarness.await("user id asked again", () -> server.getRequestCount("user/id") > asked);
        assertEquals("", server.getParams("user/id").get("advertising_id"));
    }

    /**
     * A map given to setExtra rides as the "extra" object on events logged while it is set;
     * clearExtra before the next log leaves that event with no extra key.
     */
    @Test
    public void extrasRideWithEachEventUntilCleared() throws Exception {
        AppHarness.startSdk();
        ALYAnalysis.setExtra(Collections.singletonMap("ab_group", "B"));
        assertEquals("B", ALYAnalysis.getExtraMap().get("ab_group"));
        ALYAnalysis.log("with_extra");
        ALYAnalysis.clearExtra();
        ALYAnalysis.log("without_extra");
        assertEquals("B", AppHarness.awaitEvent(server, "with_extra", null).getJSONObject("extra").getString("ab_group"));
        assertFalse(AppHarness.awaitEvent(server, "without_extra", null).has("extra"));
    }

    /**
     * Five seconds of looper time between setup and pause give a TA02 event with duration "5", so
     * the duration is in seconds of the main looper's clock.
     */
    @Test
    public void sessionTimeIsLoggedWhenAnActivityPauses() throws Exception {
        AppHarness.startSdk();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        activity.pause();
        JSONObject event = AppHarness.awaitEvent(server, "TA02", null);
        assertEquals("5", event.getJSONObject("args").getString("duration"));
    }
}
