/*
 * Selectable named entry with an id that defaults to 0, compared by all three properties.
 */
package com.bratanex.printer.entity.ui

data class TopDialogItemEntity(var select: Boolean = false,//是否选中
                               val name: String,
                               val id: Int = 0)
