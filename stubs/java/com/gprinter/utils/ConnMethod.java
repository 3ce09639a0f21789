package com.gprinter.utils;

/** Stand-in for the Gprinter SDK's connection kinds. */
public enum ConnMethod {
    BLUETOOTH, USB
}
