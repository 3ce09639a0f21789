/*
 * Declares a file-private constant log tag for this package.
 */
package com.bratanex.printer.db

private const val TAG = "物料数据库层"
