package com.bratanex.printer.ui.dispose

/**
 * Top-level constant, so it is usable without a fragment instance.
 */
const val DISPOSE_GOODS_TAG = "dispose_goods_tag"
