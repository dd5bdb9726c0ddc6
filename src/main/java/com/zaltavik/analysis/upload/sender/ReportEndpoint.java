package com.zaltavik.analysis.upload.sender;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zaltavik.analysis.controller.AnalysisController;

/**
 * Server addresses, from the base address set in the app's manifest meta-data.
 */
public class ReportEndpoint {
    public static final String SERVER_URL_KEY = "com.zaltavik.analysis.SERVER_URL";

    public static String getReportUrl() {
        return getUrl("report");
    }

    /** The server's base address joined with path, or null when no base address is set. */
    public static String getUrl(String path) {
        Context context = AnalysisController.getInstance().getContext();
        try {
            // Bundle.getString gives null for a value that is not text. Missing meta-data throws
            // here and the method returns null.
            String base = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(SERVER_URL_KEY);
            // A base ending in "/api" or "/api/" gives ".../api/report" either way.
            return base == null ? null : (base.endsWith("/") ? base : base + "/") + path;
        } catch (Exception e) {
            return null;
        }
    }
}
