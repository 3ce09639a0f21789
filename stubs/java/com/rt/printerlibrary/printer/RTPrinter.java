package com.rt.printerlibrary.printer;

import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.observer.PrinterObserverManager;

import standin.CommandText;

/**
 * Stand-in for a Rongta label printer on Wi-Fi (a device that can't be had): it accepts a
 * connection to any IP and port it is given, reports the state to the observers as the SDK does,
 * and appends the TSPL it receives to the printed-output file. Connection settings are not typed
 * by T, since the callers hold an {@code RTPrinter<*>}.
 */
public class RTPrinter<T> {
    private PrinterInterface<?> printerInterface;
    private CommandText received;

    public PrinterInterface<?> getPrinterInterface() {
        return printerInterface;
    }

    public void setPrinterInterface(PrinterInterface<?> printerInterface) {
        this.printerInterface = printerInterface;
    }

    public void connect(Object configObject) throws Exception {
        WiFiConfigBean config = (WiFiConfigBean) configObject;
        if (config == null || config.ip == null || config.ip.trim().isEmpty() || config.port <= 0) {
            received = null;
            PrinterObserverManager.getInstance().notifyState(printerInterface, 0);
            return;
        }
        received = new CommandText("Rongta " + config, "GBK");
        PrinterObserverManager.getInstance().notifyState(printerInterface, 1);
    }

    public void disConnect() {
        received = null;
        PrinterObserverManager.getInstance().notifyState(printerInterface, 0);
    }

    public void writeMsgAsync(byte[] msg) {
        if (received != null) received.write(msg);
    }
}
