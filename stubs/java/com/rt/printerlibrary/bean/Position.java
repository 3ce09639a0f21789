package com.rt.printerlibrary.bean;

/** Stand-in for the Rongta SDK's print position (dots). */
public class Position {
    public final int x;
    public final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
