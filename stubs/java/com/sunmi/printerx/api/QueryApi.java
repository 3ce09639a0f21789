package com.sunmi.printerx.api;

import com.sunmi.printerx.enums.Status;

/** Stand-in for the Sunmi printerx status query: the stand-in printer is always ready. */
public class QueryApi {
    public Status getStatus() {
        return Status.READY;
    }
}
