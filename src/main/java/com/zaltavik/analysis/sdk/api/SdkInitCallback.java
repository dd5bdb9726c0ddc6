package com.zaltavik.analysis.sdk.api;

/**
 * Hooks the SDK runs during init: doBackgroundOnInting on the SDK's thread once the stored state
 * is loaded, doSomethingAfterInit after a user id arrives for an APK promotion install.
 */
public interface SdkInitCallback {
    void doBackgroundOnInting(String apsalar, String userId);

    boolean isApkPromotion();

    /**
     * Only for APK promotion installs, after a user id arrives.
     */
    void doSomethingAfterInit();
}
