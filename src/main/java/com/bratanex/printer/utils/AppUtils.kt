package com.bratanex.printer.utils

import android.content.Context
import android.content.Intent
import android.os.Process
import com.bratanex.printer.BuildConfig

object AppUtils {

    /**
     * True only in a debug build, where a failed print still saves records and the password
     * prompt accepts an empty password. Kotlin reads it both as a property and as isDebug().
     */
    @get:JvmName("isDebugBuild")
    val isDebug: Boolean
        get() = isDebug()

    fun isDebug(): Boolean = BuildConfig.DEBUG

    /**
     * Starts the launcher activity in a new task and ends this process, so settings such as the
     * theme are applied from scratch.
     */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}
