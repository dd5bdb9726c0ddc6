/*
 * Opens an asynchronous connection to the install referrer service. When setup answers OK, it
 * reads the referrer once and, for an APK-promotion install, records that in PrefStore under
 * ConfigKeys.APK_PROMOTION_KEY, where StatisticsCore.isApkPromotion reads it. It then logs the
 * referrer with its click and install-begin times as REFERRER_EVENT and sets INSTALL_REPORT_KEY.
 */
package com.statistics.channel;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.statistics.core.StatisticsCore;
import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.analysis.utils.AnalysisLog;
import com.zaltavik.analysis.utils.prefs.PrefStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the install referrer from the store's referrer service and reports it once.
 */
public class InstallReferrerSender {
    public static final String REFERRER_EVENT = "aly_install_referrer";
    public static final String INSTALL_REPORT_KEY = "SHARE_HANCE_KEY_INSTALL_REPORT";
    /** A referrer with this medium marks an install from an APK promotion. */
    public static final String APK_PROMOTION_MEDIUM = "utm_medium=apk";

    public static void send() {
        Context context = AnalysisController.getInstance().getContext();
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any code but OK is logged, and nothing is read or stored.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    AnalysisLog.info("===> install referrer unavailable: " + responseCode);
                    return;
                }
                try {
                    ReferrerDetails details = client.getInstallReferrer();
                    String referrer = details.getInstallReferrer();
                    // This is a substring match: a null referrer, or one without utm_medium=apk
                    // anywhere in it, leaves the promotion flag as it was.
                    if (referrer != null && referrer.contains(APK_PROMOTION_MEDIUM)) {
                        PrefStore.putString(ConfigKeys.APK_PROMOTION_KEY, StatisticsCore.APK_PROMOTION);
                    }
                    Map<String, String> args = new HashMap<>();
                    // String.valueOf turns a null referrer into the text "null" rather than
                    // throwing.
                    args.put("referrer", String.valueOf(referrer));
                    // Both times are in seconds, as the ReferrerDetails getters return them.
                    args.put("click_time", String.valueOf(details.getReferrerClickTimestampSeconds()));
                    args.put("install_time", String.valueOf(details.getInstallBeginTimestampSeconds()));
                    AnalysisSdkApi.log(REFERRER_EVENT, args);
                    // Set only after AnalysisSdkApi.log has returned, so a read that throws leaves
                    // the report flag unset.
                    PrefStore.putBoolean(INSTALL_REPORT_KEY, true);
                } catch (Exception e) {
                    AnalysisLog.e("install referrer: " + e.getMessage());
                } finally {
                    // Runs after success or after an exception, so the connection is closed once
                    // the referrer has been handled.
                    client.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
