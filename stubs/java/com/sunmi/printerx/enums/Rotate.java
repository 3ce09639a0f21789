package com.sunmi.printerx.enums;

/** Stand-in for the Sunmi printerx enum Rotate. */
public enum Rotate {
    ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270
}
