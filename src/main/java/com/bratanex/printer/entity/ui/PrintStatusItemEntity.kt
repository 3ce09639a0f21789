/*
 * Selectable status row holding a ListDetailEntity, a label and a lastId that defaults to 0.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.entity.goods.ListDetailEntity

class PrintStatusItemEntity(var lastId: Long = 0,
                            var statusListDetail: ListDetailEntity,
                            var text1: String = "",
                            var isSelected: Boolean = false)
