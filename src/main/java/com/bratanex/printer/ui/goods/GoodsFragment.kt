package com.bratanex.printer.ui.goods

//物料Fragment
const val GOODS_TAG = "GoodsFragment"
/**
 * Visible only in this file, unlike the public GOODS_TAG.
 */
private val TAG = "物料页面"
