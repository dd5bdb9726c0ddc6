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

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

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

        /**
         * Builds even with no listener and without enablePendingPurchases, unlike the library,
         * which throws when either is missing.
         */
        public BillingClient build() {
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
            details.add(new SkuDetails(sku));
        }
        listener.onSkuDetailsResponse(OK_RESULT, details);
    }

    /** Answers OK with the owned purchases (all of them in-app products). */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(OK_RESULT, new ArrayList<>(owned));
    }

    /**
     * Returns OK after telling the PurchasesUpdatedListener the outcome: USER_CANCELED with an
     * empty list, or, after payNextPurchases(true), OK with one new PURCHASED purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params.getSkuDetails();
        List<Purchase> purchases = new ArrayList<>();
        if (!payPurchases) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(
                    BillingResponseCode.USER_CANCELED, "No store: purchase not paid"), purchases);
            return OK_RESULT;
        }
        Purchase purchase = new Purchase("GPA.stub-" + orderCount.incrementAndGet(), sku.getSku(),
                UUID.randomUUID().toString(), System.currentTimeMillis(),
                Purchase.PurchaseState.PURCHASED, "unsigned");
        owned.add(purchase);
        purchases.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(OK_RESULT, purchases);
        return OK_RESULT;
    }

    /** Forgets the owned purchase with that token and answers OK. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        owned.removeIf(p -> token.equals(p.getPurchaseToken()));
        listener.onConsumeResponse(OK_RESULT, token);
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
