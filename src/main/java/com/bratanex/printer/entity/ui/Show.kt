/*
 * Selectable labeled count; toString writes all three properties as name:value pairs.
 */
package com.bratanex.printer.entity.ui

class Show(var text1: String = "",
           var number: Int = 0,
           var isSelected: Boolean = false) {

    override fun toString(): String {
        return "text1:$text1,number:$number,isSelected:$isSelected"
    }
}
