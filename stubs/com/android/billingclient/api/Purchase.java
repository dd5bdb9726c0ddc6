// Stand-in for the Google Play Billing Library (not the real library), written from how this
// app's PubPayGooglePlay calls it. There is no store behind it.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** One bought product; immutable. */
public final class Purchase {
    private final String orderId;
    private final String sku;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private final String signature;
    private final String originalJson;

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    Purchase(String orderId, String sku, String purchaseToken, long purchaseTime,
            int purchaseState, String signature) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.signature = signature;
        try {
            // This stub builds the JSON from only these four fields, so it lacks purchaseTime; in
            // the Play Billing Library, getOriginalJson returns the purchase JSON that Play sent,
            // and the getters read from it.
            this.originalJson = new JSONObject()
                    .put("orderId", orderId)
                    .put("productId", sku)
                    .put("purchaseToken", purchaseToken)
                    .put("purchaseState", purchaseState)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /** A fresh copy each call. */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
