package com.bratanex.printer.entity.http

/**
 * brandId and storeId are nullable, while the other ids default to 0, so an unset brand or store
 * can be told apart from id 0.
 */
class OrgRecordUploadEntity {

    /** 品牌id */
    var brandId: Long? = null

    /** 分类id*/
    var clsId: Long = 0L

    /** 物料id*/
    var materialId: Long = 0L

    /** 关闭时间*/
    var closeTime: Long = 0L

    /** 已用完*/
    var tUserupNum: Int = 0

    /** 已用完超时*/
    var tUseupOverNum: Int = 0

    /** 已丢弃*/
    var tScrapNum: Int = 0

    /** 门店id */
    var storeId: Long? = null

    /** 已丢弃超时*/
    var tScrapOverNum: Int = 0

    /** 用量 */
    var tNum: Int = 0

}
