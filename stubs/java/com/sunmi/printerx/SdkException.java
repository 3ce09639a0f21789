package com.sunmi.printerx;

/** Stand-in for the Sunmi printerx SDK's checked exception. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
