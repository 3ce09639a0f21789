/*
 * Records a material favourite in goods_material_collect. material_id is the primary key, so each
 * material has at most one row, while id is an ordinary column.
 */
package com.bratanex.printer.entity.goods

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 物料收藏Bean
 */
@Table(
    name = "goods_material_collect"
)
class MaterialCollect {
    @Column(name = "id")
    var id: Long = 0L

    @Column(name = "ver")
    var ver: Long = 0L

    @Column(
        name = "material_id",
        isId = true,
        autoGen = false
    )
    var materialId: Long = 0L

    @Column(name = "collect_time")
    var collectTime: String = ""

    @Column(name = "state")
    var state: Int = 0
}
