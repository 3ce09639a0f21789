package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.ErrorLevel;

/** Stand-in for the Sunmi printerx QR code style. */
public class QrStyle {
    private int posX;
    private int posY;
    private int dot;
    private ErrorLevel errorLevel = ErrorLevel.L;
    private Align align = Align.LEFT;

    public static QrStyle getStyle() {
        return new QrStyle();
    }

    public QrStyle setPosX(int posX) {
        this.posX = posX;
        return this;
    }

    public QrStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    public QrStyle setDot(int dot) {
        this.dot = dot;
        return this;
    }

    public QrStyle setErrorLevel(ErrorLevel errorLevel) {
        this.errorLevel = errorLevel;
        return this;
    }

    public QrStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    @Override
    public String toString() {
        return "(" + posX + "," + posY + ") dot=" + dot + " level=" + errorLevel + " " + align;
    }
}
