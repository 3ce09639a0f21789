package com.bratanex.printer.entity.ui

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/**
 * 制作人: a producer name of the old ActiveAndroid table, replaced by employees.
 */
@Table(name = "NameListEntity")
class NameListEntity : Model() {

    @field:Column(name = "name")
    var name: String = ""

    @field:Column(name = "is_check")
    var check: Boolean = false
}
