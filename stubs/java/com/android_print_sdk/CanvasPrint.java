package com.android_print_sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Stand-in for the SPRT SDK's label canvas: text is drawn on a white bitmap as wide as the paper
 * and as high as the text needs, which the caller sends to the printer as a raster image. It keeps
 * the texts of the last image it handed out, which the stand-in printer, reading no pixels,
 * records with a raster image of that size.
 */
public class CanvasPrint {
    private static final int MAX_HEIGHT = 2000;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bottom;
    private final StringBuilder drawn = new StringBuilder();
    private static String lastTexts;
    private static int lastWidth;
    private static int lastHeight;

    public void init(PrinterType type) {
        bitmap = Bitmap.createBitmap(type.dots, MAX_HEIGHT, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        bottom = 1;
        drawn.setLength(0);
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
        drawn.append(drawn.length() == 0 ? "" : " | ").append(text);
    }

    public Bitmap getCanvasImage() {
        Bitmap image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bottom);
        synchronized (CanvasPrint.class) {
            lastTexts = drawn.toString();
            lastWidth = image.getWidth();
            lastHeight = image.getHeight();
        }
        return image;
    }

    /** The texts of the last image handed out, if it takes widthBytes a row and height rows. */
    public static synchronized String textsOf(int widthBytes, int height) {
        return (lastWidth + 7) / 8 == widthBytes && lastHeight == height ? lastTexts : null;
    }
}
