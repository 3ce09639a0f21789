package com.sunmi.printerx.enums;

/** Stand-in for the Sunmi printerx enum ErrorLevel. */
public enum ErrorLevel {
    L, M, Q, H
}
