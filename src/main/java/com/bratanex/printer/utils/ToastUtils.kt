/*
 * Shows Toasty info, error, success and warning toasts from any thread: on the main thread the
 * toast is shown at once, otherwise the same call is posted to a handler on the main looper. Each
 * toast shows its icon, and only warnings can use the short duration.
 */
package com.bratanex.printer.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import es.dmoral.toasty.Toasty

object ToastUtils {
    /**
     * Created lazily on the first off-main-thread call; binding it to the main looper makes posted
     * toasts run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * 显示info消息
     */
    fun showInfo(context: Context, text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toasty.info(context, text, Toasty.LENGTH_LONG, true).show()
        } else {
            handler.post { Toasty.info(context, text, Toasty.LENGTH_LONG, true).show() }
        }
    }

    fun showError(context: Context, text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toasty.error(context, text, Toasty.LENGTH_LONG, true).show()
        } else {
            handler.post { Toasty.error(context, text, Toasty.LENGTH_LONG, true).show() }
        }
    }

    fun showSuccess(context: Context, text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toasty.success(context, text, Toasty.LENGTH_LONG, true).show()
        } else {
            handler.post { Toasty.success(context, text, Toasty.LENGTH_LONG, true).show() }
        }
    }

    fun showWarn(context: Context, text: String) {
        showWarn(context, text, true)
    }

    /**
     * isLong false selects LENGTH_SHORT; the two-argument overload always passes true.
     */
    fun showWarn(context: Context, text: String, isLong: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toasty.warning(context, text, if (isLong) Toasty.LENGTH_LONG else Toasty.LENGTH_SHORT, true).show()
        } else {
            handler.post { Toasty.warning(context, text, if (isLong) Toasty.LENGTH_LONG else Toasty.LENGTH_SHORT, true).show() }
        }
    }
}
