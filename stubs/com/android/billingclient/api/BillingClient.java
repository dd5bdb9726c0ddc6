// Stand-in for the Google Play Billing Library (not the real library), written from how this
// app's PubPayGooglePlay calls it. There is no store behind it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Connects at once and lists every asked SKU. Purchases are answered USER_CANCELED unless a test
 * called payNextPurchases(true); paid purchases stay owned (shared by all clients) until consumed.
 * Every callback runs synchronously on the calling thread, before the method returns.
 */
public final class BillingClient {
    private static final BillingResult OK_RESULT = new BillingResult(BillingResponseCode.OK, "");
    private static final List<Purchase> owned = new CopyOnWriteArrayList<>();
    private static final AtomicLong orderCount = new AtomicLong();
    private static volatile boolean payPurchases;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a PurchasesUpdatedListener");
            }
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(OK_RESULT);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        listener.onSkuDetailsResponse(OK_RESULT, details);
    }

    /** Answers OK with the owned purchases of that type (anything but SUBS counts as INAPP). */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        boolean subs = SkuType.SUBS.equals(skuType);
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (SkuType.SUBS.equals(purchase.getSkuType()) == subs) {
                purchases.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(OK_RESULT, purchases);
    }

    /**
     * Returns OK after telling the PurchasesUpdatedListener the outcome: USER_CANCELED with an
     * empty list, or, after payNextPurchases(true), OK with one new PURCHASED purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params == null ? null : params.getSkuDetails();
        if (sku == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No SkuDetails given");
        }
        List<Purchase> purchases = new ArrayList<>();
        if (!payPurchases) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(
                    BillingResponseCode.USER_CANCELED, "No store: purchase not paid"), purchases);
            return OK_RESULT;
        }
        Purchase purchase = new Purchase("GPA.stub-" + orderCount.incrementAndGet(), sku.getSku(),
                sku.getType(), UUID.randomUUID().toString(), System.currentTimeMillis(),
                Purchase.PurchaseState.PURCHASED, "unsigned");
        owned.add(purchase);
        purchases.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(OK_RESULT, purchases);
        return OK_RESULT;
    }

    /** Forgets the owned purchase with that token and answers OK, else ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean consumed = token != null && owned.removeIf(p -> token.equals(p.getPurchaseToken()));
        BillingResult result = consumed ? OK_RESULT
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned: " + token);
        listener.onConsumeResponse(result, token);
    }

    /** Test hook: while true, every launchBillingFlow pays and reports a PURCHASED purchase. */
    public static void payNextPurchases(boolean pay) {
        payPurchases = pay;
    }

    /** Test hook: stops paying, forgets owned purchases and restarts order ids at GPA.stub-1. */
    public static void reset() {
        payPurchases = false;
        owned.clear();
        orderCount.set(0);
    }
}
