package com.bratanex.printer.entity.http

/**
 * Body of the enable/disable employee request; state is "ENABLE" or "DISABLE".
 */
class EnableEmployee {
    var brandId: Long? = 0
    var id = 0
    var state = "ENABLE"
}
