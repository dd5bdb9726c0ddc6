// Stand-in for the AppsFlyer SDK (not the real library), written from how this app's PubAdjust
// calls it.
package com.appsflyer;

/** Keys of an in-app event's values. */
public final class AFInAppEventParameterName {
    public static final String CONTENT_ID = "af_content_id";
    public static final String CONTENT_TYPE = "af_content_type";
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";

    private AFInAppEventParameterName() {
    }
}
