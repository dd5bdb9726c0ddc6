/*
 * Builds what each request says about its sender: a header map taken from the controller's event
 * record, and a user agent string from the app and device.
 */
package com.zaltavik.analysis.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.controller.EventRecord;
import com.zaltavik.analysis.keys.ConfigKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * Who is asking: the values every request carries.
 */
public class HeaderInfo {
    private static final String CUSTOMER_ID = "customer_id";
    private static final String CHANNEL = "channel";

    /** The record's user id, customer id and channel; empty values are left out. */
    public static Map<String, String> getHeaders(Context context) {
        // A HashMap, so the headers come out in no fixed order.
        Map<String, String> headers = new HashMap<>();
        EventRecord record = AnalysisController.getInstance().getEventRecord();
        putIfSet(headers, ConfigKeys.KEY_USER_ID, record.userId);
        putIfSet(headers, CUSTOMER_ID, record.customerId);
        putIfSet(headers, CHANNEL, record.channel);
        return headers;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike, so either one skips the put.
     */
    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Gives text shaped like ALYAnalysis/<versionName> (Android <release>; <model>; <package>); a
     * version name that can't be read shows up as the text null.
     */
    public static String getUserAgent(Context context) {
        return "ALYAnalysis/" + DeviceInfoUtils.getVersionName(context) + " (Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + "; " + context.getPackageName() + ")";
    }
}
