/*
 * Bundles brand and store ids, materials to add, and ids to remove.
 */
package com.bratanex.printer.entity.goods

class MaterialCollectPostBean {
    var brandId: Long = 0
    var storeId: Long = 0
    var addList: List<MaterialCollect> = emptyList()
    var removeIdList: List<Long> = emptyList()
}
