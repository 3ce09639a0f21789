package com.sunmi.printerx.enums;

/** Stand-in for the Sunmi printerx enum Status. */
public enum Status {
    READY, OFFLINE, COMM, ERR_PAPER_OUT, ERR_PAPER_JAM, ERR_PAPER_MISMATCH, ERR_PRINTER_HOT, ERR_MOTOR_HOT, ERR_COVER, ERR_COVER_INCOMPLETE, ERR_CUTTER
}
