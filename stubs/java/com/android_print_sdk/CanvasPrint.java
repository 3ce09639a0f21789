package com.android_print_sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the SPRT SDK's label canvas: text is drawn on a white bitmap as wide as the paper
 * and as high as the text needs, which the caller sends to the printer as a raster image.
 */
public class CanvasPrint {
    private static final int MAX_HEIGHT = 2000;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bottom;

    public void init(PrinterType type) {
        bitmap = Bitmap.createBitmap(type.dots, MAX_HEIGHT, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        bottom = 1;
    }

    public void setFontProperty(FontProperty font) {
        paint.setTextSize(font.size);
        int style = (font.bold ? Typeface.BOLD : 0) | (font.italic ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(font.typeface, style));
        paint.setUnderlineText(font.underline);
        paint.setStrikeThruText(font.strikeThrough);
    }

    /** (x, y) is the top left of the text. */
    public void drawText(int x, int y, String text) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, x, y - metrics.ascent, paint);
        bottom = Math.min(MAX_HEIGHT, Math.max(bottom, (int) Math.ceil(y - metrics.ascent + metrics.descent)));
    }

    public Bitmap getCanvasImage() {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bottom);
    }
}
