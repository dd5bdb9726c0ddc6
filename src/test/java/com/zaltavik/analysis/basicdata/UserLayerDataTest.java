/*
 * Drives the SDK's user-layer, A/B, id, user id and install-referrer paths against the test server
 * that AppTestBase starts for each test. Each test seeds server replies, starts the SDK through
 * AppHarness, then waits on listener answers, per-path server request counts or uploaded events.
 * Listener results are caught by Answer, which keeps only the first one as "ok:" or "fail:" text,
 * so one string comparison settles it. Several tests call AppHarness.freshProcess and start the
 * SDK again to check what survives a restart in PrefStore, and request-count assertions depend on
 * every earlier request made in the same test.
 */
package com.zaltavik.analysis.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import apptest.AppHarness;
import apptest.AppTestBase;
import apptest.UserIdAnswers;

import com.android.installreferrer.api.InstallReferrerClient;
import com.zaltavik.analysis.basicdata.abtest.UserAbTestDataListener;
import com.zaltavik.analysis.basicdata.afid.AfIdTask;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.network.monitor.ReportManager;
import com.zaltavik.analysis.utils.ErrorMessages;
import com.zaltavik.analysis.utils.prefs.PrefStore;
import com.zaltavik.sdk.ALYAnalysis;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs under Robolectric; where the SDK's delayed work must run, tests move the main looper's
 * clock forward with idleFor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLayerDataTest extends AppTestBase {
    /**
     * Conversion payload as JSON text; its campaign "summer" is the key that setCampaignLayer
     * seeds, and af_status must be present, since a payload without it fails in
     * conversionFailures.
     */
    private static final String CONVERSION = "{\"af_status\":\"Non-organic\",\"campaign\":\"summer\"}";

    /** One answer of a data listener: "ok:<data>" or "fail:<message>". */
    private static class Answer implements UserDlLayerDataListener, PayUserLayerDataListener, UserAdLayerDataListener, UserAbTestDataListener {
        /**
         * Holds the first answer only: compareAndSet from null keeps any later onSuccess or onFail
         * from overwriting it, while calls still counts every callback, which
         * abReplyWithoutAnAbValueIsHeardOnce uses to catch a second delivery.
         */
        final AtomicReference<String> value = new AtomicReference<>();
        final AtomicInteger calls = new AtomicInteger();

        @Override
        public void onSuccess(String data) {
            calls.incrementAndGet();
            value.compareAndSet(null, "ok:" + data);
        }

        @Override
        public void onFail(String msg) {
            calls.incrementAndGet();
            value.compareAndSet(null, "fail:" + msg);
        }

        /**
         * Waits through AppHarness.await until a first answer is set, then returns it.
         */
        String await() {
            AppHarness.await("answer", () -> value.get() != null);
            return value.get();
        }
    }

    /**
     * The campaign layer "3" seeded for "summer" answers both the conversion request and the
     * deep-link request, each given the payload as a map rather than as JSON text.
     */
    @Test
    public void conversionAndDeepLinkLayersComeFromTheServer() throws Exception {
        server.setCampaignLayer("summer", "3");
        AppHarness.startSdk();
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("campaign", "summer");

        Answer byMap = new Answer();
        ALYAnalysis.getConversionData(conversion, byMap);
        assertEquals("ok:3", byMap.await());
        Answer dlByMap = new Answer();
        ALYAnalysis.getDLData(conversion, dlByMap);
        assertEquals("ok:3", dlByMap.await());
    }

    @Test
    public void conversionFailures() throws Exception {
        AppHarness.startSdk();
        // The empty payload and the one without af_status fail before any request is made: of the
        // five layer/campaign requests counted at the end, one comes from noLayer, one from
        // badCode, and three from the 503 attempt and its two retries.
        Answer empty = new Answer();
        ALYAnalysis.getConversionData("", empty);
        assertTrue(empty.await().startsWith("fail:90001"));
        Answer noStatus = new Answer();
        ALYAnalysis.getDLData("{\"campaign\":\"summer\"}", noStatus);
        assertTrue(noStatus.await().startsWith("fail:90002"));
        Answer noLayer = new Answer();
        ALYAnalysis.getConversionData(CONVERSION, noLayer);
        assertTrue(noLayer.await().startsWith("fail:90004"));

        server.setCampaignLayer("summer", "3");
        // Here the failure text must equal exactly ErrorMessages.get(30001) followed by " : 500",
        // unlike the 503 case below, which only checks the 30001 prefix.
        server.setReplyCode(500);
        Answer badCode = new Answer();
        ALYAnalysis.getConversionData(CONVERSION, badCode);
        assertEquals("fail:" + ErrorMessages.get(30001) + " : 500", badCode.await());

        // The 503 status stays set for the rest of the test, so the retries counted below all meet
        // it too.
        server.setHttpStatus(503);
        Answer httpFailure = new Answer();
        ALYAnalysis.getConversionData(CONVERSION, httpFailure);
        assertTrue(httpFailure.await().startsWith("fail:30001"));
        // Two requests before, then this one and its two retries.
        assertEquals(5, server.getRequestCount("layer/campaign"));
    }

    /**
     * Requests made before the SDK has finished starting must still be answered once the lock is
     * released; each of the three listeners is awaited for its success answer.
     */
    @Test
    public void dataAskedForWhileTheSdkIsStillStartingIsAnswered() throws Exception {
        server.setCampaignLayer("summer", "3");
        server.setAbData("ab", "B");
        Answer conversion = new Answer();
        Answer dl = new Answer();
        Answer ab = new Answer();
        // The SDK's start waits for this lock, so the requests come before it has set itself up.
        synchronized (ReportManager.class) {
            AppHarness.initSdk(null);
            ALYAnalysis.getConversionData(CONVERSION, conversion);
            ALYAnalysis.getDLData(CONVERSION, dl);
            ALYAnalysis.getUserABTestData(ab);
        }
        assertEquals("ok:3", conversion.await());
        assertEquals("ok:3", dl.await());
        // The A/B answer is the JSON object built from the single key and value given to
        // setAbData.
        assertEquals("ok:{\"ab\":\"B\"}", ab.await());
    }

    /**
     * Starts one AfIdTask twice with the same result listener: the first run reports onResult with
     * 200, the second, after the server switches to 503, reports onError with 503, and heard must
     * hold exactly those two entries in that order.
     */
    @Test
    public void aTaskStartedAgainReportsItsOwnFailure() throws Exception {
        AppHarness.startSdk();
        List<String> heard = new CopyOnWriteArrayList<>();
        AfIdTask task = new AfIdTask("af-123");
        task.setResultListener(new ResultListener() {
            @Override
            public void onResult(String body, int code) {
                heard.add("ok:" + code);
            }

            @Override
            public void onError(String msg, int code) {
                heard.add("error:" + code);
            }
        });
        task.start();
        // Waiting for the first answer before changing the status keeps the 503 from reaching the
        // first run.
        AppHarness.await("first answer", () -> heard.size() == 1);
        server.setHttpStatus(503);
        task.start();
        AppHarness.await("second answer", () -> heard.size() == 2);
        assertEquals(Arrays.asList("ok:200", "error:503"), heard);
    }

    /**
     * Only the pay layer is seeded, under the PAY_USER_LAYER_OUT_V1 name, so the ad layer request
     * fails with the 90004 prefix that a conversion with no campaign layer also gets.
     */
    @Test
    public void payAndAdLayersComeFromTheServer() throws Exception {
        server.setLayer("PAY_USER_LAYER_OUT_V1", "whale");
        AppHarness.startSdk();
        Answer pay = new Answer();
        ALYAnalysis.getPayUserLayerData(pay);
        assertEquals("ok:whale", pay.await());
        Answer ad = new Answer();
        ALYAnalysis.getUserAdLayerData(ad);
        assertTrue(ad.await().startsWith("fail:90004"));
    }

    /**
     * The value under "ab" in the A/B reply is sent as a JSON extra header on later layer
     * requests, and after a restart it is restored into AbTestInfo.AB_VALUE and sent with the
     * ad-layer request too.
     */
    @Test
    public void abValueGoesWithLaterRequestsAndSurvivesARestart() throws Exception {
        server.setAbData("ab", "B");
        AppHarness.startSdk();
        Answer ab = new Answer();
        ALYAnalysis.getUserABTestData(ab);
        // substring(3) drops the "ok:" prefix so the rest parses as JSON.
        assertEquals("B", new JSONObject(ab.await().substring(3)).getString("ab"));
        ALYAnalysis.getPayUserLayerData(new Answer());
        // The pay answer is not checked; the test waits for the request itself and reads its extra
        // header.
        AppHarness.await("pay layer request", () -> server.getRequestCount("layer/pay") == 1);
        assertEquals("B", new JSONObject(server.getExtraHeader("layer/pay")).getString("ab"));

        AppHarness.freshProcess();
        AppHarness.startSdk();
        // Awaited rather than asserted, so restoring may finish after startSdk returns.
        AppHarness.await("A/B value restored", () -> "B".equals(AbTestInfo.AB_VALUE));
        Answer ad = new Answer();
        ALYAnalysis.getUserAdLayerData(ad);
        // Only the request's header matters here, not the answer's content.
        ad.await();
        assertEquals("B", new JSONObject(server.getExtraHeader("layer/ad")).getString("ab"));
    }

    /**
     * A reply whose only key is not "ab" still succeeds with the whole JSON as its data, leaves
     * AbTestInfo.AB_VALUE empty and must not reach the listener a second time; awaitRequests lets
     * any follow-up request finish before calls is read.
     */
    @Test
    public void abReplyWithoutAnAbValueIsHeardOnce() throws Exception {
        server.setAbData("exp_color", "blue");
        AppHarness.startSdk();
        Answer ab = new Answer();
        ALYAnalysis.getUserABTestData(ab);
        assertEquals("ok:{\"exp_color\":\"blue\"}", ab.await());
        AppHarness.awaitRequests();
        assertEquals(1, ab.calls.get());
        assertEquals("", AbTestInfo.AB_VALUE);
    }

    /**
     * Both ids reach the server stored under the user id "u1" that the SDK got at start; after
     * awaitRequests lets the first uploads finish, new ids must replace them for that user.
     */
    @Test
    public void afIdAndFirebaseIdReachTheServer() throws Exception {
        AppHarness.startSdk();
        ALYAnalysis.setAFId("af-123");
        ALYAnalysis.setFirebaseId("fb-456");
        AppHarness.await("ids", () -> server.getAfIds().containsValue("af-123") && server.getFirebaseIds().containsValue("fb-456"));
        assertEquals("af-123", server.getAfIds().get("u1"));

        // Later ids are sent in place of the first ones.
        AppHarness.awaitRequests();
        ALYAnalysis.setAFId("af-789");
        ALYAnalysis.setFirebaseId("fb-999");
        AppHarness.await("later ids", () -> "af-789".equals(server.getAfIds().get("u1")) && "fb-999".equals(server.getFirebaseIds().get("u1")));
    }

    /**
     * After the first user id the SDK stores it under USER_ID_KEY with status "1", uploads an
     * EVENT_TYPE event with VALUE_SUCCESS, and sends an ACTION_USER_ID broadcast addressed to the
     * app's own package that carries the id as EXTRA_USER_ID.
     */
    @Test
    public void firstUserIdIsKeptBroadcastAndTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("u1", AppHarness.startSdk());
        AppHarness.awaitEvent(server, ConfigKeys.EVENT_TYPE, ConfigKeys.VALUE_SUCCESS);
        assertEquals("u1", PrefStore.getString(ConfigKeys.USER_ID_KEY));
        assertEquals("1", PrefStore.getString(ConfigKeys.KEY_USER_ID_STATUS));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent broadcast = sent.stream().filter(i -> ConfigKeys.ACTION_USER_ID.equals(i.getAction())).findFirst().get();
        assertEquals(app.getPackageName(), broadcast.getPackage());
        assertEquals("u1", broadcast.getStringExtra(ConfigKeys.EXTRA_USER_ID));
    }

    /**
     * While the server refuses ids, the init listener hears "fail:json has error" as its first
     * entry; once ids are allowed again and a connectivity change is sent, a VALUE_FAILURE event
     * is uploaded.
     */
    @Test
    public void refusedUserIdIsReportedAndTrackedOnceAnIdArrives() throws Exception {
        server.setRefuseUserIds(true);
        UserIdAnswers answers = new UserIdAnswers();
        AppHarness.initSdk(answers);
        AppHarness.await("refusal", () -> !answers.ids.isEmpty());
        assertEquals("fail:json has error", answers.ids.get(0));

        // The refresh that failed too starts again when the network returns; the failure event
        // then goes up with the id.
        server.setRefuseUserIds(false);
        AppHarness.sendConnectivityChange();
        AppHarness.awaitEvent(server, ConfigKeys.EVENT_TYPE, ConfigKeys.VALUE_FAILURE);
    }

    /**
     * The first start refreshes once; an immediate restart, even with a second of looper time,
     * makes no second refresh; moving USER_ID_TIME_KEY back 21600000 ms, six hours, makes the next
     * start refresh and store a new time within the last minute.
     */
    @Test
    public void userIdIsRefreshedOnlyOnceItIsOlderThanItsLimit() throws Exception {
        AppHarness.startSdk();
        AppHarness.await("first refresh", () -> server.getRequestCount("user/id/refresh") == 1);

        AppHarness.freshProcess();
        AppHarness.startSdk();
        // One second of looper time lets any delayed refresh run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, server.getRequestCount("user/id/refresh"));

        PrefStore.putLong(ConfigKeys.USER_ID_TIME_KEY, System.currentTimeMillis() - 21600000L);
        AppHarness.freshProcess();
        AppHarness.startSdk();
        AppHarness.await("refresh", () -> server.getRequestCount("user/id/refresh") == 2);
        assertTrue(System.currentTimeMillis() - PrefStore.getLong(ConfigKeys.USER_ID_TIME_KEY) < 60000);
    }

    /**
     * Counts uploaded events whose "key" field equals key; optString gives "" for an event without
     * one.
     */
    private long eventCount(String key) {
        return server.getEvents().stream().filter(e -> key.equals(e.optString("key"))).count();
    }

    /**
     * The test referrer is reported as aly_install_referrer with its text in args.referrer, plus
     * an aly_activation event of value promotion; the second start, its repeated user id answer
     * and two seconds of looper time must add neither, so each count is still one once the later
     * event arrives.
     */
    @Test
    public void installReferrerAndPromotionActivationAreReportedOnce() throws Exception {
        InstallReferrerClient.setTestReferrer("utm_source=site&utm_medium=apk", 1700000000L);
        AppHarness.startSdk();
        JSONObject referrer = AppHarness.awaitEvent(server, "aly_install_referrer", null);
        assertEquals("utm_source=site&utm_medium=apk", referrer.getJSONObject("args").getString("referrer"));
        AppHarness.awaitEvent(server, "aly_activation", "promotion");
        // The local store emptying shows the sent events were deleted before the restart.
        AppHarness.await("sent events deleted", () -> AppHarness.storedEvents() == 0);

        // The next start reports in the background, and again a second after each user id answer.
        AppHarness.freshProcess();
        AppHarness.startSdk();
        AppHarness.await("user id asked again", () -> server.getRequestCount("user/id") >= 2);
        AppHarness.awaitRequests();
        // Two seconds of looper time cover the one-second delay after the user id answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ALYAnalysis.log("later");
        AppHarness.awaitEvent(server, "later", null);
        assertEquals(1, eventCount("aly_install_referrer"));
        assertEquals(1, eventCount("aly_activation"));
    }

    /**
     * With no test referrer set, no event whose key starts with aly_install or equals
     * aly_activation is uploaded, and the SHARE_HANCE_KEY_INSTALL_REPORT flag stays false.
     */
    @Test
    public void noReferrerMeansNoPromotionAndNoActivationBeforeAUserId() throws Exception {
        AppHarness.startSdk();
        ALYAnalysis.log("later");
        AppHarness.awaitEvent(server, "later", null);
        assertFalse(server.getEvents().stream().anyMatch(e -> e.optString("key").startsWith("aly_install") || e.optString("key").equals("aly_activation")));
        assertFalse(PrefStore.getBoolean("SHARE_HANCE_KEY_INSTALL_REPORT"));
    }
}
