/*
 * Local xUtils table of print layout settings per tag template; the index on tagTemplateId serves
 * lookups by template.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

@Table(name = "PrintTemplateConfig", onCreated = "CREATE INDEX idx_ptc_tagtemp ON PrintTemplateConfig(tagTemplateId)")
class PrintTemplateConfig {

    /**
     * autoGen is false, so the database does not generate this id and it must be set before the
     * row is saved.
     */
    @Column(name = "id", isId = true, autoGen = false)
    var id: Long = 0

    /** data[].marginLeft: 1*/
    @Column(name = "marginLeft")
    var marginLeft: Int = 0

    /** data[].marginRight: 1*/
    @Column(name = "marginRight")
    var marginRight: Int = 0

    /** data[].marginTop: 1*/
    @Column(name = "marginTop")
    var marginTop: Int = 0

    /** data[].rowSpacing: 1*/
    @Column(name = "rowSpacing")
    var rowSpacing: Int = 0

    /** data[].tagTemplateId: 1*/
    @Column(name = "tagTemplateId")
    var tagTemplateId: Long = 0

    /** data[].alignment: 1*/
    @Column(name = "alignment")
    var alignment: String = ""

    /**
     * This has no Column annotation, so it is not stored in the table and stays an empty list on a
     * freshly loaded row.
     */
    var columnPrintConfigs: MutableList<ColumnPrintConfig> = mutableListOf()
}
