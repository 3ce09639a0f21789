package com.printer.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;

import standin.PrintedOutput;

/**
 * Stand-in for the SPRT SDK's printer connection (the printer is a device that can't be had): it
 * opens for the Bluetooth or USB device it is given, sends the result to the caller's Handler
 * (101 connected, 102 failed), answers status as a ready printer, and appends the labels it is
 * sent to the printed-output file: TSPL text as it is, the label calls as one line each.
 */
public class PrinterInstance {
    private static final int CONNECTED = 101;
    private static final int FAILED = 102;

    private final String address;
    private final Handler handler;
    private boolean open;

    private PrinterInstance(String address, Handler handler) {
        this.address = address;
        this.handler = handler;
    }

    public static PrinterInstance getPrinterInstance(BluetoothDevice device, Handler handler) {
        return new PrinterInstance(device == null ? null : device.getAddress(), handler);
    }

    public static PrinterInstance getPrinterInstance(Context context, UsbDevice device, Handler handler) {
        return new PrinterInstance(device == null ? null : device.getDeviceName(), handler);
    }

    public boolean openConnection() {
        open = address != null;
        if (handler != null) handler.obtainMessage(open ? CONNECTED : FAILED).sendToTarget();
        return open;
    }

    public void closeConnection() {
        open = false;
    }

    /** 0 is a ready printer; -1 an unknown state (not connected). */
    public int getPrintingStatus(int timeoutMs) {
        return open ? 0 : -1;
    }

    private void send(String line) {
        if (open) PrintedOutput.append("SPRT " + address, line);
    }

    public void pageSetup(PrinterConstants.LablePaperType paperType, int width, int height) {
        send("page " + paperType.mm + "mm " + width + "x" + height);
    }

    public void drawText(int x, int y, String text, PrinterConstants.LableFontSize size,
                         PrinterConstants.PRotate rotate, int bold, int underline, int reverse) {
        send("text (" + x + "," + y + ") size=" + size.dots + " rotate=" + rotate.degrees
                + (bold == 1 ? " bold" : "") + ": " + text);
    }

    public void print(PrinterConstants.PRotate rotate, int copies) {
        send("print " + copies + " rotate=" + rotate.degrees);
    }

    public void pageSetupTSPL(int unit, int width, int height) {
        send("SIZE " + width + " dot," + height + " dot");
    }

    public void printText(String text) {
        for (String line : text.split("\r?\n")) {
            if (!line.isEmpty()) send(line);
        }
    }

    public void drawTextTSPL(int x, int y, boolean chineseFont, int xMultiplication, int yMultiplication,
                             PrinterConstants.PRotate rotate, String text) {
        send("TEXT " + x + "," + y + ",\"" + (chineseFont ? "TSS24.BF2" : "3") + "\"," + rotate.degrees + ","
                + Math.max(1, xMultiplication) + "," + Math.max(1, yMultiplication) + ",\"" + text + "\"");
    }

    public void printTSPL(int sets, int copies) {
        send("PRINT " + sets + "," + copies);
    }
}
