// Stand-in for the Google Play Billing Library (not the real library), written from how this
// app's PubPayGooglePlay calls it. There is no store behind it.
package com.android.billingclient.api;

/** A response code (see BillingClient.BillingResponseCode) with a debug message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
