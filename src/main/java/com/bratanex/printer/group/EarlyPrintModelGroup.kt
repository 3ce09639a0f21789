/*
 * Wraps one mutable list of PrintTextModel items, which starts empty and keeps insertion order.
 */
package com.bratanex.printer.group

import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class EarlyPrintModelGroup {
    /**
     * The list is public and mutable, so any holder of a group can change its contents.
     */
    val list: MutableList<PrintTextModel> = ArrayList()
}
