package com.zaltavik.analysis.utils;

import android.content.Context;
import android.os.Environment;

public class ALYSDCardUtil {

    /** The external storage directory, or null when none is mounted. */
    public static String getExternalSDPath(Context context) {
        // Only a read-write mount counts. A read-only mount returns null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
