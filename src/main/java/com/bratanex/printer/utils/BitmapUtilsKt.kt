package com.bratanex.printer.utils

/**
 * Internal log tag for the utils package, holding BitmapUtils' fully qualified class name.
 */
internal val TAG = BitmapUtils::class.java.getName()
