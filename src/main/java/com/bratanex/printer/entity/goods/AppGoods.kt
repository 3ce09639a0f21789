package com.bratanex.printer.entity.goods

/**
 * Log tag, private to this file.
 */
private const val TAG = "物料信息表"
