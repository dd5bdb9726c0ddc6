package com.zaltavik.analysis.db.order;

/**
 * One unit of database work for DbWriteQueue.
 */
public class DbOrder {
    /**
     * The type decides which of sql, args and callback are used.
     */
    public DbOrderType type;
    public String sql;
    /** Values bound to the ? placeholders of sql. */
    public Object[] args = new Object[0];
    /** Table whose change callback fires after an insert batch. */
    public String table;
    public Callback callback;
    /** Caller's data, handed back through the callback. */
    public Object obj;
}
