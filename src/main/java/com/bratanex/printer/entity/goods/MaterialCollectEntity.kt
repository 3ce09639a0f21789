/*
 * Pairs a response code with a list of MaterialCollect records.
 */
package com.bratanex.printer.entity.goods

class MaterialCollectEntity(
    var code: String = "",
    var data: List<MaterialCollect> = listOf()
) {
}
