/*
 * Exposes the analytics SDK as static methods. init and initWithZone start AnalysisSdkApi with a
 * callback whose doBackgroundOnInting initializes StatisticsCore, sends the install referrer
 * unless a stored flag says it was sent, and reports activation for promotion installs. Most other
 * methods forward logging, counters, ids, extra parameters and user-layer queries straight to
 * AnalysisSdkApi. One init listener is kept in a static field, so a later init or
 * unRegistInitListener can unregister it. Deprecated overloads take a Context they ignore and make
 * the same calls as the newer ones.
 */
package com.zaltavik.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.zaltavik.analysis.basicdata.abtest.UserAbTestDataListener;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.sdk.api.SdkInitCallback;
import com.zaltavik.analysis.utils.DeviceInfoUtils;
import com.zaltavik.analysis.utils.AnalysisLog;
import com.zaltavik.analysis.utils.prefs.PrefStore;
import com.statistics.core.StatisticsCore;
import com.statistics.channel.InstallReferrerSender;

import java.util.List;
import java.util.Map;

public class ALYAnalysis {

    /**
     * Holds the single listener registered through initWithZone, so releaseInitListener can
     * unregister it; null when none is registered.
     */
    private static TasdkinitializdListener mInitListener;

    /**
     * Same as initWithZone with zone type 0; the listener is registered only when it is not null.
     */
    public static void init(Context context, String appKey, String productCode, TasdkinitializdListener listener) {
        ALYAnalysis.initWithZone(context, appKey, productCode, 0, listener);
    }

    public static void init(Context context, String appKey, String productCode) {
        ALYAnalysis.initWithZone(context, appKey, productCode, 0);
    }

    public static void enalbeDebugMode(boolean isDebug){
        AnalysisSdkApi.enalbeDebugMode(isDebug);
    }

    /**
     * Runs the four-argument initWithZone first, then swaps in the listener; a null listener
     * leaves any earlier listener registered.
     */
    public static void initWithZone(Context context, String appKey, String productCode, int zoneType, TasdkinitializdListener getUerIdListener) {

        ALYAnalysis.initWithZone(context,appKey,productCode,zoneType);

        if(null != getUerIdListener) {
            // A second init with a listener first unregisters the earlier one.
            releaseInitListener();
            mInitListener = getUerIdListener;
            AnalysisSdkApi.registGetUserIdListener(mInitListener);
        }
    }

    public static void initWithZone(Context context, String appKey, String productCode, int zoneType) {

        // AnalysisSdkApi calls back into this object during init; each hook below works through
        // StatisticsCore.
        AnalysisSdkApi.init(context, appKey, productCode,new SdkInitCallback(){
            @Override
            public void doBackgroundOnInting(String apsalar, String userId) {
                // StatisticsCore is initialized before isApkPromotion and reportActivation are
                // called on it further down.
                StatisticsCore.init();

                // The referrer is sent only when the stored INSTALL_REPORT_KEY flag is false and
                // DeviceInfoUtils.hasClass accepts ConfigKeys.REFERRER_CLIENT_CLASS; in every
                // other case only an info line is logged.
                if(!PrefStore.getBoolean(InstallReferrerSender.INSTALL_REPORT_KEY)){
                    if(DeviceInfoUtils.hasClass(ConfigKeys.REFERRER_CLIENT_CLASS)) {
                        InstallReferrerSender.send();
                    } else {
                        AnalysisLog.info("===> install referrer miss REFERRER_CLIENT_CLASS or not gaid ");
                    }
                } else {
                    AnalysisLog.info("===> install referrer has be sent. ");
                }

                // Activation is reported for an APK promotion, or when apsalar is exactly "1";
                // either case also needs a non-empty user id.
                if(StatisticsCore.isApkPromotion() || (!TextUtils.isEmpty(apsalar) && apsalar.equals(StatisticsCore.APK_PROMOTION)) ){
                    // TextUtils.isEmpty treats null and "" alike, so a missing user id skips
                    // reportActivation even for a promotion install.
                    if(!TextUtils.isEmpty(userId)) {
                        StatisticsCore.reportActivation();
                    }
                }
            }

            @Override
            public boolean isApkPromotion() {
                // The flag is logged before it is returned, so the decision shows in the SDK log.
                boolean result = StatisticsCore.isApkPromotion();
                AnalysisLog.info("===> isApkPromotion() : " + result);
                return result;
            }

            @Override
            public void doSomethingAfterInit() {

                AnalysisLog.info("===> doSomethingAfterInit()");
                // Unlike doBackgroundOnInting, this hook reports activation with no promotion or
                // user id check.
                StatisticsCore.reportActivation();
            }
        });
    }

    /**
     * Each log overload passes its event id and arguments unchanged to the matching
     * AnalysisSdkApi.log.
     */
    public static void log(String eventId) {
        AnalysisSdkApi.log(eventId);
    }

    public static void log(String eventId, String argStr) {
        AnalysisSdkApi.log(eventId, argStr);
    }

    public static void log(String eventId, Map<String, String> args) {
        AnalysisSdkApi.log(eventId,args);
    }

    public static void log(String eventId, List<Map<String, String>> argList) {
        AnalysisSdkApi.log(eventId,argList);
    }

    /**
     * The Context argument is unused; the call is the same as log(String).
     */
    @Deprecated
    public static void log(Context context, String eventId) {
        AnalysisSdkApi.log(eventId);
    }

    @Deprecated
    public static void log(Context context, String eventId, String argStr) {
        AnalysisSdkApi.log(eventId,argStr);
    }

    @Deprecated
    public static void log(Context context, String eventId, Map<String, String> args) {
        AnalysisSdkApi.log(eventId,args);
    }

    @Deprecated
    public static void log(Context context, String eventId, List<Map<String, String>> argList) {
        AnalysisSdkApi.log(eventId,argList);
    }

    /**
     * Ignores context and returns the same value as getUserId().
     */
    @Deprecated
    public static String getUserId(Context context) {
        return getUserId();
    }

    public static String getUserId() {
        return AnalysisSdkApi.getUserId();
    }

    /**
     * context is unused; gives the same result as getProductId().
     */
    public static String getProductId(Context context) {
        return AnalysisSdkApi.getProductId();
    }

    public static void disableAccessPrivacyInformation() {
        AnalysisSdkApi.disableAccessPrivacyInformation();
    }

    public static boolean getAccessPrivacyInformation(){
        return AnalysisSdkApi.getAccessPrivacyInformation();
    }

    public static void setCustomerId(String customerId) {
        AnalysisSdkApi.setCustomerId(customerId);
    }

    public static String getCustomerId(){
        return AnalysisSdkApi.getCustomerId();
    }

    public static String getAid(Context context) {
        return AnalysisSdkApi.getAid(context);
    }

    public static String getDid(Context context) {
        return AnalysisSdkApi.getDid(context);
    }

    public static String getOpenId(Context context) {
        return AnalysisSdkApi.getOpenId(context);
    }

    @Deprecated
    public static String getOpenId() {
        return AnalysisSdkApi.getOpenId();
    }

    public static String getProductId() {
        return AnalysisSdkApi.getProductId();
    }

    /**
     * 注册监听获取用户ID
     */
    public static void registGetUserIdListener(GetUerIdListener getUerIdListener) {
        // Listeners added here are not stored in mInitListener, so unRegistInitListener does not
        // remove them; use unregistGetUserIdListener instead.
        AnalysisSdkApi.registGetUserIdListener(getUerIdListener);
    }

    /**
     * 取消注册监听获取用户ID
     */
    public static void unregistGetUserIdListener(GetUerIdListener getUerIdListener) {
        AnalysisSdkApi.unregistGetUserIdListener(getUerIdListener);
    }

    /**
     * Unregisters the stored init listener and clears the field; a second call does nothing
     * because the field is then null.
     */
    private static void releaseInitListener() {
        if (mInitListener != null) {
            AnalysisSdkApi.unregistGetUserIdListener(mInitListener);
            mInitListener = null;
        }
    }

    public static void count(Context context, String id) {
        AnalysisSdkApi.count(id);
    }

    /**
     * count(Context, String) makes this same AnalysisSdkApi.count call and ignores its context.
     */
    public static void count(String id) {
        AnalysisSdkApi.count(id);
    }

    @Deprecated
    public static void setExtra(Context context, Map<String, String> args) {
        AnalysisSdkApi.setExtra(args);
    }

    /**
     * setExtra, getExtraMap and clearExtra each forward to the AnalysisSdkApi method of the same
     * name.
     */
    public static void setExtra(Map<String, String> args) {
        AnalysisSdkApi.setExtra(args);
    }

    public static Map<String, String> getExtraMap() {
        return AnalysisSdkApi.getExtraMap();
    }

    public static void clearExtra() {
        AnalysisSdkApi.clearExtra();
    }

    /**
     * Conversion input can be given as a map or as a string; both overloads pass the listener
     * along to AnalysisSdkApi.
     */
    public static void getConversionData(Map<String, Object> confMap, AFConversionDataResultListener mAFConversionDataResultListener){
        AnalysisSdkApi.getConversionData(confMap,mAFConversionDataResultListener);
    }

    public static void getConversionData(String conversionData, AFConversionDataResultListener mAFConversionDataResultListener){
        AnalysisSdkApi.getConversionData(conversionData,mAFConversionDataResultListener);
    }

    public static void getDLData(Map<String, Object> options, UserDlLayerDataListener userDlLayerDataListener){
        AnalysisSdkApi.getDLData(options,userDlLayerDataListener);
    }

    public static void getDLData(String expandJson,UserDlLayerDataListener userDlLayerDataListener){
        AnalysisSdkApi.getDLData(expandJson,userDlLayerDataListener);
    }

    public static void getPayUserLayerData(PayUserLayerDataListener payUserLayerDataListener){
        AnalysisSdkApi.getPayUserLayerData(payUserLayerDataListener);
    }

    public static void getUserAdLayerData(UserAdLayerDataListener adLayerDataListener){
        AnalysisSdkApi.getUserAdLayerData(adLayerDataListener);
    }

    public static void getUserABTestData(UserAbTestDataListener  userAbTestDataListener){
        AnalysisSdkApi.getUserABTestData(userAbTestDataListener);
    }

    public static void setAFId(String afId){
        AnalysisSdkApi.setAFId(afId);
    }

    public static void setFirebaseId(String firebaseId){
        AnalysisSdkApi.setFirebaseId(firebaseId);
    }

    /**
     * 初始化监听
     */
    public interface TasdkinitializdListener extends GetUerIdListener {
    }

    /*
    * 回调解绑
    * */
    public static void unRegistInitListener(){
        // Only the listener stored by initWithZone is unregistered here; listeners added through
        // registGetUserIdListener stay registered.
        releaseInitListener();
    }



    /**
     * Returns a literal version string held in this class, not one obtained from AnalysisSdkApi.
     */
    public static String getVersion() {
        return "4.1.0.7";
    }


}
