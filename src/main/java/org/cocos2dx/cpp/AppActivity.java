package org.cocos2dx.cpp;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zaltavik.sdk.ALYAnalysis;

import org.cocos2dx.help.plugin.AvidlyInterface;
import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.PubAdjust;
import org.cocos2dx.help.plugin.PubAdjustNew;
import org.cocos2dx.help.plugin.PubPayGooglePlay;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts tracking, purchases, ads and analytics, and passes results to the
 * game.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String APP_KEY = "com.zaltavik.analysis.APP_KEY";
    private static final String PRODUCT_CODE = "com.zaltavik.analysis.PRODUCT_CODE";

    private static AppActivity sActivity;
    private PubAdjustNew mAdjustNew;
    private PubPayGooglePlay mPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are set before the helpers are built, for the game's calls that reach them
        // through DreamPub.
        sActivity = this;
        DreamPub._activity = this;
        DreamPub._adjust = new PubAdjust(this);
        mAdjustNew = new PubAdjustNew(this);
        DreamPub._adjust_new = mAdjustNew;
        mPay = new PubPayGooglePlay(this);
        AvidlyInterface.initad_max(this);
        try {
            // Only NameNotFoundException is caught. A key missing from meta-data reaches init as
            // the text "null".
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // aapt stores a numeric meta-data value as a number, so it is read back as text.
            ALYAnalysis.init(this, String.valueOf(meta.get(APP_KEY)), String.valueOf(meta.get(PRODUCT_CODE)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdjustNew.onResume();
        mPay.onResume();
    }

    @Override
    protected void onPause() {
        // The tracker is paused before the activity's own pause.
        mAdjustNew.onPause();
        super.onPause();
    }

    /** The game buys a product. */
    public static void buyItem(String goodId) {
        // Needs onCreate to have run. This uses the last activity created.
        sActivity.mPay.of_buy(goodId);
    }

    /** A purchase or a rewarded video succeeded: the product id, or VIDEO_PLAY_SUCC / VIDEO_PLAY_CANCEL. */
    public static void buyItemOk(String id) {
        toGame("buyItemOk", id);
    }

    public static void buyItemFail() {
        toGame("buyItemFail", null);
    }
}
