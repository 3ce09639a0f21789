/*
 * Wraps a NewRecord with a selection flag and a quantity. unitType starts from the record's value
 * but can be changed, which changes how setRecordQuantity counts.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.entity.http.NewRecord

class DisposeRecordEntity(
    var record: NewRecord)
{
    var isSelect = false
    var quantity: Int = 0
    var unitType: Int

    init {
        unitType = record.unitType
    }

    /**
     * If the record counts whole units, the quantity is goodsNum / unitRatio, capped at 9999. For
     * example, 25 / 12 gives 2. Otherwise the quantity is 0 when this unitType is 0, or goodsNum
     * capped at 99999999.
     */
    fun setRecordQuantity() {
        quantity = if (record.unitType == 0) { //整件
            if (record.goodsNum / record.unitRatio > 9999) 9999 else record.goodsNum / record.unitRatio
        } else {
            if (unitType == 0) {
                0
            } else if (record.goodsNum > 99999999) {
                99999999
            } else {
                record.goodsNum
            }
        }
    }
}
