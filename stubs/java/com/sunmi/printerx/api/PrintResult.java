package com.sunmi.printerx.api;

/** Stand-in for the Sunmi printerx print-result callback (0 = printed). */
public abstract class PrintResult {
    public abstract void onResult(int resultCode, String message);
}
