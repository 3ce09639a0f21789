/*
 * Stores one piece of custom text and whether it is checked, as a row in customize_content.
 */
package com.bratanex.printer.entity.ui

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 定义内容数据库
 */
@Table(name = "customize_content")
class CustomizeContentEntity {
    /**
     * The database generates this id.
     */
    @Column(autoGen = true, isId = true, name = "id")
    var id = 0

    @Column(name = "is_check")
    var isCheck = false

    /**
     * 定制其他内容
     */
    @Column(name = "content")
    var content = ""
}
