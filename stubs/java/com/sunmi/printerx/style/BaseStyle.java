package com.sunmi.printerx.style;

/** Stand-in for the Sunmi printerx canvas size style (dots). */
public class BaseStyle {
    private int width;
    private int height;

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }

    public BaseStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
