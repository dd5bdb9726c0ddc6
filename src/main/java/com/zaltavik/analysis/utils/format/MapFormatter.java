package com.zaltavik.analysis.utils.format;

import java.util.Map;

public class MapFormatter {

    /** "{k=v, k=v}" for logging; "null" for no map. */
    public static String format(Map map) {
        return String.valueOf(map);
    }
}
