package com.bratanex.printer.db

/**
 * Private to this file, so other files cannot share this log tag.
 */
private const val TAG = "打单记录数据库"
