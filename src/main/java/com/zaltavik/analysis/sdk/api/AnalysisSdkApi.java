/*
 * Static facade that hands nearly every call to the AnalysisController singleton while holding
 * three pieces of its own state: the debug flag passed on at init, a process-wide extras map
 * copied into each queued event, and the duration handler tied to activity lifecycle callbacks.
 * Each log, count and trackEvent variant builds an AnalysisEvent and goes through queue, which
 * drops any key the controller reports as disabled. The getters for user, customer and device ids
 * read back controller or device state.
 */
package com.zaltavik.analysis.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltavik.analysis.basicdata.abtest.UserAbTestDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.event.AnalysisEvent;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.prefs.PrefStore;
import com.zaltavik.duration.AbsDuration;
import com.zaltavik.duration.DurationHandlerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's calls, forwarded to AnalysisController.
 */
public class AnalysisSdkApi {
    /**
     * Read only by init, so enalbeDebugMode must run before init for the controller to receive the
     * flag; sDebugLog changes at once either way.
     */
    private static boolean sDebug;
    /**
     * ConcurrentHashMap lets setExtra and queue run on different threads, and it rejects null keys
     * and values, which is why setExtra filters them out.
     */
    private static final Map<String, String> sExtras = new ConcurrentHashMap<>();
    /**
     * Created at most once, on the first init whose application context is an Application.
     */
    private static AbsDuration sDuration;

    public static void enalbeDebugMode(boolean isDebug) {
        sDebug = isDebug;
        ALYSDKConstant.sDebugLog = isDebug;
    }

    public static void init(Context context, String appKey, String productCode, SdkInitCallback callback) {
        AnalysisController.getInstance().initialize(context, appKey, productCode, sDebug, callback);
        // Runs after initialize on every init call; the guard in startDuration keeps a single
        // handler and a single set of lifecycle callbacks.
        startDuration(context);
    }

    /** Session time follows the app's activities: counted from each resume, logged at each pause. */
    private static synchronized void startDuration(Context context) {
        // A second init, or a context whose application context is not an Application, leaves
        // tracking unchanged.
        if (sDuration != null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        // Assigned before the callbacks are registered, so they never read a null handler.
        sDuration = new DurationHandlerImpl();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sDuration.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sDuration.onPause();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void log(String eventId) {
        queue(new AnalysisEvent(eventId));
    }

    public static void log(String eventId, String argStr) {
        AnalysisEvent event = new AnalysisEvent(eventId);
        event.value = argStr;
        queue(event);
    }

    public static void log(String eventId, Map<String, String> args) {
        AnalysisEvent event = new AnalysisEvent(eventId);
        // The map is kept by reference rather than copied, as is the list in the overload below.
        event.args = args;
        queue(event);
    }

    public static void log(String eventId, List<Map<String, String>> argList) {
        AnalysisEvent event = new AnalysisEvent(eventId);
        event.argList = argList;
        queue(event);
    }

    public static void count(String id) {
        AnalysisEvent event = new AnalysisEvent(id);
        // Every other variant keeps the default TYPE_LOG.
        event.type = AnalysisEvent.TYPE_COUNT;
        queue(event);
    }

    /** The SDK's own events. */
    public static void trackEvent(String key, String value) {
        // Takes the same path as log(key, value), so an SDK event switched off in the controller
        // is dropped as well.
        log(key, value);
    }

    /** Queues the event, with the current extras, unless its key is invalid or switched off. */
    private static void queue(AnalysisEvent event) {
        AnalysisController controller = AnalysisController.getInstance();
        // Checked before the extras are copied, so a dropped event costs no copy.
        if (!controller.isEventEnabled(event.key)) {
            return;
        }
        if (!sExtras.isEmpty()) {
            // This is a snapshot: later setExtra or clearExtra calls don't change this event. With
            // no extras the field stays null, and EventConverter writes no extra field.
            event.extras = new HashMap<>(sExtras);
        }
        controller.queueEvent(event);
    }

    /** Called once the stored user id has expired: restarts its clock and refreshes the id. */
    public static void notifyInit() {
        AnalysisController controller = AnalysisController.getInstance();
        // The clock restarts before the refresh request is made.
        controller.saveUserIdTime();
        controller.getUserLayerDataManager().requestUserId();
    }

    public static String getUserId() {
        String userId = AnalysisController.getInstance().getEventRecord().userId;
        // The in-memory id wins; a null or empty id falls back to the one stored under
        // USER_ID_KEY.
        return TextUtils.isEmpty(userId) ? PrefStore.getString(ConfigKeys.USER_ID_KEY) : userId;
    }

    public static String getProductId() {
        return AnalysisController.getInstance().getEventRecord().channel;
    }

    public static void disableAccessPrivacyInformation() {
        AnalysisController.getInstance().disableAccessPrivacyInformation();
    }

    public static boolean getAccessPrivacyInformation() {
        return AnalysisController.getInstance().getAccessPrivacyInformation();
    }

    public static void setCustomerId(String customerId) {
        AnalysisController.getInstance().setCustomerId(customerId);
    }

    public static String getCustomerId() {
        return AnalysisController.getInstance().getCustomerId();
    }

    public static String getAid(Context context) {
        // Reads straight from DeviceInfoUtils, not from the controller's state.
        return DeviceInfoUtils.getAdvertisingId(context);
    }

    public static String getDid(Context context) {
        return DeviceInfoUtils.getDeviceId(context);
    }

    /**
     * The context is unused; both overloads return the same id.
     */
    public static String getOpenId(Context context) {
        return DeviceInfoUtils.getOpenId();
    }

    public static String getOpenId() {
        return DeviceInfoUtils.getOpenId();
    }

    public static void registGetUserIdListener(GetUerIdListener listener) {
        AnalysisController.getInstance().registGetUserIdListener(listener);
    }

    public static void unregistGetUserIdListener(GetUerIdListener listener) {
        AnalysisController.getInstance().unregistGetUserIdListener(listener);
    }

    /** Extras ride with every event logged after this; null keys and values are skipped. */
    public static void setExtra(Map<String, String> args) {
        // A null map is ignored; otherwise entries merge and overwrite, and no key is ever
        // removed. With extras {a=1}, setExtra({a=2, b=null}) leaves {a=2}.
        if (args == null) {
            return;
        }
        for (Map.Entry<String, String> entry : args.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                sExtras.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static Map<String, String> getExtraMap() {
        // Returns a copy, so callers can't change the live extras through it.
        return new HashMap<>(sExtras);
    }

    public static void clearExtra() {
        // Events already queued keep the extras they copied.
        sExtras.clear();
    }

    public static void getConversionData(Map<String, Object> confMap, AFConversionDataResultListener listener) {
        // The map overload and the JSON-string overload go to separate controller methods.
        AnalysisController.getInstance().requestConversionData(confMap, listener);
    }

    public static void getConversionData(String conversionData, AFConversionDataResultListener listener) {
        AnalysisController.getInstance().requestConversionDataJson(conversionData, listener);
    }

    public static void getDLData(Map<String, Object> options, UserDlLayerDataListener listener) {
        // As with conversion data, map options and a JSON string take different controller paths.
        AnalysisController.getInstance().requestUserDlLayerDataMap(options, listener);
    }

    public static void getDLData(String expandJson, UserDlLayerDataListener listener) {
        AnalysisController.getInstance().requestUserDlLayerData(expandJson, listener);
    }

    public static void getPayUserLayerData(PayUserLayerDataListener listener) {
        AnalysisController.getInstance().requestPayUserLayerData(listener);
    }

    public static void getUserAdLayerData(UserAdLayerDataListener listener) {
        AnalysisController.getInstance().requestUserAdLayerData(listener);
    }

    public static void getUserABTestData(UserAbTestDataListener listener) {
        AnalysisController.getInstance().requestUserAbTestData(listener);
    }

    public static void setAFId(String afId) {
        // The given id becomes the controller's user layer key.
        AnalysisController.getInstance().setUserLayerKey(afId);
    }

    public static void setFirebaseId(String firebaseId) {
        AnalysisController.getInstance().setFirebaseId(firebaseId);
    }
}
