package com.example.print_sdk;

/** Stand-in for the serial printer SDK's print helper; the code only declares a field of it. */
public class PrintUtil {
}
