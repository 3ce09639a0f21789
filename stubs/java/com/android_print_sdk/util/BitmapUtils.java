package com.android_print_sdk.util;

import android.graphics.Bitmap;

/** Stand-in for the SPRT SDK's bitmap helper. */
public class BitmapUtils {
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, newWidth), Math.max(1, newHeight), true);
    }
}
