package com.bratanex.printer.dto

import com.bratanex.printer.ui.base.inter.IResult

import kotlin.jvm.Transient

/**
 * The result of a login, logout or bind request. A bare ResultDto stands for a failed request:
 * status 0 and an empty msg. Subclasses derive status from the reply's code.
 */
open class ResultDto : IResult {
    @Transient
    override var status: Int = 0
    override var msg: String = ""
}
