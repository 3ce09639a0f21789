package com.dorvafen.yapi.device.printer;

/** Stand-in for the POS device's print line: a text and its font size. */
public class MulPrintStrEntity {
    private final String str;
    private final int fontSize;

    public MulPrintStrEntity(String str, int fontSize) {
        this.str = str;
        this.fontSize = fontSize;
    }

    public String getStr() {
        return str;
    }

    public int getFontSize() {
        return fontSize;
    }
}
