@file:JvmName("LogUploadApiKt")

package com.bratanex.printer.http.api

/**
 * Log tag for the upload code; internal, so it is visible across the module.
 */
internal const val TAG = "日志上传接口"
