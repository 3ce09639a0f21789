package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;

/** Stand-in for the Rongta SDK's Wi-Fi connection factory. */
public class WiFiFactory {
    public PrinterInterface<WiFiConfigBean> create() {
        return new PrinterInterface<>();
    }
}
