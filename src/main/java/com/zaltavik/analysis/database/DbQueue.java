/*
 * Contract for queued database work: initialize takes the database name and version, enqueue
 * accepts DbOrder work, and registerCallback ties a table to its change callback.
 */
package com.zaltavik.analysis.database;

import android.content.Context;

import com.zaltavik.analysis.db.callback.DbCallback;
import com.zaltavik.analysis.db.order.DbOrder;

public interface DbQueue {
    void initialize(Context context, String databaseName, int version);

    void enqueue(DbOrder order);

    void registerCallback(String table, DbCallback callback);
}
