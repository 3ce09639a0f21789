package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 自定义时间配置: a template column prints the print time (type 1) or the expiry time (any other
 * type) moved by hour:minute, earlier when beforeOrAfter is 1, later otherwise.
 */
@Table(name = "tt_customize_time", onCreated = "CREATE INDEX idx_tct_parent_id ON tt_customize_time(parent_id)")
class CustomizeTime {

    @Column(name = "id", autoGen = true, isId = true)
    var id: Long = 0L

    @Column(name = "type")
    var type: Int = 0

    @Column(name = "before_or_after")
    var beforeOrAfter: Int = 0

    @Column(name = "hour")
    var hour: Int = 0

    @Column(name = "minute")
    var minute: Int = 0

    /**
     * Id of the ColumnPrintConfig this belongs to.
     */
    @Column(name = "parent_id")
    var parentId: Long = 0L
}
