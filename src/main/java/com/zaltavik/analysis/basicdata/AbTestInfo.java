package com.zaltavik.analysis.basicdata;

/**
 * Static and mutable; holds "" until an A/B reply sets it.
 */
public class AbTestInfo {
    /** The user's A/B value from the last A/B reply, sent with later requests. */
    public static String AB_VALUE = "";
}
