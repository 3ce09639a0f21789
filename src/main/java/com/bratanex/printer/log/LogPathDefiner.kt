/*
 * Gives Logback the log directory, fs/logs under the external storage root, and logs that path to
 * Logcat each time it is requested.
 */
package com.bratanex.printer.log

import android.os.Environment
import android.util.Log
import ch.qos.logback.core.PropertyDefinerBase

private const val TAG = "日志文件路径"

/**
 *  LOG日志路径.
 */
class LogPathDefiner : PropertyDefinerBase() {

    override fun getPropertyValue(): String {
        // 日志根目录
        val logPath = "${Environment.getExternalStorageDirectory().path}/fs/logs/"
        Log.i(TAG, "日志路径:$logPath")
        return logPath
    }
}
