package com.zaltavik.analysis.db.callback;

/**
 * Told after a committed batch changed the named table.
 */
public interface DbCallback {
    /**
     * Only the table name is passed; the callee must query again for rows.
     */
    void onDbChanged(String table);
}
