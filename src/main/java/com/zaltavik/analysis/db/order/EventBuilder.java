package com.zaltavik.analysis.db.order;

public class EventBuilder {

    /**
     * Leaves args empty and table, callback and obj null; callers set what the type needs.
     */
    public static DbOrder createOrder(String sql, DbOrderType type) {
        DbOrder order = new DbOrder();
        order.sql = sql;
        order.type = type;
        return order;
    }

    /**
     * An order that hands the open database to callback.onExecute, with obj in order.obj.
     */
    public static DbOrder createEvent(Callback callback, Object obj) {
        // No SQL: the callback does the work with the open database.
        DbOrder order = createOrder(null, DbOrderType.ALYDBOrderTypeExeVoidCall);
        order.callback = callback;
        order.obj = obj;
        return order;
    }
}
