/*
 * Row in the xUtils table SysTaskQueue, holding a JSON payload and a type code indexed for lookup
 * by type.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(
        name = "SysTaskQueue",
        onCreated = "CREATE INDEX idx_stq_type ON SysTaskQueue(type)"
)
class SysTaskQueue {
    @Column(name = "id", isId = true, autoGen = true)
    private var id = 0

    @Column(name = "uploadJson")
    var uploadJson = ""

    @Column(name = "type")
    var type = 1
}
