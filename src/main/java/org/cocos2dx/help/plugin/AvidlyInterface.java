/*
 * Drives one interstitial and one rewarded video ad for the game, with daily per-page limits kept
 * in SharedPreferences. initad_max must run first: it stores the activity, builds both ads,
 * attaches listeners that reload after each hide or display failure, and starts the first loads.
 * Before showing, the game asks of_can_show_intervalad or of_can_show_video, which compare today's
 * count and cooldown with a per-page JSON rule, DreamPub.il_max_level and ad readiness; it then
 * calls of_show_intervalad or of_show_video. Display and reward callbacks call of_write_config to
 * raise the counters, and the rewarded listener reports each outcome through
 * AppActivity.buyItemOk. All state sits in static fields shared by these calls.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;

public class AvidlyInterface {
    /**
     * Created in initad_max; the show and readiness methods dereference it, so they must not run
     * before initialisation.
     */
    public static MaxInterstitialAd maxInterstitialObj;
    public static MaxRewardedAd maxRewardedObj;
    public static final String AD_VIDEO_UNIT = "YOUR_AD_UNIT_ID"; // Retrieve the id in your account
    /**
     * Page names like these are passed in as page and become part of the stored keys
     * date_page_play_count, date_page_last_play_time and page_json.
     */
    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_PAUSE = "pause";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_MAIN= "main";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_APPOUT = "appout";
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String PAGE_SEVENDAY = "sevenday";
    public static final String PAGE_GIFT = "gift";
    public static final String AD_PAGE_PURCHASE_CANCEL = "purchaseCancel";
    public static final String AD_PAGE_LEVEL_PASS = "levelPass";
    public static final String AD_PAGE_BACK_TO_MAP = "backToMap";

    public static final String AD_PAGE_WAKE_UP = "wakeUp";
    public static final String AD_PAGE_GLOBAL = "global";

    public static final String VIDEO_PAGE_FREE_COINS = "freeCoins";
    public static final String VIDEO_PAGE_SPECIAL_LEVEL = "specialLevel";
    public static final String VIDEO_PAGE_DAILY_BONUS = "dailyBonus";
    public static final String VIDEO_PAGE_SPIN_REWARD = "spinReward";
    public static final String VIDEO_PAGE_PACKAGE_REWARD = "packageReward";
    public static final String VIDEO_PAGE_LIFE_REWARD = "lifeReward";
    public static final String VIDEO_PAGE_ADD_STEP = "addStep";

    public static final String VIDEO_PAGE_PROPS_LEVEL_FAIL = "propsLevelFail";
    public static final String VIDEO_PAGE_PROPS_GAME_BEGIN = "propsGameBegin";

    /**
     * Set by of_show_video and read in onUserRewarded; while it is empty a completed video is
     * reported to the game but not counted.
     */
    public static String current_page="";

    /**
     * Set when the video completes and cleared after onUserRewarded, which uses it to choose
     * between success and cancel.
     */
    public static boolean b_video_reward = false;
    /**
     * True once onUserRewarded has reported an outcome, so the following onAdHidden does not send
     * a second cancel; onAdHidden clears it for the next show.
     */
    public static boolean b_video_answered = false;
    public static Activity _activity;
    public static String ls_guid_current;

    /**
     * Consecutive rewarded load failures; it sets the backoff delay and returns to 0 on a
     * successful load.
     */
    public static int retryAttempt;
    public static int mInterstitial_reload_times = 0;



    /**
     * Must be called with a live activity before any other method here, since they all use
     * _activity or the ad objects it creates.
     */
    public static void initad_max(final Activity mAct){
        current_page="";

        _activity=mAct;
        maxInterstitialObj = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", _activity);
        MaxAdListener maxInterstitialObj_listener = new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("maxadlog", "onInterstitialLoaded");
                mInterstitial_reload_times = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("maxadlog", "onInterstitialDisplayed");
                // Each displayed interstitial counts against the global entry in the ad_config
                // file, the same file and page of_can_show_intervalad reads.
                of_write_config("ad_config",AD_PAGE_GLOBAL);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("maxadlog", "onInterstitialHidden");
                // Reloading as soon as the ad closes lets the next of_show_intervalad find a ready
                // ad.
                maxInterstitialObj.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("maxadlog", "onInterstitialClicked");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("maxadlog", "----------------- onInterstitialLoadFailed: " + error);
                mInterstitial_reload_times++;
                // Interstitial load failures retry immediately, at most three times in a row. The
                // counter is reset when an interstitial loads.
                if (mInterstitial_reload_times <= 3)
                    maxInterstitialObj.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("maxadlog", "----------------- onInterstitialDisplayFailed: " + error);
                //顺带重新load下
                maxInterstitialObj.loadAd();
            }
        };

        maxInterstitialObj.setListener(maxInterstitialObj_listener);

        // Load the first interstitial right away.
        maxInterstitialObj.loadAd();

        maxRewardedObj = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", mAct);

        final MaxRewardedAdListener maxRewardedObj_listener = new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                Log.d("maxadlog", "on max reward Started");
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                Log.d("maxadlog", "on max reward Completed");
                // Completion alone does not pay out; onUserRewarded reads this flag to decide.
                b_video_reward=true;
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                Log.d("maxadlog", "on max reward Rewarded    是否发奖="+b_video_reward+",当前页面="+current_page);
                if(b_video_reward){
                    AppActivity.buyItemOk("VIDEO_PLAY_SUCC");
                    // Usage is recorded under current_page, the page of_show_video was called
                    // with, only when it is non-empty.
                    if(current_page.length()>0)
                        of_write_config("video_config",current_page);
                }else{
                    AppActivity.buyItemOk("VIDEO_PLAY_CANCEL");
                }
                // Clearing the reward flag and marking the show as answered makes the following
                // onAdHidden skip its cancel.
                b_video_reward=false;
                b_video_answered=true;
                // The next video starts loading right after the outcome is reported.
                maxRewardedObj.loadAd();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("maxadlog", "on max reward loaded");
                // A successful load resets the backoff, so the next failure waits 2 seconds again.
                retryAttempt=0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("maxadlog", "--------------on max reward Failed 尝试次数 retryAttempt="+retryAttempt);

                retryAttempt++;
                // The delay doubles per failure and is capped at 2^6: attempt 1 waits 2 s, attempt
                // 3 waits 8 s, attempt 6 and later wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                // new Handler() binds to the Looper of the thread delivering the failure, so the
                // retry runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maxRewardedObj.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("maxadlog", "on max reward Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("maxadlog", "on max reward Hidden");
                // A video closed before onUserRewarded fired is a cancel for the game too.
                if(!b_video_answered)
                    AppActivity.buyItemOk("VIDEO_PLAY_CANCEL");
                // Reset for the next show, so each close is judged only by its own reward
                // callback.
                b_video_answered=false;
                maxRewardedObj.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("maxadlog", "on max reward Clicked");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("maxadlog", "---------------on max reward DisplayFailed");
                // The video never showed, so the game is told it was cancelled.
                AppActivity.buyItemOk("VIDEO_PLAY_CANCEL");

                //顺带重新load下
                maxRewardedObj.loadAd();

            }



        };

        maxRewardedObj.setListener(maxRewardedObj_listener);
        maxRewardedObj.loadAd();



    }






    /**
     * Posts to the UI thread; when no interstitial is ready nothing is shown and nothing is
     * counted, because counting happens only in onAdDisplayed.
     */
    public static void of_show_intervalad(){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (maxInterstitialObj.isReady()) {
                    maxInterstitialObj.showAd();
                }
            }
        });
    }

    /**
     * Returns true only when today's global interstitial count is below maxTimes, at least
     * cdSeconds have passed since the last show, the level reaches minLevel, and an ad is ready.
     */
    public static Boolean of_can_show_intervalad(){
        long currentTime = System.currentTimeMillis();
        // Counters are keyed by the local date, so each new day starts from zero without clearing
        // older keys.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        String file_name="ad_config";
        String page=AD_PAGE_GLOBAL;

        SharedPreferences sp = null;
        try {
            sp=_activity.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(sp==null)
            return false;

        int play_count = sp.getInt(dateString+"_"+page+"_play_count", 0);
        long last_time = sp.getLong(dateString+"_"+page+"_last_play_time", 0);
        // With no earlier show last_time is 0, so cool_time is the whole epoch in seconds and any
        // cooldown passes.
        long cool_time = (currentTime - last_time) / 1000;
        try {
            String key=page+"_json";
            String str = sp.getString(key,"");// 读取JSON格式的String
            JSONObject jsonObject = new JSONObject(); // Create JSON Object
            // A missing rule is saved as an empty JSON object; every field then defaults to 0, and
            // play_count<0 is never true, so no interstitial is allowed until a rule with maxTimes
            // is stored.
            if(str.equals("")){
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key,jsonObject.toString());
                editor.commit();
            }else{
                jsonObject=new JSONObject(str);
            }

            int maxTimes;

            if(jsonObject.has("maxTimes")){
                maxTimes=jsonObject.getInt("maxTimes");
            }
            else{
                maxTimes=0;
            }

            int cdSeconds;
            if(jsonObject.has("cdSeconds")){
                cdSeconds= jsonObject.getInt("cdSeconds");
            }else{
                cdSeconds=0;
            }

            int minLevel;
            if(jsonObject.has("minLevel")){
                minLevel=jsonObject.getInt("minLevel");
            }else{
                minLevel=0;
            }

            Log.d("maxadlog","能否播插屏函数 今天播了"+play_count+"次，最多播"+maxTimes+"次。冷却了"+cool_time+"秒，需要冷却"+cdSeconds+"秒。当前是第"+DreamPub.il_max_level+"关，最小关卡是"+minLevel);
            // Example: rule {"maxTimes":3,"cdSeconds":60}, 2 shows today, the last 90 s ago and a
            // ready ad give true; the third show raises the count to 3 and blocks the rest of the
            // day.
            if(play_count<maxTimes && cool_time>=cdSeconds && DreamPub.il_max_level>=minLevel && of_finish_init_intervalad()==true){
                //可以播放
                return true;

            }


        }catch(Exception e){
            // A stored string that is not valid JSON ends up here, and the method returns false.
            e.printStackTrace();
        }

        return false;
    }




    /**
     * Readiness gate used by of_can_show_intervalad; it is false until a load succeeds and after a
     * show until the reload finishes loading.
     */
    public static Boolean of_finish_init_intervalad(){
        if(maxInterstitialObj.isReady() ==true)
            return true;
        else{
            Log.d("maxadlog","插屏还没有ready");
            return false;
        }
    }


    public static void of_reload_special_level_info(){
    }

    /**
     * Raises today's play count for page in the named preferences file and stamps the current
     * time; commit writes synchronously, so a check made right afterwards sees the new values.
     */
    public static void of_write_config(String file_name, String page){
        Log.d("maxadlog","广告播放后更新缓存 文件名是："+file_name+",页面是："+page);
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        SharedPreferences sp = _activity.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        int play_count = sp.getInt(dateString+"_"+page+"_play_count", 0);

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(dateString+"_"+page+"_play_count", play_count + 1);
        editor.putLong(dateString+"_"+page+"_last_play_time", currentTime);
        editor.commit();
    }


    //-------------------------以下是VIDEO函数-----------------------
    public static Boolean of_can_show_reward_ui(){
        try{
            JSONObject jsonObject_test = new JSONObject(); // Create JSON Object
            // jsonObject_test is created empty just above, so has("pop_up") is false and the
            // method returns false.
            if(jsonObject_test.has("pop_up") && jsonObject_test.getInt("pop_up")==1)
                return true;

        }catch(Exception e){
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Uses the same date-keyed counters as the interstitial check, read from video_config under
     * the given page, and also requires the rule's open field to be 1.
     */
    public static Boolean of_can_show_video(String page){
        Log.d("maxadlog","能否播广告？页面是："+page);

        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(currentTime));
        String file_name="video_config";

        SharedPreferences sp = null;
        try {
            sp=_activity.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(sp==null)
            return false;

        int play_count = sp.getInt(dateString+"_"+page+"_play_count", 0);
        long last_time = sp.getLong(dateString+"_"+page+"_last_play_time", 0);
        long cool_time = (currentTime - last_time) / 1000;


        Log.d("maxadlog","能否播广告函数-->"+dateString+"_"+page+"_play_count="+play_count);
        Log.d("maxadlog","能否播广告函数-->"+dateString+"_"+page+"_last_play_time="+last_time);
        Log.d("maxadlog","能否播广告函数-->"+"cd second ="+cool_time);
        Log.d("maxadlog","能否播广告函数-->"+"current level = "+DreamPub.il_max_level);




        //增加通用方法
        int video_total_count=0;
        // These four pages share one daily pool, so their counts are summed; any other page leaves
        // video_total_count at 0.
        if(page.equals(VIDEO_PAGE_PACKAGE_REWARD) || page.equals(VIDEO_PAGE_ADD_STEP) || page.equals(VIDEO_PAGE_PROPS_LEVEL_FAIL) || page.equals(VIDEO_PAGE_PROPS_GAME_BEGIN)){
            video_total_count = sp.getInt(dateString+"_"+VIDEO_PAGE_PACKAGE_REWARD+"_play_count", 0)
                                +
                                sp.getInt(dateString+"_"+VIDEO_PAGE_ADD_STEP+"_play_count", 0)
                                +
                                sp.getInt(dateString+"_"+VIDEO_PAGE_PROPS_LEVEL_FAIL+"_play_count", 0)
                                +
                                sp.getInt(dateString+"_"+VIDEO_PAGE_PROPS_GAME_BEGIN+"_play_count", 0);
            Log.d("maxadlog","video_total_count:"+video_total_count);
        }


        int maxTimes=0;
        int cdSeconds=0;
        int minLevel=0;

        try {
            String key=page+"_json";
            String str = sp.getString(key,"");// 读取JSON格式的String
            JSONObject jsonObject = new JSONObject(); // Create JSON Object
            // As with interstitials, an absent rule is saved as {} and leaves open at 0, so the
            // page stays closed until a real rule is stored.
            if(str.equals("")){
                //1.写入文件
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key,jsonObject.toString());
                editor.commit();
            }else{
                jsonObject=new JSONObject(str);
            }

            int open;
            if(jsonObject.has("open")){
                open=jsonObject.getInt("open");
            }
            else{
                open=0;
            }

            if(jsonObject.has("maxTimes")){
                maxTimes=jsonObject.getInt("maxTimes");
            }
            else{
                maxTimes=0;
            }

            if(jsonObject.has("cdSeconds")){
                cdSeconds= jsonObject.getInt("cdSeconds");
            }else{
                cdSeconds=0;
            }

            if(jsonObject.has("minLevel")){
                minLevel=jsonObject.getInt("minLevel");
            }else{
                minLevel=0;
            }


            //每日播放总次数 在 所有线上界面 保持10次
            if(video_total_count!=0)
                if(video_total_count>=10){
                    Log.d("Avidly","video count out 10!!");
                    return false;
                }

            Log.d("maxadlog","maxtimes="+maxTimes+",cdseconds="+cdSeconds+",minlevel="+minLevel);

            // Example: rule {"open":1,"maxTimes":5,"cdSeconds":30,"minLevel":3} passes at level 3
            // with 4 plays today, 30 s since the last play and a loaded video; a fifth play closes
            // the page for the day.
            if(open==1 && play_count<maxTimes && cool_time>=cdSeconds && DreamPub.il_max_level>=minLevel && of_finish_init_video()==true){
                //可以播放
                return true;

            }

        }catch(Exception e){
            e.printStackTrace();

        }




        return false;
    }


    /**
     * The page becomes current_page, under which a completed video is counted. Without a loaded
     * video it only logs, and no callback reaches the game.
     */
    public static void of_show_video(final String page){
        current_page=page;
        // The show is posted to the UI thread, so this returns before the ad appears; the outcome
        // reaches the game later through the rewarded listener.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (maxRewardedObj.isReady()) {
                    maxRewardedObj.showAd();
                } else
                    Log.d("maxadlog", "no ads to show: ");
            }
        });


        return;
    }



    /**
     * Readiness gate used by of_can_show_video; it is false until a rewarded load succeeds.
     */
    public static Boolean of_finish_init_video(){
        if(maxRewardedObj.isReady())
            return true;
        else{
            Log.d("maxadlog","no finish init video ");
            return false;
        }



    }
}
