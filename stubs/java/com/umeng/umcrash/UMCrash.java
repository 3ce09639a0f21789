package com.umeng.umcrash;

/**
 * Stand-in for the Umeng APM UMCrash (com.umeng.umcrash; the served AAR loads native code). The
 * crash reporting service is not rebuilt: the callback is accepted and no report is sent.
 */
public class UMCrash {

    private UMCrash() {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
