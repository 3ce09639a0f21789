package com.gengcon.www.jcprintersdk.callback;

/** Stand-in for the JingChen printer SDK's printer event callback. */
public interface Callback {
    void onConnectSuccess(String address);

    void onDisConnect();

    void onElectricityChange(int electricity);

    void onCoverStatus(int status);

    void onPaperStatus(int status);

    void onRfidReadStatus(int status);

    void onPrinterIsFree(int status);

    void onHeartDisConnect();

    void onFirmErrors();
}
