package com.rt.printerlibrary.enumerate;

/** Stand-in for the Rongta SDK's print direction (TSPL DIRECTION 0 / 1). */
public enum PrintDirection {
    NORMAL, REVERSE
}
