package com.bratanex.printer.ui.activity

/**
 * File-private constant for the home screen.
 */
private const val TAG = "首页"
