/*
 * Named entry with a count and a selection flag, compared by all three properties.
 */
package com.bratanex.printer.entity.ui

data class TitleListEntity(val name: String,
                           var number: Int = 0,
                           var select: Boolean = false)
