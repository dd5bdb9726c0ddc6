// Stand-in for the Google Play Billing Library (not the real library), written from how this
// app's PubPayGooglePlay calls it. There is no store behind it.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
