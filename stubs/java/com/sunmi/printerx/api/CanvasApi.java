package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.SdkException;
import com.sunmi.printerx.style.BarcodeStyle;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.QrStyle;
import com.sunmi.printerx.style.TextStyle;

import java.util.ArrayList;
import java.util.List;

import standin.PrintedOutput;

/**
 * Stand-in for the Sunmi printerx label canvas: it collects what is rendered on the canvas and
 * appends it to the printed-output file when the canvas is printed.
 */
public class CanvasApi {
    private final List<String> canvas = new ArrayList<>();

    public void initCanvas(BaseStyle style) {
        canvas.clear();
        canvas.add("canvas " + style);
    }

    public void renderText(String text, TextStyle style) {
        canvas.add("text " + style + ": " + text);
    }

    public void renderBarCode(String content, BarcodeStyle style) {
        canvas.add("barcode " + style + ": " + content);
    }

    public void renderQrCode(String content, QrStyle style) {
        canvas.add("qrcode " + style + ": " + content);
    }

    public void renderBitmap(Bitmap bitmap, BitmapStyle style) {
        canvas.add("image " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + style);
    }

    /**
     * The result is reported at once with code 0 and no printer state is checked, unlike the real
     * SDK, which reports the printer's own outcome.
     */
    public void printCanvas(int copies, PrintResult result) throws SdkException {
        if (canvas.isEmpty()) throw new SdkException("canvas not initialised");
        for (int i = 0; i < copies; i++) {
            for (String line : canvas) PrintedOutput.append("Sunmi", line);
        }
        PrintedOutput.append("Sunmi", "print " + copies);
        if (result != null) result.onResult(0, "printed");
    }
}
