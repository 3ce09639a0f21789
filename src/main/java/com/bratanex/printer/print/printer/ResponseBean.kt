/*
 * Holds a numeric state with its message and has no behaviour of its own.
 */
package com.bratanex.printer.print.printer

class ResponseBean(var state: Int, var msg: String) {
}
