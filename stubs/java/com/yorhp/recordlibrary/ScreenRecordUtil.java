package com.yorhp.recordlibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the screen-capture library (screen recording through MediaProjection can't be had):
 * the screenshot is the given activity's window drawn into a bitmap, and the callback runs on a
 * worker thread once capture has started. The window is drawn on the main thread, which owns it.
 */
public class ScreenRecordUtil {
    private static final ScreenRecordUtil INSTANCE = new ScreenRecordUtil();
    private Activity activity;

    public static ScreenRecordUtil getInstance() {
        return INSTANCE;
    }

    public void screenShot(Activity activity, Runnable onStarted) {
        this.activity = activity;
        new Thread(onStarted, "screen-shot").start();
    }

    /** The window as it is now, or null before screenShot or after destroy. */
    public Bitmap getScreenShot() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            FutureTask<Bitmap> shot = new FutureTask<>(this::getScreenShot);
            new Handler(Looper.getMainLooper()).post(shot);
            try {
                return shot.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                return null;
            }
        }
        Activity current = activity;
        if (current == null) return null;
        View view = current.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void destroy() {
        activity = null;
    }
}
