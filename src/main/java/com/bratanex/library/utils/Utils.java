package com.bratanex.library.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.util.Calendar;

public class Utils {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bytes downloaded so far, total bytes and DownloadManager status of one download, in that
     * order. All three are -1 when the download is not found.
     */
    public static int[] getBytesAndStatus(DownloadManager downloadManager, long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, -1};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try (Cursor cursor = downloadManager.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        return bytesAndStatus;
    }

    /**
     * The text in black inside a black ring on white, 160 px square, for printing as an image.
     * The text size shrinks so that it fits inside the ring.
     */
    public static Bitmap getCircleBitmap(String text) {
        int size = 160;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            float textSize = 48;
            paint.setTextSize(textSize);
            float maxWidth = size * 0.7f;
            float width = paint.measureText(text);
            if (width > maxWidth) {
                paint.setTextSize(textSize * maxWidth / width);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, size / 2f, size / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        return bitmap;
    }

    /**
     * The message of a failed request for a toast, or "" when there is none.
     */
    public static String getErrMsg(String message) {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    /**
     * The day of the week as one Chinese character, "日" for Sunday to "六" for Saturday.
     */
    public static String getWeek(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int parseColorForAlphaTo10(String color) {
        return parseColorForAlpha(color, 0.10f);
    }

    public static int parseColorForAlphaTo15(String color) {
        return parseColorForAlpha(color, 0.15f);
    }

    public static int parseColorForAlphaTo80(String color) {
        return parseColorForAlpha(color, 0.80f);
    }

    /**
     * The colour (as Color.parseColor reads it) with its alpha replaced by the given fraction, so
     * 0.10 of "#20C692" gives a 10 % opaque tint. Unparsable text throws IllegalArgumentException.
     */
    private static int parseColorForAlpha(String color, float alpha) {
        int parsed = Color.parseColor(color);
        return Color.argb(Math.round(255 * alpha), Color.red(parsed), Color.green(parsed), Color.blue(parsed));
    }
}
