package com.rt.printerlibrary.bean;

/** Stand-in for the Rongta SDK's Wi-Fi connection settings (printer IP and port). */
public class WiFiConfigBean {
    public final String ip;
    public final int port;

    public WiFiConfigBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
