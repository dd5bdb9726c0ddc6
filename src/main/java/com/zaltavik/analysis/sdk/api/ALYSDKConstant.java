package com.zaltavik.analysis.sdk.api;

/**
 * Switches shared by the SDK's parts.
 */
public class ALYSDKConstant {
    /** Set from the debug flag given at init. */
    public static boolean isSandbox;
    /** True once the debug flag file is found in the external storage directory. */
    public static boolean isDataDirPresent;
    /**
     * Set together with sDebug by AnalysisSdkApi.enalbeDebugMode.
     */
    public static boolean sDebugLog;
    public static boolean sVerboseLog;
    public static boolean sDebugConversion;
}
