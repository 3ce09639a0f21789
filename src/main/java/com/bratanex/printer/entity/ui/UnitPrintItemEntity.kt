/*
 * Selectable unit option with an id, a name and an integer ratio, all with defaults.
 */
package com.bratanex.printer.entity.ui

class UnitPrintItemEntity(var id: Long = 0,
                          var name: String = "",
                          var ratio: Int = 0,
                          var isSelected: Boolean = false)
