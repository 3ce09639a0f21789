package com.example.print_sdk.enums;

/** Stand-in for the serial printer SDK's alignments (ESC a 0 / 1 / 2). */
public enum ALIGN_MODE {
    ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
}
