package com.bratanex.printer.ui.print

/**
 * File-private log tag, separate from the TAG in other files of this package.
 */
private const val TAG = "打印逻辑"
