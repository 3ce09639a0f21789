package com.bratanex.printer.ui.print

const val PRINT_TAG = "PRINT_TAG"
/**
 * File-private so each file in this package can declare its own TAG.
 */
private const val TAG = "打印页面"
