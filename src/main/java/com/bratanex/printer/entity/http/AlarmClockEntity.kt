/*
 * Response wrapper that Gson fills with a code string and a list of AlarmClock records.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

class AlarmClockEntity(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("data")
    var data: List<AlarmClock> = listOf(),
)
