/*
 * Bundles one AppGoods to print with an optional NewRecord, category and class names, a template
 * code that defaults to "0" and a string map; equality covers all seven properties.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord

data class PrintEntity(var isMakeUp: Boolean = false,
                       var goods: AppGoods,//商品
                       var record: NewRecord? = null,
                       var categoryName: String = "",
                       var classesName: String = "",
                       var templateCode: String = "0",
                       var goodsStr: Map<String, String> = hashMapOf())
