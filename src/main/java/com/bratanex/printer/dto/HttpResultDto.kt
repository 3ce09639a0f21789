/*
 * Response with a code and a list of UploadRecordResult; status reads 1 only when code equals
 * "ok", else 0.
 */
package com.bratanex.printer.dto

import com.bratanex.printer.entity.http.UploadRecordResult

import kotlin.jvm.Transient

class HttpResultDto : ResultDto() {
    var code = "unknown"
    var data = mutableListOf<UploadRecordResult>()
    @Transient
    override var status: Int = 0
        get() = if (code == "ok") {
            field = 1
            1
        } else {
            0
        }
}
