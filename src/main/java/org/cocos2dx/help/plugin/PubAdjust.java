/*
 * Tracks in-app purchases by mapping store product ids to internal event names and looking those
 * names up in an in-memory table that also holds a dollar price. of_verify resolves the id with
 * the first mapping, updates a purchase counter kept in SharedPreferences to choose a numbered
 * money_pay event, and passes the name to DreamPub's event tracker. appfly_track resolves the id
 * with the second mapping and logs a purchase with its revenue through the AppsFlyer SDK. The
 * constructor fills the table, so every lookup depends on of_init_data having run once.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PubAdjust {
	/**
	 * Used only to open SharedPreferences in of_track_moneypay; appfly_track logs through
	 * DreamPub._activity instead.
	 */
	Activity _activity;
	/**
	 * Filled in insertion order by of_init_data; of_get_by_id returns the first case-insensitive
	 * match, so a later entry with the same name would never be found.
	 */
	ArrayList<PubAdjustEvent> list_events = new ArrayList<PubAdjustEvent>();
	

	/**
	 * name is the lookup key and money_dollar the revenue sent to AppsFlyer; the counter entries
	 * carry 0.
	 */
	public class PubAdjustEvent{
		public String name;
		public String adjust_id;
		public double money_dollar;
		public PubAdjustEvent(String am_name, String am_id, double am_money) {
			name = am_name;
			adjust_id = am_id;
			money_dollar = am_money;
		}
	}
	
	public PubAdjust(Activity activity) {
		_activity = activity;
		// The table is built here; calling of_init_data again would append shadowed duplicates,
		// because lookups stop at the first match.
		of_init_data();
	}
	
/**
 * Only the order and product ids drive the work; token and preload are only logged. The counter
 * step runs before the name is resolved again for DreamPub, and an unmapped id reaches the tracker
 * as an empty name.
 */
public void of_verify(final String as_orderid, final String as_goodid, String as_token, String as_preload){
	Log.d("ori_ad_facebook", " XXXXXX of_verify(final String as_orderid = "+as_orderid+", final String as_goodid ="+as_goodid + "  String as_token ="+as_token+" String as_preload ="+as_preload);
	of_track_moneypay(as_orderid,as_goodid);
	String ls_name =  of_get_buy_name_by_purchaseid(as_goodid);
	// Sends the fixed code 405 with the current game values held statically in PubAdjustNew, plus
	// the resolved purchase name as the last argument.
	DreamPub.of_static_track_new_all_event(405, PubAdjustNew.pub_level, 0, 0, PubAdjustNew.pub_left_coin, PubAdjustNew.pub_left_life,
			0,0,0, PubAdjustNew.pub_left_beforelineline, PubAdjustNew.pub_left_beforebombbomb, PubAdjustNew.pub_left_beforesame,
			PubAdjustNew.pub_left_hammer,PubAdjustNew.pub_left_bomb,PubAdjustNew.pub_left_same,ls_name);
	
	Log.d("ori_ad_facebook", " XXXXXX info.getVerificationState() == ADJPVerificationState.ADJPVerificationStatePassed  as_orderid = "+as_orderid + "  as_goodid = "+as_goodid);
	return;
}

/**
 * Skips the counter and DreamPub steps of of_verify and only reports revenue.
 */
public void of_verify_my(String as_goodid) {
   //appflyer charge
    appfly_track(as_goodid);
}

public void appfly_track(String as_goodid) {
    // Uses the second mapping, so ids known only to the first mapping find no event here and
    // nothing is logged.
    String ls_name =  of_get_buy_name_by_purchaseid1(as_goodid);
    Log.d("google_iap", "as_goodid="+as_goodid+",ls_name="+ls_name);
    PubAdjustEvent e1 = of_get_by_id( ls_name);
	if (e1 == null) {
		Log.d("google_iap", " XXXXXX appfly_track  e1 == null  ");
	    return;
	}else{
		// For example, an id mapped to buy0499 finds the entry priced 4.99, which is sent as
		// revenue in USD.
		double dd = e1.money_dollar;
		Log.d("google_iap", " appfly_track  contend_id:" + ls_name+ ";revenue:"+dd);
	    Map<String, Object> eventValue = new HashMap<String, Object>();
	    eventValue.put(AFInAppEventParameterName.CONTENT_ID, ls_name);
	    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "category_a");
	    eventValue.put(AFInAppEventParameterName.REVENUE, dd);
	    eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
	    // Reached only when an event was found, so a purchase is never logged without a price.
	    AppsFlyerLib.getInstance().logEvent(DreamPub._activity ,
	    		AFInAppEventType.PURCHASE, eventValue);
	}
}

public void of_track_moneypay(String as_orderid, String as_goodid) {
	//trackMoneyPay
	//detail order by goodid
	String ls_name =  of_get_buy_name_by_purchaseid(as_goodid);
	Log.d("ori_ad_facebook", " XXXXXX of_track_moneypay  ls_name = " + ls_name);
	// An unmapped product id yields an empty name; returning here leaves the counter unchanged, so
	// only known products are counted.
	if(ls_name.length()<1)
		return;
	PubAdjustEvent e1 = of_get_by_id(ls_name);
	if (e1 == null) {
		Log.d("ori_ad_facebook", " XXXXXX of_track_moneypay  e1 == null  ");
	    return;
	}else{
		Log.d("ori_ad_facebook", " XXXXXX of_track_moneypay  e1.name  " + e1.name);
	}

	of_get_by_id( "money_pay");
	Log.d("ori_ad_facebook", " XXXXXX of_track adjust " + e1.name  + ":"+e1.adjust_id );
	// count the purchases made so far, persisted across sessions
	SharedPreferences pPre1 = _activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE);
	// getLong defaults to 0, so the first counted purchase becomes 1.
	long li_pay_cnt = 1 + pPre1.getLong("paymoney_count", 0);
	SharedPreferences.Editor edt_v1 = pPre1.edit();
	edt_v1.putLong("paymoney_count", li_pay_cnt);
	// commit writes synchronously, so the new count is stored before the event is chosen and a
	// second purchase reads the updated value.
	edt_v1.commit();
	
	// For example, a stored count of 2 becomes 3 and selects money_pay_3; from the 15th purchase
	// on, the count keeps growing but every purchase maps to money_pay_15more.
	String ls_id_more =  "money_pay_"+li_pay_cnt;
	if(li_pay_cnt >= 15)
		ls_id_more =  "money_pay_"+"15more";
	of_track(ls_id_more);
}

/**
 * Looks the name up and, when found, only writes its name and id to the log.
 */
public void of_track(String as_id) {
	PubAdjustEvent e1 = of_get_by_id( as_id);
	if (e1 != null) {
		Log.d("ori_ad_facebook", " XXXXXX of_track adjust " + e1.name  + ":"+e1.adjust_id );
	    return;
	}
}

/**
 * Linear scan with equalsIgnoreCase; returns null when no entry matches, including for a null
 * name.
 */
public PubAdjustEvent of_get_by_id(String am_name) {
	for (int i = 0; i < list_events.size(); i++) {
		if (list_events.get(i).name.equalsIgnoreCase(am_name)) {
			return list_events.get(i);
		}
	}
	return null;
}

/**
 * Sixteen counter entries (money_pay, money_pay_1 to money_pay_14, money_pay_15more) with price 0,
 * then sixteen purchase entries. The buynoad, buygiftnew and buydiscount names come only from the
 * first mapping, and the buypackage names only from the second.
 */
public void of_init_data() {
	list_events.add(new PubAdjustEvent("money_pay", "	lng5x3	", 0));
	list_events.add(new PubAdjustEvent("money_pay_1", "	yvm6fb	", 0));
	list_events.add(new PubAdjustEvent("money_pay_2", "	5lmztv	", 0));
	list_events.add(new PubAdjustEvent("money_pay_3", "	4q7uak	", 0));
	list_events.add(new PubAdjustEvent("money_pay_4", "	7hjqx7	", 0));
	list_events.add(new PubAdjustEvent("money_pay_5", "	x71tr0	", 0));
	list_events.add(new PubAdjustEvent("money_pay_6", "	3cbjpk	", 0));
	list_events.add(new PubAdjustEvent("money_pay_7", "	ni5fc9	", 0));
	list_events.add(new PubAdjustEvent("money_pay_8", "	vwf1hk	", 0));
	list_events.add(new PubAdjustEvent("money_pay_9", "	equ40g	", 0));
	list_events.add(new PubAdjustEvent("money_pay_10", "	78ftzj	", 0));
	list_events.add(new PubAdjustEvent("money_pay_11", "	snx1v3	", 0));
	list_events.add(new PubAdjustEvent("money_pay_12", "	z91j5b	", 0));
	list_events.add(new PubAdjustEvent("money_pay_13", "	qfmupr	", 0));
	list_events.add(new PubAdjustEvent("money_pay_14", "	yy8gla	", 0));
	list_events.add(new PubAdjustEvent("money_pay_15more", "	532bp9	", 0));

	list_events.add(new PubAdjustEvent("buy0099", "	hw1ib2	", 0.99));
	list_events.add(new PubAdjustEvent("buy0499", "	2bix1k	", 4.99));
	list_events.add(new PubAdjustEvent("buy0999", "	ijcl2o	", 9.99));
	list_events.add(new PubAdjustEvent("buy1999", "	lyz3yl	", 19.99));
	list_events.add(new PubAdjustEvent("buy4999", "	xwh18p	", 49.99));
	list_events.add(new PubAdjustEvent("buy9999", "	i96x5j	", 99.99));
	list_events.add(new PubAdjustEvent("buynoad", "	2rbwfh	", 0.99));
	list_events.add(new PubAdjustEvent("buygiftnew", "	1whksd	", 0.99));
	list_events.add(new PubAdjustEvent("buydiscount1", "	xjhd3x	", 4.99));
	list_events.add(new PubAdjustEvent("buydiscount2", "	qap27g	", 9.99));
	list_events.add(new PubAdjustEvent("buydiscount3", "	kyyqsl	", 49.99));
	list_events.add(new PubAdjustEvent("buypackage0", "		", 1.99));
	list_events.add(new PubAdjustEvent("buypackage1", "		", 3.99));
	list_events.add(new PubAdjustEvent("buypackage2", "		", 7.99));
	list_events.add(new PubAdjustEvent("buypackage3", "		", 14.99));
	list_events.add(new PubAdjustEvent("buypackage4", "		", 24.99));
}

// maps a store product id to the internal event name, or "" if unknown
public String of_get_buy_name_by_purchaseid(String as_goodid){
	// Each line keeps the previous value unless its id matches, so at most one of these distinct
	// ids sets the name and anything else returns the empty string; a null id throws
	// NullPointerException.
	String ls_name = "";

	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.99") ? "buy0099" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.499") ? "buy0499" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.999") ? "buy0999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.1999") ? "buy1999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.4999") ? "buy4999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.coins.9999") ? "buy9999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.adsremove.99") ? "buynoad" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.starterpack.99") ? "buygiftnew" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.salespack1.499") ? "buydiscount1" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.salespack2.1999") ? "buydiscount2" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("g7_cpbr01180825.salespack3.4999") ? "buydiscount3" : ls_name;

	return ls_name;
}

public String of_get_buy_name_by_purchaseid1(String as_goodid){
	// Same chain pattern as the first mapping but over a different set of product ids;
	// appfly_track is the only caller shown.
	String ls_name = "";
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.1000coins.99") ? "buy0099" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.5500coins.499") ? "buy0499" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.12000coins.999") ? "buy0999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.25000coins.1999") ? "buy1999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.70000coins.4999") ? "buy4999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.150000coins.9999") ? "buy9999" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.toypackagesale.199") ? "buypackage0" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.toypackage.399") ? "buypackage1" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.superpackage.799") ? "buypackage2" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.megapackage.1499") ? "buypackage3" : ls_name;
	ls_name = as_goodid.equalsIgnoreCase("600141.com.rentenor.casual.avidly.giantpackage.2499") ? "buypackage4" : ls_name;

	return ls_name;
}



}
