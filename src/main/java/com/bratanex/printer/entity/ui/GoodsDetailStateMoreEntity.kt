package com.bratanex.printer.entity.ui

/**
 * One step on the timeline of a printed batch: when it happened, its status (as in
 * GoodsDetailStateEntity) and the quantity.
 */
class GoodsDetailStateMoreEntity {
    var time = ""
    var status = 0
    var number = 0
}
