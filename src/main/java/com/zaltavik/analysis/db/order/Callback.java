package com.zaltavik.analysis.db.order;

import android.database.sqlite.SQLiteDatabase;

import com.zaltavik.analysis.database.CursorWrapper;

/**
 * Per-order callback, run on the database thread.
 */
public interface Callback {
    /** For an ExeVoidCall order: the work to do with the open database. */
    void onExecute(DbOrder order, SQLiteDatabase db);

    /** For a query order: the result, which the callback must close. */
    void onResult(DbOrder order, CursorWrapper cursor);

    /** For an SQL order: whether it ran without error. */
    void onFinish(DbOrder order, boolean success);
}
