/*
 * Logs a store purchase as one zf_purchase event through AnalysisSdkApi.log, with the guid, the
 * raw purchase JSON and its signature as arguments.
 */
package com.zaltavik.zflog;

import com.zaltavik.analysis.sdk.api.AnalysisSdkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a store purchase through the analytics SDK's event path.
 */
public class ZFLogReport {
    public static final String PURCHASE_EVENT = "zf_purchase";

    public static void logReport(String guid, String originalJson, String signature) {
        Map<String, String> args = new HashMap<>();
        // String.valueOf turns a null into the text null, so all three keys are always sent.
        args.put("guid", String.valueOf(guid));
        args.put("purchase", String.valueOf(originalJson));
        args.put("signature", String.valueOf(signature));
        AnalysisSdkApi.log(PURCHASE_EVENT, args);
    }
}
