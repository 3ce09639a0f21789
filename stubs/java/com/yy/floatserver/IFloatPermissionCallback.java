package com.yy.floatserver;

/**
 * Stand-in for the floatserver library's permission callback (com.yy.floatserver, not served by
 * any registry): told whether the app may draw over other apps.
 */
public interface IFloatPermissionCallback {
    void onPermissionResult(boolean granted);
}
