/*
 * Selectable row holding a NewRecord, a label, a count and a selection flag.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.entity.http.NewRecord

class PrintBatchItemEntity(var text1: String = "",
                      var number: Int = 0,
                      var record: NewRecord,
                      var isSelected: Boolean = false)
