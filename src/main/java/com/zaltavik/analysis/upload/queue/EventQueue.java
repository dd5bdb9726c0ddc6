package com.zaltavik.analysis.upload.queue;

/**
 * The report queue's listener.
 */
public interface EventQueue {
    boolean canUpload();

    void onReportFinished(ReportItem item, boolean success);
}
