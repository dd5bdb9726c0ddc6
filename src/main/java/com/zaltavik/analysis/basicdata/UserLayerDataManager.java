/*
 * Runs the SDK's user-id, user-layer, conversion, deep-link and A/B requests. Each request method
 * checks its input, builds a task, attaches a ResultListener and starts it. The two user-id tasks
 * stay in fields until their result arrives, and the manager registers itself with ReportManager
 * first so that onNetworkChanged can restart them. Layer, conversion, deep-link and A/B replies
 * all go through DataCallback, which checks the HTTP code and then parses the JSON under a key
 * chosen per request. The A/B reply also stores its "ab" value in AbTestInfo and PrefStore, and
 * loadCache reads that value back.
 */
package com.zaltavik.analysis.basicdata;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltavik.analysis.network.monitor.ReportManager;
import com.zaltavik.analysis.network.monitor.UploadListener;
import com.zaltavik.analysis.basicdata.abtest.UserAbTestDataListener;
import com.zaltavik.analysis.basicdata.abtest.UserAbTestTask;
import com.zaltavik.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.zaltavik.analysis.basicdata.conversion.ConversionDataTask;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerDataListener;
import com.zaltavik.analysis.basicdata.payuserlayer.PayUserLayerTask;
import com.zaltavik.analysis.basicdata.afid.AfIdTask;
import com.zaltavik.analysis.basicdata.campaign.CampaignDataTask;
import com.zaltavik.analysis.basicdata.userid.UserIdTask;
import com.zaltavik.analysis.basicdata.useridrequest.UserIdRequestTask;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerDataListener;
import com.zaltavik.analysis.basicdata.useradlayer.UserAdLayerTask;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerDataListener;
import com.zaltavik.analysis.basicdata.userdllayer.UserDlLayerTask;
import com.zaltavik.analysis.codec.ConversionEncoder;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.utils.AnalysisLog;
import com.zaltavik.analysis.utils.ErrorMessages;
import com.zaltavik.analysis.utils.prefs.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * 用户分层
 */
public class UserLayerDataManager implements UploadListener {
    /**
     * This key names the "data" object in every reply. Passed to DataCallback, it also selects the
     * A/B parser instead of the layer parser.
     */
    private static final String DATA_KEY = "data";
    /**
     * These are the layer keys looked up inside a reply's data object. Each request method passes
     * its own key to DataCallback, which uses it to pick the "val" to return.
     */
    private static final String PAY_USER_LAYER_OUT = "PAY_USER_LAYER_OUT_V1";
    private static final String AD_USER_LAYER_OUT = "AD_USER_LAYER_OUT_V1";
    private static final String DL_PARAMS_KEY = "DL_PARAMS";
    private static final String CAMPAIGN_OUT = "SCTYPE_CAMPAIGN_OUT";
    private static final String CONFIG_KEY = "config";
    /**
     * PrefStore key for the last A/B value. parseAbTestResponse writes it and loadCache reads it.
     */
    private static final String AB_VALUE_KEY = "aly_ab_value";

    /**
     * Each field holds the most recently started task of its kind. The layer request methods
     * replace the field on every call without checking for a running task, so overlapping calls
     * each run their own task.
     */
    PayUserLayerTask payUserLayerTask;
    UserAdLayerTask userAdLayerTask;
    UserDlLayerTask userDlLayerTask;
    ConversionDataTask conversionTask;
    UserAbTestTask userAbTestTask;
    AfIdTask afIdTask;
    CampaignDataTask campaignDataTask;
   /**
    * Both user-id fields are set to null once a result arrives, so onNetworkChanged can restart
    * only tasks that are still pending.
    */
   UserIdTask userIdTask ;
   UserIdRequestTask userIdRequestTask;

   private GetUerIdListener userIdListener;

    /**
     * A null argument is ignored, so a listener can only be removed through clearUserIdListener.
     */
    public void setUserIdListener(GetUerIdListener userIdListener) {
        if (userIdListener!=null){
            this.userIdListener = userIdListener;
        }
    }

   /**
    * Starts the local user-id task unless one is running. An idle task left from an earlier
    * attempt is reused and given a fresh listener.
    */
   public void requestUserId(){
       if (userIdTask == null || !userIdTask.isRunning()) {
           if(userIdTask == null) {
               userIdTask = new UserIdTask();
           }
           userIdTask.setResultListener(new ResultListener() {
               @Override
               public void onResult(String string, int code) {
                   // Clearing the field marks the id as obtained. onNetworkChanged then skips it,
                   // and the next call builds a new task.
                   userIdTask = null;

                   AnalysisController.getInstance().setUserId(string);
              }

               @Override
               public void onError(String string, int code) {

               }
           });
           // Registering with ReportManager as an UploadListener lets onNetworkChanged restart
           // this task if it has not finished when the network comes back.
           ReportManager.getInstance().register(this);
           userIdTask.start();
       }
   }

   /**
    * Asks the server for a user id. A success reply is broadcast, stored in AnalysisController,
    * tracked as an event and used to apply the returned config. Every failure path, including a
    * thrown Throwable, ends in onUserIdFailed.
    */
   public void requestUserIdFromServer(){
     try {
         if (userIdRequestTask == null || !userIdRequestTask.isRunning()) {
             if (userIdRequestTask == null) {
                 userIdRequestTask = new UserIdRequestTask();
             }
             userIdRequestTask.setResultListener(new ResultListener() {
                 @Override
                 public void onResult(String string, int code) {
                     // The field is cleared before parsing, so even a failed parse counts as
                     // finished and will not be restarted on a network change.
                     userIdRequestTask = null;
                     if (ALYSDKConstant.sDebugLog)
                         AnalysisLog.d("UserId onHttpRequestCompleted: " + string);

                     // An empty reply produces neither success nor an onUserIdFailed call.
                     if (!TextUtils.isEmpty(string)) {
                         JSONObject json = null;
                         try {
                             json = new JSONObject(string);
                             // getBoolean throws if the success key is missing or not a boolean.
                             // The catch below then reports it as a JSON error.
                             if (json.getBoolean(ConfigKeys.KEY_SUCCESS)) {
                                 String userId = json.getString(ConfigKeys.KEY_USER_ID);
                                 Context context = AnalysisController.getInstance().getContext();

                                 // setPackage limits delivery of the id broadcast to receivers in
                                 // this app's own package.
                                 Intent intent = new Intent(ConfigKeys.ACTION_USER_ID).setPackage(context.getPackageName());
                                 intent.putExtra(ConfigKeys.EXTRA_USER_ID, userId);
                                 context.sendBroadcast(intent);

                                 // PrefStore may not be initialized yet when this callback runs,
                                 // and putString needs it.
                                 if (!PrefStore.isInitialized()) {
                                     PrefStore.init(context);
                                 }

                                 AnalysisController.getInstance().setUserId(userId);
                                 // A missing status code reads as 0 and is kept as status "0".
                                 int statusCode = json.optInt(ConfigKeys.KEY_STATUS_CODE);
                                 // Only exactly 200 stores "1". For example, 201 or 404 stores
                                 // "0".
                                 if (statusCode == 200) {
                                     PrefStore.putString(ConfigKeys.KEY_USER_ID_STATUS, "1");
                                 } else {
                                     PrefStore.putString(ConfigKeys.KEY_USER_ID_STATUS, "0");
                                 }
                                 AnalysisSdkApi.trackEvent(ConfigKeys.EVENT_TYPE, ConfigKeys.VALUE_SUCCESS);
                                 // optString returns "" when the reply has no config, so
                                 // applyConfig is then given an empty string.
                                 AnalysisController.getInstance().applyConfig(json.optString(CONFIG_KEY));
                             } else {
                                 AnalysisController.getInstance().onUserIdFailed("json has error");
                                 AnalysisSdkApi.trackEvent(ConfigKeys.EVENT_TYPE, ConfigKeys.VALUE_FAILURE);
                             }
                         } catch (Exception e) {
                             AnalysisController.getInstance().onUserIdFailed("json has error : " + e.getMessage());
                             e.printStackTrace();
                         }
                     }
                 }

                 @Override
                 public void onError(String string, int code) {
                     AnalysisController.getInstance().onUserIdFailed(ErrorMessages.get(30001) + " code :" + code + " : " + string);
                 }
             });
             ReportManager.getInstance().register(this);
             userIdRequestTask.start();
         }
     }catch (Throwable e){
         AnalysisController.getInstance().onUserIdFailed(e.getMessage());
     }
   }

    /**
     * Restores the A/B value kept from the last A/B reply.
     */
    public void loadCache() {
        String abValue = PrefStore.getString(AB_VALUE_KEY);
        if (!TextUtils.isEmpty(abValue)) {
            AbTestInfo.AB_VALUE = abValue;
        }
    }

    public void clearUserIdListener() {
        if (userIdListener!=null){
            userIdListener= null;
        }
    }

    /**
     * Checks the raw conversion JSON, encodes it with ConversionEncoder and sends it. Through
     * DataCallback, the listener then gets the "val" stored under the campaign key in the reply.
     */
    public void requestConversionDataJson(final String jsonStr, final AFConversionDataResultListener resultListener) {
        if (resultListener == null) {
            AnalysisLog.e("AFConversionDataResultListener should not be null");
            return;
        }
        if(TextUtils.isEmpty(jsonStr)) {
            AnalysisLog.e(ErrorMessages.get(90001));
            resultListener.onFail(ErrorMessages.get(90001));
            return;
        }
        // This is a plain substring test, not a JSON parse. Any text containing "af_status"
        // anywhere passes.
        if(!jsonStr.contains("af_status")) {
            AnalysisLog.e(ErrorMessages.get(90002));
            resultListener.onFail(ErrorMessages.get(90002));
            return;
        }
        if (ALYSDKConstant.sDebugConversion) {
            AnalysisLog.d("orignal conversion data " + jsonStr);
        }
        String encodeString = ConversionEncoder.encode(jsonStr);
        if (ALYSDKConstant.sDebugConversion) {
            AnalysisLog.d("encode conversion data " + encodeString);
        }

        // A new task is made on every call, even if an earlier conversion request is still
        // running.
        conversionTask = new ConversionDataTask(encodeString);
        conversionTask.setResultListener(new DataCallback(resultListener, CAMPAIGN_OUT));
        conversionTask.start();
    }

    /**
     * Requests the pay-user layer. The listener gets the "val" under PAY_USER_LAYER_OUT, or an
     * error message through onFail.
     */
    public void requestPayUserLayerData(final PayUserLayerDataListener resultListener) {
        if (resultListener == null) {
            AnalysisLog.e("PayUserLayerDataListener should not be null");
            return;
        }

        payUserLayerTask = new PayUserLayerTask();
        payUserLayerTask.setResultListener(new DataCallback(resultListener, PAY_USER_LAYER_OUT));
        payUserLayerTask.start();
    }

    /**
     * Requests the ad-user layer. The result is read from AD_USER_LAYER_OUT the same way as the
     * pay layer.
     */
    public void requestUserAdLayerData(final UserAdLayerDataListener resultListener) {
        if (resultListener == null) {
            AnalysisLog.e("UserAdLayerDataListener should not be null");
            return;
        }

        userAdLayerTask = new UserAdLayerTask();
        userAdLayerTask.setResultListener(new DataCallback(resultListener, AD_USER_LAYER_OUT));
        userAdLayerTask.start();
    }

    /**
     * Checks and encodes its input exactly as requestConversionDataJson does, but reads the result
     * from the DL_PARAMS key of the reply.
     */
    public void requestUserDlLayerData(final String jsonStr, final UserDlLayerDataListener resultListener) {
        if (resultListener == null) {
            AnalysisLog.e("UserDlLayerDataListener should not be null");
            return;
        }
        if(TextUtils.isEmpty(jsonStr)) {
            AnalysisLog.e(ErrorMessages.get(90001));
            resultListener.onFail(ErrorMessages.get(90001));
            return;
        }
        if(!jsonStr.contains("af_status")) {
            AnalysisLog.e(ErrorMessages.get(90002));
            resultListener.onFail(ErrorMessages.get(90002));
            return;
        }
        if (ALYSDKConstant.sDebugConversion) {
            AnalysisLog.d("orignal conversion data " + jsonStr);
        }
        String encodeString = ConversionEncoder.encode(jsonStr);
        if (ALYSDKConstant.sDebugConversion) {
            AnalysisLog.d("encode conversion data " + encodeString);
        }
        userDlLayerTask = new UserDlLayerTask(encodeString);
        userDlLayerTask.setResultListener(new DataCallback(resultListener, DL_PARAMS_KEY));
        userDlLayerTask.start();
    }

    /**
     * Passing DATA_KEY sends the reply to parseAbTestResponse. The listener then receives the
     * whole data object, not a single value.
     */
    public void requestUserAbTestData(final UserAbTestDataListener resultListener) {
        if (resultListener == null) {
            AnalysisLog.e("UserAbTestDataListener should not be null");
            return;
        }

        userAbTestTask = new UserAbTestTask();
        userAbTestTask.setResultListener(new DataCallback(resultListener, DATA_KEY));
        userAbTestTask.start();
    }

    /**
     * Sends the id only when it is non-empty and no earlier send is running. Both result callbacks
     * are empty, so the outcome reaches no caller.
     */
    public void requestAfId(String afId) {
        if (TextUtils.isEmpty(afId)) {
            AnalysisLog.e("afid should not be null");
            return;
        }
        if(afIdTask == null || !afIdTask.isRunning()) {
            afIdTask = new AfIdTask(afId);
            afIdTask.setResultListener(new ResultListener() {
                @Override
                public void onResult(String string, int code) {
                }

                @Override
                public void onError(String string, int code) {
                }
            });
            afIdTask.start();
        }
    }

    /**
     * Unlike requestAfId, cid is passed to the task without a check. The result is likewise
     * dropped.
     */
    public void requestCampaignData(String cid){
        if(campaignDataTask == null || !campaignDataTask.isRunning()) {
            campaignDataTask = new CampaignDataTask(cid);
            campaignDataTask.setResultListener(new ResultListener() {
                @Override
                public void onResult(String string, int code) {
                }
                @Override
                public void onError(String string, int code) {
                }
            });
            campaignDataTask.start();
        }
    }

    // Restarts pending user id requests once the network is available again
    @Override
    public void onNetworkChanged(boolean currentStatus, boolean lastStatus) {
        // Only a report of being online triggers restarts. A task restarted here keeps the
        // listener it was given earlier.
        if (currentStatus ){
            if (userIdRequestTask!=null&&!userIdRequestTask.isRunning()){
                userIdRequestTask.start();
            }
            if (userIdTask!=null&&!userIdTask.isRunning()){
                userIdTask.start();
            }
        }
    }
    /**
     * Adapts a raw task reply to a caller's listener. Because each request method passes its own
     * listener type here, those types must be assignable to AFConversionDataResultListener. HTTP
     * failures, JSON errors and any exception all end in onFail.
     */
    private class DataCallback implements ResultListener {
        private AFConversionDataResultListener listener;
        private String dataKey;
        public DataCallback(AFConversionDataResultListener listener, String dataKey){
            this.listener = listener;
            this.dataKey = dataKey;
        }

        @Override
        public void onResult(String string, int code) {
            try {
                // A non-200 transport code fails at once. For example, 500 produces onFail with
                // the 30001 message followed by " : 500".
                if (code != HttpURLConnection.HTTP_OK) {
                    this.listener.onFail(ErrorMessages.get(30001) + " : " + code);
                } else {
                    // Only the A/B request passes DATA_KEY. Every layer key takes the other
                    // branch.
                    if(dataKey.equals(DATA_KEY)) {
                        parseAbTestResponse(string, listener);
                    }else {
                        parseUserLayerResponse(string, dataKey, this.listener);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON throws JSONException from the parsers and is reported here with
                // message 99999 plus the exception text.
                this.listener.onFail(ErrorMessages.get(99999) + " : " + e.getMessage());
            }
        }

        @Override
        public void onError(String string, int code) {
            // Transport errors carry both the code and the task's message text into onFail.
            this.listener.onFail(ErrorMessages.get(30001) + " code :" + code + " : " + string);
        }
    }

    /**
     * Expects "data" to contain the layer key, whose object contains "val". getString returns the
     * JSON text of a nested object, so "data" and the layer value may be either nested objects or
     * JSON strings.
     */
    private void parseUserLayerResponse(String response, String layerName, AFConversionDataResultListener listener) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // optInt returns 0 when the code is missing, so a reply without it fails as code 0.
        int responseCode = jsonObject.optInt(ConfigKeys.KEY_RESPONSE_CODE);
        if (responseCode != 200) {
            listener.onFail(ErrorMessages.get(30001) + " : " + responseCode);
        }else {
            if(jsonObject.has(DATA_KEY)) {
                JSONObject dataJsonObj = new JSONObject(jsonObject.getString(DATA_KEY));
                if(dataJsonObj.has(layerName)) {
                    JSONObject valObj = new JSONObject(dataJsonObj.getString(layerName));
                    if(valObj.has("val")) {
                        // For example, a 200 reply with data {"PAY_USER_LAYER_OUT_V1":{"val":"3"}}
                        // passes "3" to onSuccess for the pay-layer request.
                        listener.onSuccess(valObj.getString("val"));
                    }else {
                        listener.onFail(ErrorMessages.get(99999));
                    }
                }else {
                    // Error 90004 is used both when "data" is missing and when the layer key is
                    // missing, so a caller cannot tell the two cases apart.
                    listener.onFail(ErrorMessages.get(90004));
                }
            }else {
                listener.onFail(ErrorMessages.get(90004));
            }
        }
    }

    /**
     * Same response-code and "data" checks as the layer parser, but it keeps the whole data object
     * instead of picking out one "val".
     */
    private void parseAbTestResponse(String response, AFConversionDataResultListener listener) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int responseCode = jsonObject.optInt(ConfigKeys.KEY_RESPONSE_CODE);
        if (responseCode != 200) {
            listener.onFail(ErrorMessages.get(30001) + " : " + responseCode);
        }else {
            if(jsonObject.has(DATA_KEY)) {
                JSONObject dataJsonObj = new JSONObject(jsonObject.getString(DATA_KEY));
                // A reply without "ab" leaves the A/B value empty.
                AbTestInfo.AB_VALUE = dataJsonObj.optString("ab");
                // The value is stored before the listener is told, so loadCache can restore it
                // later even if the listener throws.
                PrefStore.putString(AB_VALUE_KEY, AbTestInfo.AB_VALUE);
                listener.onSuccess(dataJsonObj.toString());
            }else {
                listener.onFail(ErrorMessages.get(90004));
            }
        }
    }
}
