package com.ixdadex.utils;

/** Stand-in for the IxdaDex device SDK's label specification (width and height in mm, gap in mm). */
public class XBConfig {
    private final int width;
    private final int height;
    private final int gap;

    public XBConfig(int width, int height, int gap) {
        this.width = width;
        this.height = height;
        this.gap = gap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGap() {
        return gap;
    }
}
