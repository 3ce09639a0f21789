/*
 * Holds one mutable names string, empty until a caller assigns it.
 */
package com.bratanex.printer.event

class UpdateGoodsEvent{
    var names: String = ""
}
