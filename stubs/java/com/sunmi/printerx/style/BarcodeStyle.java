package com.sunmi.printerx.style;

/** Stand-in for the Sunmi printerx bar code style. */
public class BarcodeStyle {
    private int posX;
    private int posY;
    private int barHeight;

    public static BarcodeStyle getStyle() {
        return new BarcodeStyle();
    }

    public BarcodeStyle setPosX(int posX) {
        this.posX = posX;
        return this;
    }

    public BarcodeStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    public BarcodeStyle setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        return this;
    }

    @Override
    public String toString() {
        return "(" + posX + "," + posY + ") height=" + barHeight;
    }
}
