package com.bratanex.printer.ui.activity

/**
 * 选择照片请求码
 */
private const val REQUEST_ALBUM = 2
/**
 * 拍照请求码
 */
private const val REQUEST_CAMERA = 1

/**
 * TAG
 */
private const val TAG = "闹钟任务上传"
