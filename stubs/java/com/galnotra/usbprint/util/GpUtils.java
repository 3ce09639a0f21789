package com.galnotra.usbprint.util;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;

import standin.MonoBitmap;

/** Stand-in for the USB label printer SDK's bitmap helpers that Label uses. */
public class GpUtils {
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** The TSPL BITMAP command that draws the bitmap at (x, y). */
    public static byte[] printTscDraw(int x, int y, Bitmap bitmap) {
        byte[] header = ("BITMAP " + x + "," + y + "," + (bitmap.getWidth() + 7) / 8 + "," + bitmap.getHeight()
                + ",0,").getBytes(StandardCharsets.US_ASCII);
        byte[] rows = MonoBitmap.rows(bitmap, false);
        byte[] command = new byte[header.length + rows.length + 2];
        System.arraycopy(header, 0, command, 0, header.length);
        System.arraycopy(rows, 0, command, header.length, rows.length);
        command[command.length - 2] = '\r';
        command[command.length - 1] = '\n';
        return command;
    }
}
