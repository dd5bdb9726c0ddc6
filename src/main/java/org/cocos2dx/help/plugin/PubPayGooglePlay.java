/*
 * Wraps the Play Billing client for one-time in-app products. The constructor registers a fixed
 * product-ID list and starts a background connection. Once setup succeeds, product details are
 * cached in list_skudetails and owned purchases are queried. of_buy looks up the requested ID in
 * that cache and opens the purchase screen, so it can only succeed after the details query has
 * returned. Results arrive in purchasesUpdateListener, which reports each bought ID to
 * AppActivity, then consumes and tracks the purchase. onResume re-runs the inventory query so
 * purchases left owned are consumed and tracked.
 */
package org.cocos2dx.help.plugin;

import android.util.Log;

import com.zaltavik.zflog.ZFLogReport;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;

public class PubPayGooglePlay {

    private AppActivity activity = null;

    /**
     * Product IDs sent to the details query; of_buy can only buy IDs listed here that also come
     * back in the query result.
     */
    private List<String>  inAppSKUS            = new ArrayList<String>();
	/**
	 * Cache of the last successful details query; it stays null until then, which makes of_buy
	 * fail. Each successful response replaces it whole rather than merging.
	 */
	List <SkuDetails>     list_skudetails      = null;
    private BillingClient billingClient        = null;
    /**
     * Set true when setup succeeds and false when the service disconnects.
     */
    boolean               ib_connected         = false;
    /**
     * Counts connection attempts since the last disconnect; of_start_connect_do stops on the tenth
     * call, so at most nine startConnection calls run between resets.
     */
    long                  il_conunt_startconnection_called = 0;
    /**
     * Last ID passed to of_buy, overwritten by every call even when that purchase then fails.
     */
    String                is_current_good_id   = "";

    /**
     * Any exception while filling the list or starting the connection is only printed, which can
     * leave the object with no billing client; of_buy then reports failure.
     */
    public PubPayGooglePlay(AppActivity appActivity) {
        super();
        try {
            inAppSKUS.add("600141.com.rentenor.casual.avidly.1000coins.99");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.5500coins.499");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.12000coins.999");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.25000coins.1999");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.70000coins.4999");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.150000coins.9999");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.toypackagesale.199");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.toypackage.399");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.superpackage.799");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.megapackage.1499");
            inAppSKUS.add("600141.com.rentenor.casual.avidly.giantpackage.2499");

            this.activity = appActivity;
            of_start_connect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the connect logic on a new thread so the caller does not block, including when it is
     * the disconnect callback.
     */
    void of_start_connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                of_start_connect_do();
            }
        }).start();
    }

    void of_start_connect_do() {

        Log.d("google_iap", "进入 启动连接 函数");

        // The client is built once and reused by later reconnects. If building throws, the field
        // stays null, and the queries and consume return early while of_buy reports failure.
        if (billingClient == null) {
            try {
                // The purchase listener is attached here because purchase results are delivered
                // only through it; enablePendingPurchases lets purchases in the PENDING state be
                // returned.
                billingClient = BillingClient.newBuilder(activity)
                        .setListener(purchasesUpdateListener)
                        .enablePendingPurchases()
                        .build();
                Log.d("google_iap", "创建 BillingClient 成功");
            } catch (Exception ex_create_connection) {
                billingClient = null;
                Log.d("google_iap", "创建 BillingClient 失败");
                return ;
            }
        }

        // 限制连接重试次数
        il_conunt_startconnection_called ++;
        // Example: calls one to nine raise the counter to 1..9 and connect; the tenth raises it to
        // 10 and returns without connecting until a disconnect resets it to 0.
        if( il_conunt_startconnection_called >= 10 ) return ;

        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    try {
                        // Details and inventory are queried only after setup reports OK, since the
                        // client cannot serve requests before it is connected.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                            Log.d("google_iap", "启动连接 成功");
                            ib_connected = true;
                            of_query_skudetail();
                            of_query_inventory();

                        }else{
                            Log.d("google_iap", "启动连接 失败 " + billingResult.getDebugMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // Resetting the counter before reconnecting gives each disconnect a fresh
                    // budget of attempts.
                    ib_connected = false;
                    il_conunt_startconnection_called = 0 ;
                    of_start_connect();
                    Log.d("google_iap", "连接断开");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void of_query_skudetail() {
        of_query_skudetail_do();
    }

    /**
     * The response is asynchronous, so list_skudetails is filled some time after this returns; a
     * buy made before then fails.
     */
    void of_query_skudetail_do() {
        if(billingClient == null) return ;
        try{
            Log.d("google_iap", "进入 查询商品列表 函数");

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(inAppSKUS).
                   setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult lobj_billing_result, List<SkuDetails> la_sku_details) {
                    try {
                        Log.d("google_iap", "查询商品列表 函数的回调 商品列表的长度 = " + la_sku_details.size() + " 状态码 = " + lobj_billing_result.getResponseCode());

                        // A non-OK response leaves any earlier cached list in place.
                        if ( lobj_billing_result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if(la_sku_details != null)
								list_skudetails = la_sku_details;
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }catch (Exception ex_query_skudetail) {
            ex_query_skudetail.printStackTrace();
        }
    }

	/**
	 * Public entry that moves the asynchronous purchase query off the calling thread.
	 */
	public void of_query_inventory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                of_query_inventory_do() ;
            }
        }).start();
    }

    /**
     * Only INAPP purchases are queried, matching the product type used for the details query.
     */
    void of_query_inventory_do() {
        if(billingClient == null) return ;
        try{
            Log.d("google_iap", "进入 查询库存 函数");
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            Log.d("google_iap", "查询库存 函数的回调 状态码 = " + billingResult.getResponseCode() + " 长度 = " + list.size());
                            if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Purchased and pending entries are both handed to consume and
                                // track; of_track reports only PURCHASED ones and just logs
                                // PENDING.
                                for (Purchase purchase : list) {
                                    // 正式跟踪    
                                    if ( purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                         ||  purchase.getPurchaseState() == Purchase.PurchaseState.PENDING ){
                                        of_do_consume(purchase, "queryPurchasesAsync()");
                                        of_track(purchase);
                                    }
                                }
                            }
                        }
                    });
        }catch (Exception ex_query_skudetail) {
            ex_query_skudetail.printStackTrace();
        }
    }

	/**
	 * Fails at once through AppActivity.buyItemFail when the client or the details are not ready
	 * or the ID is unknown. On success the outcome comes later through purchasesUpdateListener.
	 */
	public void of_buy( String as_goodID ) {
        Log.d("google_iap", "进入 购买商品 函数 商品ID =  " + as_goodID);
        is_current_good_id = as_goodID ;
        try{
            if( billingClient == null ) {
                Log.d("google_iap", "在购买商品 函数中出现错误 billingClient == null");
                AppActivity.buyItemFail();
                return ;
            }

            if( list_skudetails == null ) {
                Log.d("google_iap", "在购买商品 函数中出现错误 list_skudetails == null");
                AppActivity.buyItemFail();
                return ;
            }

            SkuDetails sku_current = null ;
            // The match ignores case, so "ABC" and "abc" select the same details entry, and the
            // first match wins.
            for( int l = 0 ; l < list_skudetails.size() ; l ++ ) {
                SkuDetails sku = (SkuDetails)list_skudetails.get(l) ;
                if( sku != null && sku.getSku().equalsIgnoreCase(as_goodID) ) {
                    sku_current = sku ;
                    break ;
                }
            }

            if( sku_current == null ) {
                Log.d("google_iap", "在购买商品 函数中出现错误 sku_current == null");
                AppActivity.buyItemFail();
                return ;
            }
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(sku_current).build();
            BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
            // OK here only means the purchase screen opened; the purchase result itself arrives in
            // onPurchasesUpdated.
            if( responseCode.getResponseCode() ==  BillingClient.BillingResponseCode.OK ){
                Log.d("google_iap", "启动购买商品窗口 成功");
            }else {
                Log.d("google_iap", "启动购买商品窗口 失败");
                AppActivity.buyItemFail();
            }
        }catch (Exception ex_buy) {
            AppActivity.buyItemFail();
            Log.d("google_iap", "购买商品 函数出现异常 " + ex_buy.toString());
        }
    }

    /**
     * Consuming marks the purchase as used so the same product can be bought again; as_call_from
     * only labels the log line.
     */
    public void of_do_consume(Purchase purchase , final String as_call_from) {
        if(purchase == null) return ;
        if(billingClient == null) return ;
        try{
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken ( purchase.getPurchaseToken() )
                            .build();

            final ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Failure is only logged; the purchase stays owned and can be picked up by a
                    // later inventory query, which consumes PURCHASED and PENDING entries.
                    if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        Log.d("google_iap", "onConsumeResponse() succ  purchaseToken = " + outToken + " call from " + as_call_from );
                    }else
                    {
                        Log.d("google_iap", "onConsumeResponse() fail  purchaseToken = " + outToken + " call from " + as_call_from );
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }catch (Exception ex_consumea){
            ex_consumea.printStackTrace();
        }
    }

    /**
     * Handles the purchase once per product ID it contains. Only the PURCHASED state sends the
     * JSON and signature to the report call and passes the ID to the verify call; other states are
     * only logged.
     */
    public void of_track(Purchase a_pur){
        if( a_pur == null ) return;
        try {
            String orderid = a_pur.getOrderId();
               long    purtime = a_pur.getPurchaseTime();
            int     purstate = a_pur.getPurchaseState();
            ArrayList<String> list_sku = a_pur.getSkus();
            for (String skuid : list_sku) {
                if ( purstate == Purchase.PurchaseState.PURCHASED) {
                    Log.d("google_iap", "PubPayGooglePlay of track Purchase.PurchaseState.PURCHASED  " + orderid + "  " + skuid + "  " + purtime);
                    ZFLogReport.logReport(AvidlyInterface.ls_guid_current  , a_pur.getOriginalJson() , a_pur.getSignature() );
                    // 上报给 adjust
                    DreamPub._adjust.of_verify_my(skuid);
                 }

                if ( purstate == Purchase.PurchaseState.PENDING) {
                    Log.d("google_iap", "PubPayGooglePlay of track Purchase.PurchaseState.PENDING  " + orderid + "  " + skuid + "  " + purtime);
                }

                if ( purstate == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    Log.d("google_iap", "PubPayGooglePlay of track Purchase.PurchaseState.UNSPECIFIED_STATE  " + orderid + "  " + skuid + "  " + purtime);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("google_iap", "PubPayGooglePlay of track exception");
        }
    }

    /**
     * Runs on every resume; the new thread calls of_query_inventory, which starts its own thread
     * for the query.
     */
    public void onResume(){
           // 总是在恢复游戏时，去查询库存
        Log.d("google_iap", "onResume begin ");
        new Thread(new Runnable() {
            @Override
            public void run() {
               try {
                      of_query_inventory();
               }catch(Exception ex){
                 ex.printStackTrace();
               }
            }
        }).start();
    }

    /**
     * Receives purchase results pushed by the billing client; it is attached to the client when
     * the client is built.
     */
    public PurchasesUpdatedListener purchasesUpdateListener = new PurchasesUpdatedListener() {
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            try {
                // A null result or a null list counts as a failed purchase, so the purchases ==
                // null part of the later check is already covered here.
                if (billingResult == null) {
                    Log.d("google_iap", "进入 onPurchasesUpdated 函数 billingResult == null");
                    AppActivity.buyItemFail();
                    return;
                }

                if (purchases == null) {
                    Log.d("google_iap", "进入 onPurchasesUpdated 函数 purchases == null");
                    AppActivity.buyItemFail();
                    return;
                }

                int responseCode = billingResult.getResponseCode();
                Log.d("google_iap", "进入 onPurchasesUpdated 回调 ResponseCode = " + responseCode + "长度 = " + purchases.size());

                // Any non-OK code, USER_CANCELED included, ends in one buyItemFail call; the two
                // branches differ only in their log line.
                if (responseCode != BillingClient.BillingResponseCode.OK  || purchases == null) {
                    if(responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.d("google_iap", "用户取消" );
                        AppActivity.buyItemFail();
                        return;
                    }

                    Log.d("google_iap", "返回码既不是 OK 也不是 USER_CANCELED");
                    AppActivity.buyItemFail();
                    return;
                }

                // Each purchase is handled on its own, so a bad entry reports a failure and the
                // loop moves on to the rest.
                for (Purchase purchase : purchases) {
                    if (purchase == null) {
                        AppActivity.buyItemFail();
                        continue;
                    }
                    // A PENDING purchase is tracked and reported as failed here without being
                    // consumed; the inventory query on resume later passes it to consume.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        Log.d("google_iap", "onPurchasesUpdated 订单状态不是 PURCHASED 状态 = " + purchase.getPurchaseState());
                        of_track(purchase);
                        AppActivity.buyItemFail();
                        continue;
                    }
                    ArrayList<String> list_sku = purchase.getSkus();
                    if (list_sku.size() < 1) {
                        AppActivity.buyItemFail();
                        continue;
                    }
                    // buyItemOk is called once per product ID and before consuming, so a purchase
                    // that holds several products grants each one.
                    for (String skuid : list_sku) {
                        // 将商品ID 返回 sdk
                        AppActivity.buyItemOk(skuid);
                        Log.d("google_iap", "购买成功  商品ID = " + skuid);
                    }
                    // Granting comes first; if this consume fails, the inventory query consumes
                    // and tracks the purchase again but does not call buyItemOk.
                    of_do_consume(purchase, "onPurchasesUpdated");
                    of_track(purchase);
                }
            } catch (Exception exc) {
                // An exception anywhere in the loop adds one failure report, even when earlier
                // purchases in the list were already granted.
                AppActivity.buyItemFail();
                Log.d("google_iap", "进入 onPurchasesUpdated 回调  Exception " + exc.toString());
                exc.printStackTrace();
            }
        } // onPurchasesUpdated
    };
} // PubPayGooglePlay
