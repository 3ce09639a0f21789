/*
 * Declares the file-private log tag for dialog utilities.
 */
package com.bratanex.printer.utils

private const val TAG = "DialogUtils"
