/*
 * Local xUtils table of usage estimates per store, material and unit, with a Double amount and
 * flags for small or halved quantities; the same class is the element type of RecordEstimateVO's
 * list.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * The index starts with material_id, then unit_id, so it serves queries on the material alone or
 * on material and unit together.
 */
@Table(name = "record_estimate", onCreated = "CREATE INDEX idx_material_id_unit_id ON record_estimate(material_id,unit_id)")
class RecordEstimate {

    /**
     * autoGen is true, so the database assigns this id on insert, replacing the default 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    var id: Int = 0

    /** 门店id*/
    @Column(name = "store_id")
    var storeId: Long = 0L

    /** 门店名称*/
    @Column(name = "store_name")
    var storeName: String = ""

    /** 物料id*/
    @Column(name = "material_id")
    var materialId: Long = 0L

    /** 物料名称*/
    @Column(name = "material_name")
    var materialName: String = ""

    /** 单位id*/
    @Column(name = "unit_id")
    var unitId: Long = 0L

    /** 单位名称*/
    @Column(name = "unit_name")
    var unitName: String = ""

    /** 量*/
    @Column(name = "amount")
    var amount: Double = 0.0

    /** 是否多次增加一个数量（量很少时*/
    @Column(name = "more_unit")
    var moreUnit: Boolean = false

    /** 是否变为一半量*/
    @Column(name = "more_state")
    var moreState: Boolean = false

    /** 更新时间*/
    @Column(name = "create_time")
    var createTime: Long = 0

    /** 物料详情id*/
    @Column(name = "material_detail_id")
    var materialDetailId: Long = 0L

    /** 物料详情名称*/
    @Column(name = "material_detail_name")
    var materialDetailName: String = ""

}
