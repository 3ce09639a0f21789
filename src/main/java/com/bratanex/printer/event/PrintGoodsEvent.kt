/*
 * Bundles a copy count, a quantity, a Calendar and an AppGoods with two batch flags that default
 * to false.
 */
package com.bratanex.printer.event

import com.bratanex.printer.entity.goods.AppGoods

import java.util.Calendar

data class PrintGoodsEvent(val numberOfCopies:Int,
                           val quantity:Int,val dateTime: Calendar, val goods: AppGoods,
                           val batchPrintingCompleted:Boolean = false,val isBatchPrint:Boolean = false){
    /**
     * It sits outside the constructor, so data-class equals, hashCode, toString and copy ignore
     * it, and copy resets it to true.
     */
    var showLoadingDialog:Boolean = true
}
