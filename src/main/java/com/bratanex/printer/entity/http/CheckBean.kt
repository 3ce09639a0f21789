package com.bratanex.printer.entity.http

import java.util.ArrayList

/**
 * 检测bean 基础
 * @property devId 设备id
 * @property storeId 门店id
 * @property brandId 品牌id
 * @property maxTaskVer 任务最大版本号
 */
data class CheckBean(
    var devId: Long? = null,
    var storeId: Long? = null,
    var brandId: Long? = null,
    var uploadRecords: ArrayList<UploadRecordEntity> = arrayListOf(),
    var maxTaskVer: Long = 0L
)
