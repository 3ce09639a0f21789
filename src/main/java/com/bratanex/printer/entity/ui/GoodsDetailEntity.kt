/*
 * Holds display data for one printed item: name, type, print time, number, producer, status
 * entries and entities parsed from separate scans.
 */
package com.bratanex.printer.entity.ui

class GoodsDetailEntity {
    /**
     * printTimeTimestamp的时间戳数字（防止影响字符串时间文本展示）
     */
    var printTimeTimestamp: Long = 0

    /**
     * 品项
     */
    var name = ""
    var type = ""

    /**
     * 打印时间（用作展示的时间文本）
     */
    var printTime = ""
    /**
     * The list starts with room for 3 entries but can grow.
     */
    var status: MutableList<GoodsDetailStateEntity> = ArrayList(3)

    /**
     * 编号
     */
    var number = 0

    /**
     * 出品人
     */
    var producer = ""

    /**
     * 单独扫码后解析出的实体
     */
    var moreEntityList: MutableList<GoodsDetailStateMoreEntity> = ArrayList()
}
