/*
 * Shows short info-style Toasty messages, with icons enabled, from any thread. Off the main thread
 * the toast is handed to the main looper; on it, the toast is shown directly.
 */
package com.bratanex.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class SuperToastUtil {
    /**
     * Off the main thread the toast is posted to the main looper, which shows it.
     */
    public static void showToast(Context context, String text) {
        // Looper.myLooper() is null on a thread without a looper, which also differs from the main
        // looper, so such threads take the posting path too.
        if (Looper.myLooper() != Looper.getMainLooper()) {// 非UI线程
            new Handler(Looper.getMainLooper()).post(() -> Toasty.info(context, text, Toast.LENGTH_SHORT,true).show());
            return;
        }
        // Already on the main thread, so the toast is built and shown at once.
        Toasty.info(context, text, Toast.LENGTH_SHORT,true).show();
    }

    public static void showToast(Context context, String text, int displayDuration, int gravity, int xOffset, int yOffset) {
        if (Looper.myLooper() != Looper.getMainLooper()) {// 非UI线程
            new Handler(Looper.getMainLooper()).post(() -> Toasty.info(context, text, Toast.LENGTH_SHORT,true).show());
            return;
        }
        Toasty.info(context, text, Toast.LENGTH_SHORT,true).show();
    }
}
