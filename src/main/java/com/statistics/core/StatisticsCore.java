package com.statistics.core;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.keys.ConfigKeys;
import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;
import com.zaltavik.analysis.utils.prefs.PrefStore;

/**
 * Install statistics: whether the install came from an APK promotion, and its activation report.
 */
public class StatisticsCore {
    public static final String ACTIVATION_EVENT = "aly_activation";
    /** The value stored under APK_PROMOTION_KEY for an install from an APK promotion. */
    public static final String APK_PROMOTION = "1";
    /** Set once the activation is reported, as SHARE_HANCE_KEY_INSTALL_REPORT is for the referrer. */
    public static final String ACTIVATION_REPORT_KEY = "SHARE_HANCE_KEY_ACTIVATION_REPORT";

    /**
     * Call before the other methods, which all read or write PrefStore; a second call does
     * nothing.
     */
    public static void init() {
        if (!PrefStore.isInitialized()) {
            PrefStore.init(AnalysisController.getInstance().getContext());
        }
    }

    public static boolean isApkPromotion() {
        // Absent or any value other than APK_PROMOTION counts as a store install.
        return APK_PROMOTION.equals(PrefStore.getString(ConfigKeys.APK_PROMOTION_KEY));
    }

    /** Reports the activation once an install, with whether it came from an APK promotion. */
    public static synchronized void reportActivation() {
        // Check and set happen under the class lock, so concurrent calls report at most once while
        // the flag is kept.
        if (PrefStore.getBoolean(ACTIVATION_REPORT_KEY)) {
            return;
        }
        AnalysisSdkApi.trackEvent(ACTIVATION_EVENT, isApkPromotion() ? "promotion" : "store");
        // Set after the event is queued, so a throw from trackEvent leaves the next call free to
        // report.
        PrefStore.putBoolean(ACTIVATION_REPORT_KEY, true);
    }
}
