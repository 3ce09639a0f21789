package tspl;

import android.bluetooth.BluetoothAdapter;

import standin.PrintedOutput;

/**
 * Stand-in for the HPRT TSPL printer SDK (the printer is a device that can't be had): its port
 * opens for "Bluetooth,&lt;MAC&gt;" with a valid MAC, the printer answers status as ready (0), and
 * each TSPL command it is sent is appended to the printed-output file. Methods return 0 on success
 * and -1 when the port is closed.
 */
public class HPRTPrinterHelper {
    private static String port;

    public static int PortOpen(String portSetting) {
        String[] parts = portSetting == null ? new String[0] : portSetting.split(",", 2);
        if (parts.length == 2 && "Bluetooth".equalsIgnoreCase(parts[0].trim())
                && BluetoothAdapter.checkBluetoothAddress(parts[1].trim().toUpperCase())) {
            port = parts[1].trim();
            return 0;
        }
        return -1;
    }

    public static void PortClose() {
        port = null;
    }

    public static int getPrinterStatus() {
        return port == null ? -1 : 0;
    }

    private static int send(String command) {
        if (port == null) return -1;
        PrintedOutput.append("HPRT " + port, command);
        return 0;
    }

    public static int printAreaSize(String width, String height) {
        return send("SIZE " + width + " mm," + height + " mm");
    }

    public static int CLS() {
        return send("CLS");
    }

    public static int Print(String sets, String copies) {
        return send("PRINT " + sets + "," + copies);
    }

    public static int printQRcode(String data) {
        return send("QRCODE \"" + data + "\"");
    }

    public static int printBarcode(String data) {
        return send("BARCODE \"128\",\"" + data + "\"");
    }

    public static int printText(String x, String y, String font, String rotation, String xMultiplication,
                                String yMultiplication, String text) {
        return send("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplication + ","
                + yMultiplication + ",\"" + text + "\"");
    }

    /** A text in a scalable font of the given size (points). */
    public static int printText(String x, String y, String font, String rotation, int size, String text) {
        return send("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + size + "," + size
                + ",\"" + text + "\"");
    }
}
