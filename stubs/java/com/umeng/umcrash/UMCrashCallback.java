package com.umeng.umcrash;

/**
 * Stand-in for the Umeng APM crash callback (com.umeng.umcrash; the served AAR loads native
 * code): would give custom text to add to a crash report; the stand-in never calls it.
 */
public interface UMCrashCallback {
    String onCallback();
}
