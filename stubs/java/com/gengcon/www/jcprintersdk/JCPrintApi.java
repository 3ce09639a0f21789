package com.gengcon.www.jcprintersdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.gengcon.www.jcprintersdk.callback.Callback;

/**
 * Stand-in for the JingChen (NIIMBOT) printer SDK (the printer is a device that can't be had): it
 * opens any valid Bluetooth address it is given and reports the result to the callback (0 = opened,
 * -1 = not).
 */
public class JCPrintApi {
    private static final JCPrintApi INSTANCE = new JCPrintApi();
    private Callback callback;
    private Application application;

    public static JCPrintApi getInstance(Callback callback) {
        INSTANCE.callback = callback;
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The stand-in draws no images itself, so there is no image processing to set up. */
    public void initImageProcessingDefault(String fontPath, String defaultFamily) {
    }

    public int openPrinterByAddress(String address) {
        boolean open = application != null && address != null
                && BluetoothAdapter.checkBluetoothAddress(address.toUpperCase());
        if (callback != null) {
            if (open) callback.onConnectSuccess(address);
            else callback.onDisConnect();
        }
        return open ? 0 : -1;
    }
}
