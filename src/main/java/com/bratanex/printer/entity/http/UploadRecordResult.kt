/*
 * Describes how one uploaded record was handled, parsed by Gson from an upload response.
 * VerifyRecord reads handleResult, uuid and parentUuid to decide what happens to the matching
 * local record. The val defaults apply only when a field is missing from the JSON.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

class UploadRecordResult {
    /** 关联标识 */
    @SerializedName("association_identifier")
    val uuid: String = ""

    /** 处理结果  */
    @SerializedName("handleResult")
    val handleResult: HandleRecordResultEnum = HandleRecordResultEnum.INSERT_SUCCESS

    /** 处理消息描述  */
    @SerializedName("handleMsg")
    val handleMsg: String = ""

    /** 门店id  */
    @SerializedName("store_id")
    val storeId: Int = 0

    /** 物料id  */
    @SerializedName("goods_id")
    val goodsId: Int = 0

    @SerializedName("ver")
    val ver: Long = 0

    /** 处理状态  */
    @SerializedName("handleValue")
    val handleValue: Int = 0

    /** 错误数据对应的父节点uuid  */
    @SerializedName("parentUuid")
    val parentUuid: String? = null


    /**
     * Builds a single log line from the store and goods ids, both uuids, the version, the value
     * and description of handleResult, and the raw handleValue together with handleMsg.
     */
    override fun toString(): String {
        return "门店id: " + storeId +
                " 物料id: " + goodsId +
                " 异常数据对应的父节点uuid: " + parentUuid +
                " 上传的uuid：" + uuid +
                " 版本号: " + ver +
                " 处理结果: " + handleResult.value + "," + handleResult.descr +
                " 处理状态: " + handleValue + " , " + handleMsg
    }
}
