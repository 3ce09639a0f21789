package com.rt.printerlibrary.bean;

/** Stand-in for the Rongta SDK's label size (mm). */
public class LableSizeBean {
    public final int width;
    public final int height;

    public LableSizeBean(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
