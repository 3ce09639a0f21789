/*
 * Describes a label print template, both as an xUtils table row and as an item in server replies.
 * Annotated properties map to TagTemplate columns.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * onCreated runs when xUtils creates the table, adding the templateCode index.
 */
@Table(name = "TagTemplate", onCreated = "CREATE INDEX uniq_tt_template_code ON TagTemplate(templateCode)")
class TagTemplate {

    @Column(name = "ver")
    var ver: Long = 0
    @Column(name = "rec_person")
    var rec_person = ""

    @Column(name = "rec_status")
    var rec_status = ""

    @Column(name = "createTime")
    var createTime = ""

    @Column(name = "updateTime")
    var updateTime = ""

    @Column(name = "brandId")
    var brandId: Int = 0

    @Column(name = "tagHeight")
    var tagHeight: Int = 0

    @Column(name = "tagWidth")
    var tagWidth: Int = 0

    @Column(name = "templateCode")
    var templateCode = "0"

    @Column(name = "type")
    var type = "STATIC"

    @Column(name = "model")
    var model = "KITCHEN"

    @Column(name = "source")
    var source = "ADMIN"

    @Column(name = "title")
    var title = ""

    @Column(name = "descr")
    var descr = ""

    @Column(name = "layout")
    var layout = ""

    @Column(name = "content")
    var content = ""

    /**
     * The property remark maps to the column spelled remake, so SQL against this table must use
     * remake.
     */
    @Column(name = "remake")
    var remark = ""

    @Column(name = "pic")
    var pic = ""

    @Column(name = "img")
    var img = ""

    @Column(name = "show_num")
    var show_num: Int = 0

    /**
     * autoGen is false, so id must be set before saving because the database does not generate it.
     */
    @Column(name = "id", isId = true, autoGen = false)
    var id = 0L
    /**
     * These four flags and printTemplateConfig have no Column annotation, so they are not stored
     * as columns.
     */
    var deleted = false
    var disabled = false
    var settingDeleted = false
    var settingDisabled = false
    var printTemplateConfig: PrintTemplateConfig? = null
}
