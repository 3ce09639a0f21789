package com.umeng.commonsdk.listener;

/**
 * Stand-in for the Umeng common SDK's OAID listener (com.umeng.commonsdk; the served AAR loads
 * native code): would receive the device's OAID; the stand-in never calls it.
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
