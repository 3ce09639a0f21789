/*
 * Groups Show entries under one goods name; toString prints the name and then each entry's own
 * toString.
 */
package com.bratanex.printer.entity.ui

class PrintShowBatchItemEntity(var goodsName: String = "",
                               val listShow: MutableList<Show> = mutableListOf()) {

    override fun toString(): String {
        return "goodsName:$goodsName,lsitShow:$listShow"
    }
}
