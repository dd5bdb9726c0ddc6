/*
 * Turns an AnalysisEvent into an insert DbOrder for the events table, serializing the whole event
 * to JSON for the value column.
 */
package com.zaltavik.analysis.event;

import com.zaltavik.analysis.db.order.DbOrder;
import com.zaltavik.analysis.db.order.DbOrderType;
import com.zaltavik.analysis.db.order.EventBuilder;
import com.zaltavik.analysis.keys.ConfigKeys;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventConverter {
    /**
     * The three placeholders bind key, value and date; every new row starts waiting (sendState
     * '1') with no failure time and no failure count.
     */
    private static final String INSERT_SQL = "INSERT INTO " + ConfigKeys.EVENT_TABLE_NAME
            + " (key, value, level, date, sendState, failtime, extra_int) VALUES (?, ?, 0, ?, '1', 0, 0)";

    /**
     * An insert order for the events table; the event is stored as its JSON text.
     */
    public static DbOrder toOrder(AnalysisEvent event) {
        DbOrder order = EventBuilder.createOrder(INSERT_SQL, DbOrderType.ALYDBOrderTypeInsertData);
        order.table = ConfigKeys.EVENT_TABLE_NAME;
        // This order must match the placeholders: the JSON text goes to value, and the creation
        // time in milliseconds goes to date.
        order.args = new Object[]{event.key, toJson(event).toString(), event.timestamp};
        return order;
    }

    static JSONObject toJson(AnalysisEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", event.key);
            json.put("type", event.type);
            json.put("time", event.timestamp);
            // putOpt skips a null value, so a plain log has no value field.
            json.putOpt("value", event.value);
            if (event.args != null) {
                json.put("args", new JSONObject(event.args));
            }
            if (event.argList != null) {
                JSONArray list = new JSONArray();
                for (Map<String, String> args : event.argList) {
                    list.put(new JSONObject(args));
                }
                json.put("args_list", list);
            }
            // Unlike args, an empty extras map is left out entirely.
            if (event.extras != null && !event.extras.isEmpty()) {
                json.put("extra", new JSONObject(event.extras));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
