package com.rt.printerlibrary.enumerate;

/** Stand-in for the Rongta SDK's TSPL font names. */
public enum TscFontTypeEnum {
    Font_TSS24_BF2_For_Simple_Chinese("TSS24.BF2");

    public final String font;

    TscFontTypeEnum(String font) {
        this.font = font;
    }
}
