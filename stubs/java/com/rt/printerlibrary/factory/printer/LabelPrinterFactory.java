package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

/** Stand-in for the Rongta SDK's label printer factory. */
public class LabelPrinterFactory {
    public RTPrinter<Object> create() {
        return new RTPrinter<>();
    }
}
