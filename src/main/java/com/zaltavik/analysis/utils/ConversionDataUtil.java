/*
 * Turns a map into JSON object text through org.json's JSONObject.
 */
package com.zaltavik.analysis.utils;

import org.json.JSONObject;

import java.util.Map;

public class ConversionDataUtil {

    public static String toJsonString(Map<String, Object> data) {
        return new JSONObject(data).toString();
    }
}
