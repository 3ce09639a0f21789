/*
 * Table row that links a cls id and print name to a parent_id. The onCreated index speeds up
 * lookups by parent_id, and id is generated automatically.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "tt_cls_config", onCreated = "CREATE INDEX idx_tcc_parent_id ON tt_cls_config(parent_id)")
class ClsConfig {

    @Column(name = "id", autoGen = true, isId = true)
    var id: Long = 0L

    @Column(name = "cls_id")
    var clsId: Long = 0L

    @Column(name = "cls_name")
    var clsName: String = ""

    @Column(name = "print_name")
    var printName: String = ""


    @Column(name = "parent_id")
    var parentId: Long = 0L
}
