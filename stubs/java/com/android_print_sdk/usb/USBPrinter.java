package com.android_print_sdk.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.android_print_sdk.CanvasPrint;
import standin.CommandText;
import standin.PrintedOutput;

/**
 * Stand-in for the SPRT SDK's USB printer (a device that can't be had): it lists the attached USB
 * devices to the caller's Handler (message 100, one per device), opens the device it is given when
 * the app holds the USB permission, answers status as a ready printer, and appends the ESC/POS it
 * receives to the printed-output file, with the text that the SDK's canvas drew on a raster image.
 */
public class USBPrinter {
    private static final int DEVICE = 100;
    private final UsbManager usbManager;
    private UsbDevice currentDevice;
    private CommandText received;
    private String name;

    public USBPrinter(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public void getDeviceList(Handler handler) {
        if (usbManager == null) return;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            handler.obtainMessage(DEVICE, device).sendToTarget();
        }
    }

    public boolean openConnection(UsbDevice device) {
        closeConnection();
        if (device == null || usbManager == null || !usbManager.hasPermission(device)) return false;
        currentDevice = device;
        name = "SPRT USB " + device.getDeviceName();
        received = new CommandText(name, "GB18030");
        return true;
    }

    public void closeConnection() {
        currentDevice = null;
        received = null;
    }

    public boolean isConnected() {
        return received != null;
    }

    /** 0 is a ready printer; -1 a closed connection. */
    public int getPrinterStatus() {
        return received == null ? -1 : 0;
    }

    public UsbDevice getCurrentDevice() {
        return currentDevice;
    }

    public void printByteData(byte[] data) {
        if (received == null) return;
        received.write(data);
        // a raster image's header (GS v 0): the text that the SDK's canvas drew on an image of that size
        if (data.length == 8 && data[0] == 0x1D && data[1] == 'v' && data[2] == '0') {
            String texts = CanvasPrint.textsOf((data[4] & 0xFF) | (data[5] & 0xFF) << 8, (data[6] & 0xFF) | (data[7] & 0xFF) << 8);
            if (texts != null) PrintedOutput.append(name, "image text: " + texts);
        }
    }
}
