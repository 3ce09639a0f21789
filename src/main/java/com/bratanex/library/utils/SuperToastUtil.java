package com.bratanex.library.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class SuperToastUtil {
    /**
     * A worker thread with no looper gets one prepared so building the toast does not throw; this
     * method never calls Looper.loop.
     */
    public static void showToast(Context context, String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {// 非UI线程
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }
        Toasty.info(context, text, Toast.LENGTH_SHORT,true).show();
    }

    public static void showToast(Context context, String text, int displayDuration, int gravity, int xOffset, int yOffset) {
        if (Looper.myLooper() != Looper.getMainLooper()) {// 非UI线程
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }
        Toasty.info(context, text, Toast.LENGTH_SHORT,true).show();
    }
}
