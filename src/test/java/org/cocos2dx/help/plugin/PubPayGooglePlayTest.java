/*
 * Robolectric tests that start AppActivity, pay for items through AppActivity.buyItem or outside
 * it, and check each place a purchase should reach. Those are the calls back into the game in
 * Cocos2dxActivity.gameCalls, the purchases the store still holds, the AppsFlyer purchase events
 * and the upload to the test server. A purchase is paid only after
 * BillingClient.payNextPurchases(true); before that the flow ends cancelled. Each test first waits
 * until billing has finished its start-up work.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apptest.AppHarness;
import apptest.AppTestBase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Purchases through AppActivity.buyItem, and the inventory check on resume. */
@RunWith(RobolectricTestRunner.class)
public class PubPayGooglePlayTest extends AppTestBase {
    private static final String COINS_99 = "600141.com.rentenor.casual.avidly.1000coins.99";
    private static final String PACKAGE_399 = "600141.com.rentenor.casual.avidly.toypackage.399";

    private void startWithBilling() throws Exception {
        awaitBillingIdle(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    /** Billing has connected and listed the SKUs, and its start-up inventory checks are done. */
    private static void awaitBillingIdle(AppActivity activity) throws Exception {
        AppHarness.awaitBillingReady(activity);
        // Waits until no live thread has a frame in PubPayGooglePlay or its nested and anonymous
        // classes (names after '$'), so purchases found at start-up are handled before a test
        // counts calls and events.
        AppHarness.await("billing threads to finish", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream)
                .map(StackTraceElement::getClassName)
                .noneMatch(name -> name.equals(PubPayGooglePlay.class.getName()) || name.startsWith(PubPayGooglePlay.class.getName() + "$")));
    }

    /** What the store still holds, asked through a client of its own. */
    private static List<Purchase> owned() {
        List<Purchase> owned = new ArrayList<>();
        // Relies on the listener having run before queryPurchasesAsync returns, which the billing
        // client in this build does.
        newClient().queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> owned.addAll(list));
        return owned;
    }

    private static BillingClient newClient() {
        // A separate client with a no-op listener sees the same owned purchases, since owned
        // purchases are kept shared between clients, without touching the app's client.
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((result, list) -> { }).build();
    }

    private static List<AppsFlyerLib.LoggedEvent> purchaseEvents() {
        // Only events named as purchases, so other AppsFlyer events do not change the counts.
        return AppsFlyerLib.getLoggedEvents().stream()
                .filter(e -> AFInAppEventType.PURCHASE.equals(e.name)).collect(Collectors.toList());
    }

    /** The purchase's store JSON, as ZFLogReport sent it to the server. */
    private JSONObject awaitServerPurchase() throws Exception {
        JSONObject event = AppHarness.awaitEvent(server, "zf_purchase", null);
        // The purchase arrives as a JSON string inside args, so it is parsed a second time to read
        // productId.
        return new JSONObject(event.getJSONObject("args").getString("purchase"));
    }

    @Test
    public void paidPurchaseGoesToTheGameIsConsumedAndTracked() throws Exception {
        startWithBilling();
        // With paying on, the flow returns one PURCHASED purchase, which should reach the game, be
        // consumed so nothing stays owned, and be logged as buy0099 at 0.99 USD.
        BillingClient.payNextPurchases(true);

        AppActivity.buyItem(COINS_99);

        assertEquals(Collections.singletonList("buyItemOk:" + COINS_99), Cocos2dxActivity.gameCalls);
        assertTrue(owned().isEmpty());
        List<AppsFlyerLib.LoggedEvent> events = purchaseEvents();
        assertEquals(1, events.size());
        assertEquals("buy0099", events.get(0).values.get(AFInAppEventParameterName.CONTENT_ID));
        assertEquals(0.99, (Double) events.get(0).values.get(AFInAppEventParameterName.REVENUE), 1e-9);
        assertEquals("USD", events.get(0).values.get(AFInAppEventParameterName.CURRENCY));
        assertEquals(COINS_99, awaitServerPurchase().getString("productId"));
    }

    @Test
    public void unpaidOrUnknownPurchaseFails() throws Exception {
        startWithBilling();

        // Before payNextPurchases(true) this buy ends cancelled; after it the unknown SKU fails as
        // well, so neither is owned or logged.
        AppActivity.buyItem(COINS_99);
        BillingClient.payNextPurchases(true);
        AppActivity.buyItem("600141.com.rentenor.casual.avidly.unknown.99");

        assertEquals(Arrays.asList("buyItemFail", "buyItemFail"), Cocos2dxActivity.gameCalls);
        assertTrue(owned().isEmpty());
        assertTrue(purchaseEvents().isEmpty());
    }

    @Test
    public void purchaseFoundOwnedOnResumeIsConsumedAndTracked() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        awaitBillingIdle(app.get());

        // A purchase paid outside the game's purchase flow, still owned.
        BillingClient client = newClient();
        List<SkuDetails> details = new ArrayList<>();
        // The details and the payment go through this client, so only its no-op listener hears of
        // the purchase and it stays owned for the resume to find.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(PACKAGE_399))
                .setType(BillingClient.SkuType.INAPP).build(), (result, list) -> details.addAll(list));
        BillingClient.payNextPurchases(true);
        client.launchBillingFlow(app.get(), BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        assertEquals(1, owned().size());

        // Pausing and resuming triggers the app's inventory check, expected to consume the owned
        // purchase and log it as buypackage1 at 3.99; the test waits for the event instead of
        // asserting at once.
        app.pause().resume();

        AppHarness.await("af_purchase", () -> !purchaseEvents().isEmpty());
        assertTrue(owned().isEmpty());
        assertEquals("buypackage1", purchaseEvents().get(0).values.get(AFInAppEventParameterName.CONTENT_ID));
        assertEquals(3.99, (Double) purchaseEvents().get(0).values.get(AFInAppEventParameterName.REVENUE), 1e-9);
        assertEquals(PACKAGE_399, awaitServerPurchase().getString("productId"));
    }
}
