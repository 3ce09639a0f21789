/*
 * Reports whether the device screen is on, using the system PowerManager obtained from the
 * application instance.
 */
package com.bratanex.printer.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.bratanex.printer.app.AppApplication

object ScreenUtils {
    /**
     * 判断屏幕是否在亮屏状态
     */
    fun isScreenOn():Boolean {
        val powerManager = AppApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
        var isScreenOn = false
        // The two branches cover every SDK level, so the false default is always overwritten.
        if (Build.VERSION.SDK_INT >= 20) { // API 20
            isScreenOn = powerManager.isInteractive
        } else if (Build.VERSION.SDK_INT < 20) {
            isScreenOn = powerManager.isScreenOn
        }
        return isScreenOn
    }
}
