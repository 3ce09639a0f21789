/*
 * Gson response wrapper that carries code, msg and a mutable list of RecordEstimate rows, empty by
 * default.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

/**获取用量 */
class RecordEstimateVO {

    @SerializedName("code")
    var code: String = ""

    @SerializedName("data")
    var data: MutableList<RecordEstimate> = mutableListOf()

    @SerializedName("msg")
    var msg = ""
}
