package com.printer.sdk;

/** Stand-in for the SPRT SDK's printer constants. */
public class PrinterConstants {
    public enum PRotate {
        Rotate_0(0);
        final int degrees;

        PRotate(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum LablePaperType {
        Size_58mm(58);
        final int mm;

        LablePaperType(int mm) {
            this.mm = mm;
        }
    }

    public enum LableFontSize {
        Size_24(24), Size_32(32), Size_48(48), Size_64(64), Size_72(72), Size_96(96);
        final int dots;

        LableFontSize(int dots) {
            this.dots = dots;
        }
    }
}
