// Stand-in for the AppsFlyer SDK (not the real library), written from how this app's PubAdjust
// calls it.
package com.appsflyer;

/** In-app event names. */
public final class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {
    }
}
