package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

/** Stand-in for the Rongta SDK's connection observer (state 1 = connected, 0 = disconnected). */
public interface PrinterObserver {
    void printerObserverCallback(PrinterInterface<?> printerInterface, int state);

    void printerReadMsgCallback(PrinterInterface<?> printerInterface, byte[] bytes);
}
