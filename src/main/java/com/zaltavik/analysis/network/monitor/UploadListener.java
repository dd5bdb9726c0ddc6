/*
 * Told by ReportManager of each connectivity broadcast: first the current availability, then the
 * previous one.
 */
package com.zaltavik.analysis.network.monitor;

public interface UploadListener {
    void onNetworkChanged(boolean currentStatus, boolean lastStatus);
}
