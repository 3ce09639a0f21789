package com.sunmi.printerx.api;

import com.sunmi.printerx.enums.Status;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the Sunmi printerx status query: the stand-in printer is ready while the SDK holds
 * it, and reads a broken link (COMM) once the SDK is destroyed.
 */
public class QueryApi {
    private final BooleanSupplier held;

    public QueryApi(BooleanSupplier held) {
        this.held = held;
    }

    public Status getStatus() {
        return held.getAsBoolean() ? Status.READY : Status.COMM;
    }
}
