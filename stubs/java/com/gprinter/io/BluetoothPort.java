package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;

import com.gprinter.bean.PrinterDevices;

/** Stand-in for the Gprinter SDK's Bluetooth port: it opens for any valid MAC address. */
public class BluetoothPort extends PortManager {
    public BluetoothPort(PrinterDevices devices) {
        super(devices);
    }

    @Override
    protected String address() {
        String mac = devices.getMacAddress();
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac) ? mac : null;
    }
}
