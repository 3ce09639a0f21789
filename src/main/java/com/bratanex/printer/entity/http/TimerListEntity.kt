/*
 * Wraps a response code, a message and the list of TimerList records, all parsed by Gson.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

class TimerListEntity(
        @SerializedName("code")
        var code: String = "",
        @SerializedName("data")
        var data: List<TimerList> = emptyList(),
        @SerializedName("msg")
        var msg: String = ""
)
