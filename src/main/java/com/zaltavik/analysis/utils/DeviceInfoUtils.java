/*
 * Reads facts about the app, device and network: package and version, the android, advertising and
 * open ids, connectivity, whether this is the main process, and small file reads and writes. The
 * android and advertising ids are both empty text whenever the controller's
 * getAccessPrivacyInformation returns true. The advertising id is cached in volatile statics
 * shared between the calling threads and a reader thread. The open id is kept through PrefStore,
 * so it only lasts once PrefStore has been initialised.
 */
package com.zaltavik.analysis.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.zaltavik.analysis.controller.AnalysisController;
import com.zaltavik.analysis.utils.prefs.PrefStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public class DeviceInfoUtils {
    private static final String OPEN_ID_KEY = "aly_open_id";

    private static volatile String sAdvertisingId;
    private static volatile boolean sAdvertisingIdFetching;

    /**
     * Class.forName also runs the class's static initializer, and catching Throwable makes linkage
     * or initializer errors give false as well as a missing class.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /**
     * Gives 0 when the package lookup throws, which a null context also causes.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the controller's getAccessPrivacyInformation flag as it is; true here means both
     * privacy ids below come back empty.
     */
    private static boolean isPrivacyDisabled() {
        return AnalysisController.getInstance().getAccessPrivacyInformation();
    }

    /** The android id; empty once privacy access is disabled. */
    public static String getDeviceId(Context context) {
        if (context == null || isPrivacyDisabled()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The advertising id; empty once privacy access is disabled or while it can't be read. Off the
     * main thread it is read in place through AdvertisingIdClient, which blocks; on the main thread
     * the first call starts that read on a thread of its own and returns what was read so far.
     */
    public static String getAdvertisingId(final Context context) {
        if (context == null || isPrivacyDisabled()) {
            return "";
        }
        // Off the main thread, each call made while nothing is cached reads in place, so a read
        // that failed is simply tried again on the next call.
        if (sAdvertisingId == null && Looper.myLooper() != Looper.getMainLooper()) {
            readAdvertisingId(context);
        } else if (sAdvertisingId == null && !sAdvertisingIdFetching) {
            sAdvertisingIdFetching = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readAdvertisingId(context);
                    // Cleared even when the read failed and left the id null, so a later
                    // main-thread call starts a fresh read.
                    sAdvertisingIdFetching = false;
                }
            }, "aly_aid").start();
        }
        // The main-thread call that starts the read can still get empty text here, since the
        // background read has only just begun.
        return sAdvertisingId == null ? "" : sAdvertisingId;
    }

    private static void readAdvertisingId(Context context) {
        try {
            // Only a successful read sets the cache; an exception leaves it null and is only
            // logged.
            sAdvertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
        } catch (Exception e) {
            AnalysisLog.log("advertising id: " + e.getMessage());
        }
    }

    /** A random id made once and kept for this install. */
    public static String getOpenId() {
        // Before PrefStore.init the read gives null and the write is dropped, so until then each
        // call makes a different UUID.
        String openId = PrefStore.getString(OPEN_ID_KEY);
        if (TextUtils.isEmpty(openId)) {
            openId = UUID.randomUUID().toString();
            PrefStore.putString(OPEN_ID_KEY, openId);
        }
        return openId;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager's type of the active network, -1 for none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Also -1 when the connectivity service can't be reached, since getActiveNetwork then
        // returns null.
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Taken to be the main process when the process list is unavailable or doesn't contain this
     * pid.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                // An app's default process is named after its package, so a process declared with
                // a name of its own gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after every byte is collected, keeps a multibyte UTF-8 character
            // split across two 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFile(String text, File file) {
        // FileOutputStream truncates an existing file, so the text replaces it; a null text or
        // file, or a failed write, is printed and swallowed.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
