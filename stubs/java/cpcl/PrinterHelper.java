package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;

import standin.PrintedOutput;

/**
 * Stand-in for the HPRT CPCL printer SDK (the printer is a device that can't be had): its port
 * opens for a valid Bluetooth MAC, the printer answers status as ready (0), and each CPCL command
 * it is sent is appended to the printed-output file (an image as its size). Methods return 0 on
 * success and -1 when the port is closed.
 */
public class PrinterHelper {
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String TEXT180 = "TEXT180";
    public static final String TEXT270 = "TEXT270";
    public static final String BARCODE = "BARCODE";

    private static String port;

    public static int portOpenBT(Context context, String mac) {
        port = mac != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase()) ? mac : null;
        return port == null ? -1 : 0;
    }

    public static void portClose() {
        port = null;
    }

    public static int getstatus() {
        return port == null ? -1 : 0;
    }

    private static int send(String command) {
        if (port == null) return -1;
        PrintedOutput.append("HPRT " + port, command);
        return 0;
    }

    public static int Country(String country) {
        return send("COUNTRY " + country);
    }

    public static int PageWidth(String width) {
        return send("PAGE-WIDTH " + width);
    }

    public static int printAreaSize(String offset, String horizontalDpi, String verticalDpi, String height, String quantity) {
        return send("! " + offset + " " + horizontalDpi + " " + verticalDpi + " " + height + " " + quantity);
    }

    public static int SetMag(String width, String height) {
        return send("SETMAG " + width + " " + height);
    }

    public static int PrintTextCPCL(String command, int font, String x, String y, String text, int bold,
                                    boolean center, int size) {
        if (center) send("CENTER");
        if (bold > 0) send("SETBOLD " + bold);
        int result = send(command + " " + font + " " + size + " " + x + " " + y + " " + text);
        if (bold > 0) send("SETBOLD 0");
        if (center) send("LEFT");
        return result;
    }

    public static int PrintQR(String command, String x, String y, String model, String unitSize, String data) {
        send(command + " QR " + x + " " + y + " M " + model + " U " + unitSize);
        send("MA," + data);
        return send("ENDQR");
    }

    public static int printBitmapCPCL(Bitmap bitmap, int x, int y, int type, int compress, int light) {
        return send("EG " + (bitmap.getWidth() + 7) / 8 + " " + bitmap.getHeight() + " " + x + " " + y
                + " [image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
    }

    public static int Form() {
        return send("FORM");
    }

    public static int Print() {
        return send("PRINT");
    }
}
