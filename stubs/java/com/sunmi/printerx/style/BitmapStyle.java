package com.sunmi.printerx.style;

/** Stand-in for the Sunmi printerx bitmap style. */
public class BitmapStyle {
    private int posX;
    private int posY;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setPosX(int posX) {
        this.posX = posX;
        return this;
    }

    public BitmapStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    @Override
    public String toString() {
        return "at (" + posX + "," + posY + ")";
    }
}
