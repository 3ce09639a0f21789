package com.bratanex.printer.entity.goods

/**
 * The type Material collect req bean.
 */
class MaterialCollectReqBean {
    /**
     * 品牌id
     */
    var brandId: Long? = null
    /**
     * 最大版本号
     */
    var maxVer: Long = 0
    /**
     * 门店id,可为null
     */
    var storeId: Long? = null
}
