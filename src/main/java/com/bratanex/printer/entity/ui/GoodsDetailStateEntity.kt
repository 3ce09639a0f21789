package com.bratanex.printer.entity.ui

/**
 * One state of a printed batch in the operation report: status 0 not processed, 1 used up,
 * 2 scrapped, with its quantity and unit.
 */
class GoodsDetailStateEntity {
    var status = 0
    var number = 0
    var unitName: String? = null
}
