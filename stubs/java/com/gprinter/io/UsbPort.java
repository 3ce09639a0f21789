package com.gprinter.io;

import android.hardware.usb.UsbDevice;

import com.gprinter.bean.PrinterDevices;

/** Stand-in for the Gprinter SDK's USB port: it opens for the USB device it is given. */
public class UsbPort extends PortManager {
    public UsbPort(PrinterDevices devices) {
        super(devices);
    }

    @Override
    protected String address() {
        UsbDevice device = devices.getUsbDevice();
        return device == null ? null : device.getDeviceName();
    }
}
