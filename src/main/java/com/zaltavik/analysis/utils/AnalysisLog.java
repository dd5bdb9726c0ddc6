/*
 * Writes SDK log lines under the one ALYAnalysis tag; log and d both write at debug level, e and
 * error both at error level, logWarn at warn.
 */
package com.zaltavik.analysis.utils;

import android.util.Log;

public class AnalysisLog {
    private static final String TAG = "ALYAnalysis";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void logWarn(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
