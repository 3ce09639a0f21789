package com.rt.printerlibrary.enumerate;

/** Stand-in for the Rongta SDK's text rotation (degrees). */
public enum PrintRotation {
    Rotate0(0);

    public final int degrees;

    PrintRotation(int degrees) {
        this.degrees = degrees;
    }
}
