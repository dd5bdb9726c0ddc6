/*
 * Keeps one process-wide receiver for connectivity broadcasts. init seeds the last known state and
 * registers the receiver; each broadcast then recomputes availability and passes the new and
 * previous values to every registered UploadListener in registration order.
 */
package com.zaltavik.analysis.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zaltavik.analysis.utils.DeviceInfoUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts and tells every registered listener the new and the previous
 * state.
 */
public class ReportManager {
    private static ReportManager instance;

    /**
     * Copy-on-write, so a broadcast can iterate the list while register adds a listener.
     */
    private final List<UploadListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    /**
     * Availability at the previous broadcast, or at init before the first broadcast arrives.
     */
    private boolean lastStatus;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Context context) {
        final Context appContext = context.getApplicationContext();
        lastStatus = DeviceInfoUtils.isNetworkAvailable(appContext);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean currentStatus = DeviceInfoUtils.isNetworkAvailable(appContext);
                // Read before it is overwritten, so a change from offline to online reports (true,
                // false).
                boolean previous = lastStatus;
                lastStatus = currentStatus;
                for (UploadListener listener : listeners) {
                    listener.onNetworkChanged(currentStatus, previous);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initialized = true;
    }

    public void register(UploadListener listener) {
        // Null listeners and listeners already registered (compared by equals) are ignored, so
        // each listener gets one call per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
