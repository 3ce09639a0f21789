package com.galnotra.usbprint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Stand-in for the USB label printer SDK's text-to-bitmap helper that Label uses. */
public class BitmapUtil {
    private static final float TEXT_SIZE_SP = 16;

    /** Black text on white, wrapped to the given width, as high as the text needs. */
    public static Bitmap StringToBitmap(Context context, String text, int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }
}
