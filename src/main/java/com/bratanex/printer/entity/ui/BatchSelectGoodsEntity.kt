/*
 * Holds one mutable flag, isPrintStatus, which starts as true.
 */
package com.bratanex.printer.entity.ui

open class BatchSelectGoodsEntity {
    var isPrintStatus = true
}
