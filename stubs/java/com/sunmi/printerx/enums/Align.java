package com.sunmi.printerx.enums;

/** Stand-in for the Sunmi printerx enum Align. */
public enum Align {
    LEFT, CENTER, RIGHT
}
