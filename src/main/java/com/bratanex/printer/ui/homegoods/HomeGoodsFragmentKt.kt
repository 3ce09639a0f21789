package com.bratanex.printer.ui.homegoods

/**
 * 首页名称
 */
const val HOME_GOODS_TAG: String = "HomeGoodsFragment"
