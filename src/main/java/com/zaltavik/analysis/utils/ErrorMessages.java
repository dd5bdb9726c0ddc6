/*
 * Maps an SDK error code to its message text; any code other than 90001, 90002, 90004 or 30001
 * gets the 99999 unknown-error text.
 */
package com.zaltavik.analysis.utils;

public class ErrorMessages {

    public static String get(int code) {
        switch (code) {
            case 90001:
                return "90001 : data is empty";
            case 90002:
                return "90002 : data has no af_status";
            case 90004:
                return "90004 : the reply has no such layer";
            case 30001:
                return "30001 : request failed";
            default:
                return "99999 : unknown error";
        }
    }
}
