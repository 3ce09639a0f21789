package com.example.print_sdk.enums;

/** Stand-in for the serial printer SDK's bar code kinds, with their ESC/POS GS k numbers. */
public enum BARCODE_1D_TYPE {
    UPCA(65), UPCE(66), EAN13(67), EAN8(68), CODE39(69), CODE93(72), CODE128(73);

    public final int m;

    BARCODE_1D_TYPE(int m) {
        this.m = m;
    }
}
