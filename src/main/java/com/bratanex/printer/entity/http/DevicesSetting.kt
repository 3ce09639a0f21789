/*
 * A Gson response wrapper that maps the JSON keys code, data and msg to a device settings payload.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

class DevicesSetting {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("data")
    var data: Devices = Devices()

    @SerializedName("msg")
    var msg: String = ""
}
