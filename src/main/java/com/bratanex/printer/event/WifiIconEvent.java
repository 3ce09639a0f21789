/*
 * Event object carrying one network-online flag, false until setNetworkOnline is called.
 */
package com.bratanex.printer.event;

public class WifiIconEvent {

    boolean isNetworkOnline;

    public boolean isNetworkOnline() {
        return isNetworkOnline;
    }

    public void setNetworkOnline(boolean networkOnline) {
        isNetworkOnline = networkOnline;
    }
}
