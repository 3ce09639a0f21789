/*
 * Event object carrying one connected flag, false until setConnect runs.
 */
package com.bratanex.printer.event;

public class PrinterIconEvent {

    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

}
