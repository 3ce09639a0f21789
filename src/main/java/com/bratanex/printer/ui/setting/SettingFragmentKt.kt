/*
 * Declares the file-private log tag for the settings page.
 */
package com.bratanex.printer.ui.setting

private const val TAG = "设置页"
