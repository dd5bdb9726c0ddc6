/*
 * Coordinates an analytics SDK's startup, identity and event flow from one shared instance.
 * initialize starts a background HandlerThread, opens the database write queue and wires the event
 * dispatcher. It then restores persisted identity and config on that thread (customer id, user id,
 * privacy flag, event enable map) and replays events that arrived before it. queueEvent sends
 * events straight to the database queue once initialized, and otherwise holds them in
 * pendingEvents. Database change notifications, debounced, wake the dispatcher, which calls back
 * here for network and user-id state; user-layer requests go to a lazily created
 * UserLayerDataManager.
 */
package com.zaltavik.analysis.controller;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.zaltavik.analysis.basicdata.UserLayerDataManager;
import com.zaltavik.analysis.basicdata.abtest.UserAbTestDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.db.callback.DbCallback;
import com.zaltavik.analysis.db.order.Callback;
import com.zaltavik.analysis.db.order.DbOrder;
import com.zaltavik.analysis.db.order.DbOrderType;
import com.zaltavik.analysis.db.order.EventBuilder;
import com.zaltavik.analysis.database.DbQueue;
import com.zaltavik.analysis.database.DbWriteQueue;
import com.zaltavik.analysis.dispatch.AnalysisCallback;
import com.zaltavik.analysis.dispatch.EventDispatcher;
import com.zaltavik.analysis.storage.queue.EventDbQueue;
import com.zaltavik.analysis.event.AnalysisEvent;
import com.zaltavik.analysis.event.EventConverter;
import com.zaltavik.analysis.network.monitor.ReportManager;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.sdk.api.SdkInitCallback;
import com.zaltavik.analysis.utils.ALYSDCardUtil;
import com.zaltavik.analysis.utils.AnalysisLog;
import com.zaltavik.analysis.utils.ConversionDataUtil;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.prefs.PrefStore;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the dispatcher's AnalysisCallback and as the event table's DbCallback, so both the
 * database queue and the dispatcher call back into this object.
 */
public class AnalysisController implements AnalysisCallback, DbCallback {

    /**
     * Trimming starts only when the buffer holds more than this many events. For example, with 513
     * waiting, the next event first removes the seven oldest, leaving 506, and is then added for
     * 507.
     */
    private static final int MAX_PENDING_EVENTS = 512;

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile AnalysisController instance;

    private Context mContext;

    private Handler mHandler;

    /**
     * Holds the in-memory copy of identity, app key, channel and event config that the rest of the
     * class reads and updates.
     */
    private EventRecord eventRecord = new EventRecord();

    private DbQueue dbQueue = new DbWriteQueue();

    /**
     * The dispatcher is handed this controller in initBase and is woken by addEvent after database
     * changes and at the end of startup.
     */
    private EventDispatcher eventDispatcher = new EventDbQueue();

    // 当拿到用户id之后，需要立即回调
    private List<GetUerIdListener> userIdListeners = new CopyOnWriteArrayList<>();

    /**
     * Time of the last accepted onDbChanged call. Zero means none yet, so the first change is
     * never suppressed.
     */
    private long lastSessionChangeTime;

    /**
     * Holds events queued before initialized is set. It is a Vector, so callers on any thread can
     * add to it while refreshValues copies it.
     */
    private Vector<AnalysisEvent> pendingEvents = new Vector<>(10);

    /**
     * Set inside initialize before refreshValues is posted, so from then on queueEvent bypasses
     * pendingEvents even if refreshValues has not yet run.
     */
    private boolean initialized;

    /**
     * Value passed to setCustomerId. In refreshValues it takes precedence over a different stored
     * id.
     */
    private String customerId;

    /**
     * May be set to true by disableAccessPrivacyInformation before initialize. refreshValues then
     * persists it instead of reading the stored flag.
     */
    private boolean disableAccessPrivacyInfo;

    /**
     * Kept so the handler thread and setUserId's delayed task can reach the callback passed to
     * initialize.
     */
    private SdkInitCallback sdkInitCallback;
    //用户投放层数据管理类
    private UserLayerDataManager userLayerDataManager;
    //监听AF返回
    private AFConversionDataResultListener conversionListener;

    public static AnalysisController getInstance() {
        // The null check is repeated inside the lock, so two threads racing here share one instance.
        if (null == instance) {
            synchronized (AnalysisController.class) {
                if (null == instance) {
                    instance = new AnalysisController();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Called once per successful initialize, guarded by the initialized check. Any failure here is
     * swallowed, leaving mHandler possibly null.
     */
    private void initBase(Context context) {
        try {
            mContext = context.getApplicationContext();

            // All of refreshValues and setUserId's delayed callback run on this single background
            // looper, in post order.
            HandlerThread thread = new HandlerThread("analysis_controller");
            thread.start();
            mHandler = new Handler(thread.getLooper());


            // Gives the dispatcher this controller, so it can ask isNetworkAvailable and hasUserId
            // and send work back through onEvent.
            eventDispatcher.setDbSession(this);


            // PrefStore must be ready before refreshValues and the identity setters read or write
            // preferences.
            if (!PrefStore.isInitialized()) {
                PrefStore.init(mContext);
            }
        } catch (Throwable e) {
        }
    }

    public EventRecord getEventRecord() {
        return eventRecord;
    }

    /**
     * Repeat calls return at once once initialization has started. Channel and app key are copied
     * into eventRecord before any stored state is loaded.
     */
    public void initialize(Context context, String appKey, String channel, boolean isDebug, SdkInitCallback callback) {
        if (initialized) return;

        try {
            initBase(context);

            sdkInitCallback = callback;

            ALYSDKConstant.isSandbox = isDebug;

            eventRecord.channel = channel;
            eventRecord.appKey = appKey;

            // The database file name combines a configured prefix, the app id and the ".db"
            // suffix, so each app id gets its own database.
            dbQueue.initialize(mContext, ConfigKeys.DB_NAME_PREFIX + DeviceInfoUtils.getAppId(mContext) + ".db", 4);
            // Registers this controller for changes to the event table; those arrive as
            // onDbChanged.
            dbQueue.registerCallback(ConfigKeys.EVENT_TABLE_NAME, this);


            // initialized is set before the post, since the handler thread may run refreshValues
            // at once and its isUserIdExpired check needs it. Events queued from here on go
            // straight to dbQueue and skip the pending replay.
            initialized = true;

            //post event after refreshValues
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshValues(sdkInitCallback);
                    } catch (Throwable e) {

                    }
                }
            }, 0);
        } catch (Throwable e) {
        }
    }

    /**
     * Sets the flag only when an external directory exists and holds the access flag file. Once
     * the flag is true, later calls do nothing. The flag gates the extra log output elsewhere in
     * this class.
     */
    private void checkDataDir() {
        if (!ALYSDKConstant.isDataDirPresent) {
            try {
                String path = ALYSDCardUtil.getExternalSDPath(mContext);
                AnalysisLog.log("xxx ==> dataDir: " + path);
                if (!TextUtils.isEmpty(path)) {
                    File dir = new File(path);
                    if (dir.exists()) {
                        File flagFile = new File(dir, ConfigKeys.ACCESS_FLAG_FILE);
                        ALYSDKConstant.isDataDirPresent = flagFile.exists();
                        AnalysisLog.log("xxx ==> dataDir exist: " + ALYSDKConstant.isDataDirPresent);
                    } else {
                        AnalysisLog.log("xxx ==> dataDir path not exist ");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the handler thread after initialize. The order matters: persisted state is loaded
     * and the reset order is enqueued before pendingEvents is replayed at the end.
     */
    private void refreshValues(SdkInitCallback callback) {
        if (!ConfigKeys.hasAllKeys()) {
            AnalysisLog.log("freshValues failed, exist empty values.");
        }
        checkDataDir();
        // Enqueued before any pending event is replayed, so the reset order reaches dbQueue ahead
        // of those events.
        resetSendState();

        if (!ReportManager.getInstance().isInitialized()) {
            ReportManager.getInstance().init(mContext);
        }

        // The privacy flag is one-way: if it is already disabled in memory, the 1 is written;
        // otherwise the stored value decides. A stored 1 therefore stays in force across restarts.
        if (!disableAccessPrivacyInfo) {
            disableAccessPrivacyInfo = PrefStore.getInt(ConfigKeys.PRIVACY_DISABLED_KEY) == 1;
        } else {
            PrefStore.putInt(ConfigKeys.PRIVACY_DISABLED_KEY, 1);
        }

        eventRecord.disableAccessPrivacyInfo = disableAccessPrivacyInfo;


        // Reconciles the stored customer id with the one set in memory. Stored "A" and set "B"
        // gives "B", which is saved. Stored "A" and nothing set gives "A", which is copied to the
        // field. Stored empty and set "B" saves "B". Both empty leaves eventRecord.customerId
        // empty.
        String cid = PrefStore.getString(ConfigKeys.CUSTOMER_ID_KEY);
        if (!TextUtils.isEmpty(cid)) {
            if (!TextUtils.isEmpty(customerId) && !cid.equals(customerId)) {
                cid = customerId;
                // 更新cid缓存
                PrefStore.putString(ConfigKeys.CUSTOMER_ID_KEY, cid);
            } else {
                customerId = cid;
            }
        } else {
            if (!TextUtils.isEmpty(customerId)) {
                cid = customerId;
                PrefStore.putString(ConfigKeys.CUSTOMER_ID_KEY, cid);
            }
        }

        eventRecord.customerId = cid;

        if (ALYSDKConstant.isDataDirPresent) {
            AnalysisLog.log("===> xxx customerid: " + cid);
            AnalysisLog.log("===> xxx customerid: " + cid);

            AnalysisLog.log("===> xxx disableAccessPrivacyInfo: " + disableAccessPrivacyInfo);
            AnalysisLog.log("===> xxx disableAccessPrivacyInfo: " + disableAccessPrivacyInfo);

        }

        eventRecord.userId = PrefStore.getString(ConfigKeys.USER_ID_KEY);
        eventRecord.versionCode = DeviceInfoUtils.getVersionCode(mContext);
        eventRecord.userIdTime = PrefStore.getLong(ConfigKeys.USER_ID_TIME_KEY);

        // When the stored value is not empty, it is overwritten with the literal "_CI".
        String ci = PrefStore.getString(ConfigKeys.CI_KEY);
        if (!TextUtils.isEmpty(ci)) {
            PrefStore.putString(ConfigKeys.CI_KEY, "_CI");
        }

        // Wakes the dispatcher once identity and privacy values are in eventRecord, so pending
        // rows can be handled with them.
        eventDispatcher.addEvent();

        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        // A missing user id always triggers a server request. With a user id, the persisted retry
        // counter allows at most three requests while the advertising id is still empty.
        if (TextUtils.isEmpty(eventRecord.userId)) {//无 userId，走接口获取
            userLayerDataManager.requestUserIdFromServer();
        } else {//有userId，取不到advertisingId时重试请求，最多3次
            int retry = PrefStore.getInt(ConfigKeys.USER_ID_RETRY_KEY);
            if (retry < 3) {
                if (TextUtils.isEmpty(DeviceInfoUtils.getAdvertisingId(mContext))) {
                    userLayerDataManager.requestUserIdFromServer();
                    PrefStore.putInt(ConfigKeys.USER_ID_RETRY_KEY, retry + 1);
                } else {//能够取到AdvertisingId的情况，不再请求
                    // Setting the counter to 3 makes later starts skip this check, since retry < 3
                    // is then false.
                    PrefStore.putInt(ConfigKeys.USER_ID_RETRY_KEY, 3);
                }
            }
        }

        // Loads the last config saved by applyConfig under the same file name, so event enable
        // flags are in force before the server sends a new one.
        File cacheDir = mContext.getFilesDir();
        if (cacheDir.exists()) {
            String filePath = ConfigKeys.CACHE_FILE_PREFIX + "_" +
                    DeviceInfoUtils.getAppId(mContext) + ".txt";
            String jsonStr = DeviceInfoUtils.readFile(new File(cacheDir, filePath));
            if (!TextUtils.isEmpty(jsonStr)) {
                applyConfig(jsonStr);
            }
        }
        userLayerDataManager.loadCache();

        // The init callback and the expiry check run only in the main process.
        if (DeviceInfoUtils.isMainProcess(mContext)) {
            if (null != callback) {
                callback.doBackgroundOnInting(PrefStore.getString(ConfigKeys.APK_PROMOTION_KEY), eventRecord.userId);
            }

            // isUserIdExpired also stamps the time when none was saved, so the first start counts
            // as expired and calls notifyInit.
            if (isUserIdExpired()) {
                AnalysisSdkApi.notifyInit();
            }
        }

        // initialized is already true here, so each replayed event goes through queueEvent
        // straight into dbQueue in arrival order and is never buffered again.
        if (pendingEvents.size() > 0) {
            try {
                // The copy is taken before clearing, so events added by other threads during the
                // replay land in pendingEvents rather than being lost mid-loop.
                Vector<AnalysisEvent> tmpEvents = new Vector<>(pendingEvents);
                pendingEvents.clear();
                int size = tmpEvents.size();
                for (int i = size; i > 0; i--) {
                    queueEvent(tmpEvents.remove(0));
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * The field is always updated. The stored id and eventRecord change only when the new id is
     * non-empty and differs from the record's current one; the user id is then requested again if
     * the manager exists.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
        if (AnalysisController.getInstance().getEventRecord() != null) {
            if (!TextUtils.isEmpty(customerId)) {
                String currentCid = AnalysisController.getInstance().getEventRecord().customerId;
                if (TextUtils.isEmpty(currentCid) || !currentCid.equals(customerId)) {
                    currentCid = customerId;
                    PrefStore.putString(ConfigKeys.CUSTOMER_ID_KEY, currentCid);
                    AnalysisController.getInstance().getEventRecord().customerId = currentCid;
                    //customer id变化了
                    if (null != userLayerDataManager) {
                        userLayerDataManager.requestUserIdFromServer();
                    }
                }
            }
        }
    }

    /**
     * Prefers the id in eventRecord and falls back to the field when that is empty.
     */
    public String getCustomerId() {
        if (AnalysisController.getInstance().getEventRecord() == null) return customerId;
        String cid = AnalysisController.getInstance().getEventRecord().customerId;
        return TextUtils.isEmpty(cid) ? customerId : cid;
    }

    /**
     * Sets the in-memory flag and persists 1. Before refreshValues runs, refreshValues also writes
     * the same 1.
     */
    public void disableAccessPrivacyInformation() {
        this.disableAccessPrivacyInfo = true;
        if (AnalysisController.getInstance().getEventRecord() != null) {
            PrefStore.putInt(ConfigKeys.PRIVACY_DISABLED_KEY, 1);
            AnalysisController.getInstance().getEventRecord().disableAccessPrivacyInfo = true;
        }
    }

    /**
     * Returns true when access is disabled, either in memory or in the stored flag.
     */
    public boolean getAccessPrivacyInformation() {
        return disableAccessPrivacyInfo || PrefStore.getInt(ConfigKeys.PRIVACY_DISABLED_KEY) == 1;
    }

    /**
     * Returns false before initialize. A stored time of zero is stamped with now and counts as
     * expired. Otherwise it compares the elapsed milliseconds since the stamp with 21595000.
     */
    public boolean isUserIdExpired() {
        if (null == eventRecord || !initialized) return false;

        if (0 == eventRecord.userIdTime) {
            saveUserIdTime();
            return true;
        }

        return System.currentTimeMillis() - eventRecord.userIdTime > 21595000;
    }

    /**
     * Writes the current time both to preferences and to eventRecord, so isUserIdExpired measures
     * from this call.
     */
    public void saveUserIdTime() {
        if (null != eventRecord) {
            PrefStore.putLong(ConfigKeys.USER_ID_TIME_KEY, System.currentTimeMillis());
            eventRecord.userIdTime = System.currentTimeMillis();
        }
    }

    /**
     * Removes the listener from the local list and then calls clearUserIdListener on the manager
     * whether or not the listener was found.
     */
    public void unregistGetUserIdListener(GetUerIdListener listener) {
        if (listener == null) {
            return;
        }
        if (userIdListeners.size() > 0) {
            synchronized (userIdListeners) {
                if (userIdListeners.contains(listener)) {
                    userIdListeners.remove(listener);
                }
            }
        }
        if (null != userLayerDataManager) {
            userLayerDataManager.clearUserIdListener();
        }
    }

    /**
     * Answers at once when a user id is known in memory or in preferences. Otherwise the listener
     * waits in userIdListeners, once only, until notifyUserIdListeners runs, and is also handed to
     * the manager.
     */
    public void registGetUserIdListener(GetUerIdListener listener) {
        if (listener == null) {
            return;
        }

        if (!TextUtils.isEmpty(eventRecord.userId)) {
            listener.onSuccess(eventRecord.userId);
            return;
        }

        if (!TextUtils.isEmpty(PrefStore.getString(ConfigKeys.USER_ID_KEY))) {
            listener.onSuccess(PrefStore.getString(ConfigKeys.USER_ID_KEY));
            return;
        }

        synchronized (userIdListeners) {
            if (!userIdListeners.contains(listener)) {
                userIdListeners.add(listener);
            }
        }

        if (null != userLayerDataManager) {
            userLayerDataManager.setUserIdListener(listener);
        }

    }

    /**
     * Empty ids are ignored. Only a changed id is stored, resumes a waiting dispatcher and
     * notifies pending listeners with success.
     */
    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (TextUtils.isEmpty(eventRecord.userId) || !eventRecord.userId.equals(userId)) {
            eventRecord.userId = userId;
            PrefStore.putString(ConfigKeys.USER_ID_KEY, userId);
            if (!TextUtils.isEmpty(userId)) {
                eventDispatcher.resumeIfWaiting();
                notifyUserIdListeners("");
            }
        }

        // Runs whether or not the id changed: if the callback reports promotion or a promotion
        // value is stored, doSomethingAfterInit runs on the handler thread one second later.
        if (sdkInitCallback != null && (sdkInitCallback.isApkPromotion() || !TextUtils.isEmpty(PrefStore.getString(ConfigKeys.APK_PROMOTION_KEY)))) {
            // TODO 为什么不用 handle.post
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sdkInitCallback != null) {
                        sdkInitCallback.doSomethingAfterInit();
                    }
                }
            }, 1 * 1000);
        }
    }

    /**
     * Empty messages are ignored, because notifyUserIdListeners treats an empty message as the
     * success path.
     */
    public void onUserIdFailed(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        notifyUserIdListeners(msg);
    }

    /**
     * A non-empty message fails every waiting listener. An empty one succeeds them only when
     * eventRecord.userId is set. After either branch the list is cleared, so each listener is
     * called at most once; if neither applies, listeners keep waiting.
     */
    private void notifyUserIdListeners(String msg) {
        if (userIdListeners.size() <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(msg)) {
            for (GetUerIdListener listener : userIdListeners) {
                listener.onFail(msg);
            }
            userIdListeners.clear();
        } else if (!TextUtils.isEmpty(eventRecord.userId)) {
            for (GetUerIdListener listener : userIdListeners) {
                listener.onSuccess(eventRecord.userId);
            }
            userIdListeners.clear();
        }
    }

    /**
     * A valid key is non-empty, at most 128 chars, and made only of printable ASCII. "login_ok"
     * passes, while a key with a tab (code 9) or an accented letter fails.
     */
    private boolean isValidKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        int length = key.length();
        if (length > 128) {
            if (ALYSDKConstant.isDataDirPresent) {
                AnalysisLog.log("the key's length: " + length);
            }
            return false;
        }

        // see ASCII Printable characters
        char[] chars = key.toCharArray();
        for (char c : chars) {
            if (c < 32 || c >= 127) {
                if (ALYSDKConstant.isDataDirPresent) {
                    AnalysisLog.log("the key invalid char: " + c);
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Events are enabled by default: when there is no config, no map, or no entry for the key.
     * Invalid keys are always disabled.
     */
    public boolean isEventEnabled(String key) {
        boolean result = true;

        // the key's chars should be in [32, 127)
        if (!isValidKey(key)) return false;

        if (eventRecord == null || eventRecord.eventMap == null) {
            return result;
        }

        // The map stored by applyConfig sits under EVENT_MAP_KEY beside the config version, so its
        // type is checked before the cast.
        Object eventMap = eventRecord.eventMap.get(ConfigKeys.EVENT_MAP_KEY);
        if (eventMap == null || !(eventMap instanceof Map)) {
            return result;
        }


        Map eventIndex = (Map<String, JSONObject>) eventMap;
        if (eventIndex.containsKey(key)) {
            Object json = eventIndex.get(key);
            if (json instanceof JSONObject) {
                // optString returns an empty string when the flag is absent, so a listed event
                // without the flag is disabled, just like one with any value other than "1".
                String v = ((JSONObject) json).optString(ConfigKeys.ENABLE_FLAG_KEY);
                if (v != null) {
                    return v.equals("1");
                }
            }
        }
        return result;
    }

    /**
     * Saves the raw JSON to the same file refreshValues reads at startup, then replaces the
     * in-memory version and event map.
     */
    public void applyConfig(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr) || "null".equals(jsonStr))
            return;

        //save to files
        try {
            // Creates the files directory if needed so the write below has a parent.
            File cacheDir = mContext.getFilesDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String filePath = ConfigKeys.CACHE_FILE_PREFIX + "_" +
                    DeviceInfoUtils.getAppId(mContext) + ".txt";
            DeviceInfoUtils.writeFile(jsonStr, new File(cacheDir, filePath));

            //save to memory
            JSONObject json = new JSONObject(jsonStr);
            String version = json.optString(ConfigKeys.CONFIG_VERSION_JSON_KEY);
            String eventJSON = json.optString(ConfigKeys.EVENT_MAP_JSON_KEY);
            if (eventRecord.eventMap == null) {
                eventRecord.eventMap = new ConcurrentHashMap<String, Object>();
            }
            // The event map is parsed outside the lock, so the lock is held only for the swap.
            Map<String, JSONObject> eventMap = parseEventMap(eventJSON);
            // clear and both puts run under the map's lock, so another block locking the same map
            // never sees it half replaced.
            synchronized (eventRecord.eventMap) {
                eventRecord.eventMap.clear();
                eventRecord.eventMap.put(ConfigKeys.CONFIG_VERSION_KEY, version);
                eventRecord.eventMap.put(ConfigKeys.EVENT_MAP_KEY, eventMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a map, empty when the input is empty or unparsable. Entries whose value is
     * not a JSON object are skipped: in {"a":{"x":"1"},"b":5}, "b" fails to parse and only "a" is
     * kept.
     */
    private Map<String, JSONObject> parseEventMap(String json) {
        Map<String, JSONObject> map = new ConcurrentHashMap<String, JSONObject>();
        try {
            if (TextUtils.isEmpty(json)) return map;
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                // Each value is turned back into text and parsed again, giving every entry its own
                // JSONObject.
                String subValue = jsonObject.get(key).toString();
                try {
                    map.put(key, new JSONObject(subValue));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public UserLayerDataManager getUserLayerDataManager() {
        return userLayerDataManager;
    }

    private void resetSendState() {
        // mark every stored event with sendState '1' and clear its failtime
        String closeSql = "UPDATE " + ConfigKeys.EVENT_TABLE_NAME + " set sendState=" + "'" + "1" + "'" + "," + "failtime=" + 0 + " WHERE sendState!=" + "'" + "1" + "'" + " OR failtime!=" + 0;
        // Wraps the SQL in an order of the reset type so it runs through the same queue as event
        // writes.
        DbOrder order = EventBuilder.createOrder(closeSql, DbOrderType.ALYDBOrderTypeResetSendState);


        enqueueOrder(order);
    }

    /**
     * Null orders are dropped without error.
     */
    public void enqueueOrder(DbOrder order) {
        if (order != null && dbQueue != null) {
            dbQueue.enqueue(order);
        }
    }

    /**
     * Before initialization the event is buffered. Events reach dbQueue only after initialized is
     * set, either directly or through the replay in refreshValues.
     */
    public void queueEvent(final AnalysisEvent event) {
        if (event != null && dbQueue != null && initialized) {
            // convert event to DbOrder
            DbOrder order = EventConverter.toOrder(event);
            dbQueue.enqueue(order);
        } else if (event != null) {
            // keep the event until initialization is done; drop the oldest when too many are waiting
            if (pendingEvents.size() > MAX_PENDING_EVENTS) {
                // The loop body runs for i from 1 to 7, so seven of the oldest events are removed
                // per overflow.
                for (int i = 0; ++i < 8; ) {
                    pendingEvents.remove(0);
                }
            }
            pendingEvents.add(event);
        }
    }


    /**
     * Debounces change notifications: a change within 12 ms of the last accepted one is dropped
     * without updating the timestamp. For example, changes at t=0, 5 and 15 ms wake the dispatcher
     * at 0 and 15.
     */
    @Override
    public void onDbChanged(String type) {
        // ignore changes that come within 12 ms of the last one
        if (lastSessionChangeTime > 0
                && System.currentTimeMillis() - lastSessionChangeTime < 12
                ) {
            return;
        }

        lastSessionChangeTime = System.currentTimeMillis();
        if (eventDispatcher != null)
            eventDispatcher.addEvent();
    }

    /**
     * Packs the callback and object into a database order, so dispatcher work runs in order with
     * the other queued orders.
     */
    @Override
    public void onEvent(Callback callback, Object eventObj) {
        if (dbQueue != null) {
            DbOrder orderObj = EventBuilder.createEvent(callback, eventObj);
            dbQueue.enqueue(orderObj);
        }
    }

    /**
     * Reports true when no context has been set yet.
     */
    @Override
    public boolean isNetworkAvailable() {
        if (mContext != null) {
            return DeviceInfoUtils.isNetworkAvailable(mContext);
        }
        return true;
    }


    /**
     * Reads eventRecord.userId, which refreshValues loads and setUserId updates.
     */
    @Override
    public boolean hasUserId() {
        return !TextUtils.isEmpty(getEventRecord().userId);
    }

    /**
     * 请求用户投放层数据 最新数据
     *
     * @param conversionData
     * @param listener
     */
    public void requestConversionData(Map<String, Object> conversionData, AFConversionDataResultListener listener) {
        if (null == conversionData || conversionData.isEmpty()) {
            AnalysisLog.logWarn("conversionData should not be null or empty");
            return;
        }
        String jsonStr = ConversionDataUtil.toJsonString(conversionData);
        requestConversionDataJson(jsonStr, listener);
    }


    /**
     * Null listeners are ignored. The manager is created here on demand, since these requests may
     * come before refreshValues has created it.
     */
    public void requestConversionDataJson(String conversionData, AFConversionDataResultListener listener) {
        if (listener == null) {
            return;
        }
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestConversionDataJson(conversionData, listener);
    }

    /**
     * 付费层
     *
     * @param listener
     */
    public void requestPayUserLayerData(PayUserLayerDataListener listener) {
        // Same pattern as the other layer requests: ignore null listeners, create the manager if
        // needed, then delegate.
        if (listener == null) {
            return;
        }
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestPayUserLayerData(listener);
    }

    /**
     * 广告层
     *
     * @param listener
     */
    public void requestUserAdLayerData
    (UserAdLayerDataListener listener) {
        if (listener == null) {
            return;
        }
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestUserAdLayerData(listener);
    }

    /**
     * 定向下载层
     *
     * @param conversionData
     * @param listener
     */
    public void requestUserDlLayerData(String conversionData, UserDlLayerDataListener listener) {
        if (listener == null) {
            return;
        }
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestUserDlLayerData(conversionData, listener);
    }

    public void requestUserDlLayerDataMap(Map<String, Object> conversionData, UserDlLayerDataListener listener) {
        if (null == conversionData || conversionData.isEmpty()) {
            AnalysisLog.logWarn("conversionData should not be null or empty");
            return;
        }
        String jsonStr = ConversionDataUtil.toJsonString(conversionData);
        requestUserDlLayerData(jsonStr, listener);
    }


    /**
     * AB test
     *
     * @param listener
     */
    public void requestUserAbTestData(UserAbTestDataListener listener) {
        if (listener == null) {
            return;
        }
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestUserAbTestData(listener);
    }


    /**
     * Unlike the request methods, this takes no listener, so it always delegates, creating the
     * manager first if needed.
     */
    public void setUserLayerKey(String key) {
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestAfId(key);
    }


    /**
     * Passes the id to the manager's campaign data request, creating the manager first if it does
     * not exist.
     */
    public void setFirebaseId(String firebaseId) {
        if (null == userLayerDataManager) {
            userLayerDataManager = new UserLayerDataManager();
        }
        userLayerDataManager.requestCampaignData(firebaseId);
    }
}
