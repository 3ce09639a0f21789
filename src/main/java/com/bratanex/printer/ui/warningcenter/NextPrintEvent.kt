/*
 * Process-wide holder of the next print's material id and record UUID, both null until set.
 */
package com.bratanex.printer.ui.warningcenter

object NextPrintEvent {

    /**
     * 下次打印的物料id
     */
    var materialId: Long? = null

    var recordUuid: String? = null
}
