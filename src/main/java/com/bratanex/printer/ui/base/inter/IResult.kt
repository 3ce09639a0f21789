/*
 * Describes an outcome as a changeable integer status and a message string.
 */
package com.bratanex.printer.ui.base.inter

interface IResult {
    var status: Int
    var msg: String
}
