/*
 * Gson response wrapper that pairs code and msg with a list of NewRecord entries, empty by
 * default.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

/** 获取记录，已用完已丢弃 */
class NewRecordEntity {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("data")
    var data: List<NewRecord> = emptyList()

    @SerializedName("msg")
    var msg = ""

}
