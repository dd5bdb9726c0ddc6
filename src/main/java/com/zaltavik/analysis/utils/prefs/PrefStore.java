/*
 * Wraps one private SharedPreferences file behind static accessors shared by the whole process;
 * until init has run, every write is dropped without notice.
 */
package com.zaltavik.analysis.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values; reads give 0, false or null before init.
 */
public class PrefStore {
    private static final String FILE_NAME = "aly_analysis_prefs";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // The application context keeps the stored preferences from holding on to an activity;
        // calling init again just reopens the same file.
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInitialized() {
        return prefs != null;
    }

    public static String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static int getInt(String key) {
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public static long getLong(String key) {
        return prefs == null ? 0 : prefs.getLong(key, 0);
    }

    public static boolean getBoolean(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        // commit blocks the caller until the write has reached disk, unlike apply, so these
        // setters are best kept off the main thread.
        if (prefs != null) prefs.edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value) {
        if (prefs != null) prefs.edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        if (prefs != null) prefs.edit().putLong(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) prefs.edit().putBoolean(key, value).commit();
    }
}
