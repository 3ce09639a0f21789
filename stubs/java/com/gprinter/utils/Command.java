package com.gprinter.utils;

/** Stand-in for the Gprinter SDK's command languages (TSC = TSPL labels). */
public enum Command {
    TSC
}
