package com.android_print_sdk;

/** Stand-in for the SPRT SDK's paper widths (dots across the head). */
public enum PrinterType {
    Printer_58(384);

    final int dots;

    PrinterType(int dots) {
        this.dots = dots;
    }
}
