package com.gprinter.utils;

import com.gprinter.bean.PrinterDevices;

/** Stand-in for the Gprinter SDK's connection callback. */
public interface CallbackListener {
    void onConnecting();

    void onCheckCommand();

    void onSuccess(PrinterDevices devices);

    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();
}
