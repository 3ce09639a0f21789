/*
 * Describes one printable cell of a print template as an xUtils table row: layout size, font,
 * prefix and suffix text, date format, coordinates and logo settings. Rows belong to a template
 * through printTemplateConfigId. The index on printTemplateConfigId, show and yzCoor supports
 * lookups by those columns. makeUpType folds the comma-separated type string into one integer.
 */
package com.bratanex.printer.entity.http

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * The onCreated statement builds a composite index with printTemplateConfigId, then show, then
 * yzCoor as its column order.
 */
@Table(
    name = "ColumnPrintConfig",
    onCreated = "CREATE INDEX idx_cpc_ptcid_show_yzcoor ON ColumnPrintConfig(printTemplateConfigId,show,yzCoor)"
)
class ColumnPrintConfig {
    /**
     * autoGen lets the database assign the key on insert, so it stays 0 until the row is saved.
     */
    @Column(isId = true, autoGen = true, name = "id")
    var id: Long = 0

    //前缀
    @Column(name = "prefix")
    var prefix = ""

    //后缀
    @Column(name = "suffix")
    var suffix = ""

    //表格内容
    @Column(name = "content")
    var content = ""

    //强制换行
    @Column(name = "linefeed")
    var linefeed = false

    //表格宽度
    @Column(name = "width")
    var width = 0

    //表格高度
    @Column(name = "height")
    var height = 0

    //表格字体宽度
    @Column(name = "fortWidth")
    var fortWidth = 0

    //表格字体高度
    @Column(name = "fortHeight")
    var fortHeight = 0

    @Column(name = "show")
    var show = false

    @Column(name = "show_unit")
    var showUnit = false

    //是否加粗
    @Column(name = "font_bold")
    var fontBold = false

    //是否显示周
    @Column(name = "week")
    var week = false

    @Column(name = "column_code")
    var columnCode = ""

    @Column(name = "printColumnName")
    var printColumnName = ""

    @Column(name = "columnName")
    var columnName = ""

    /**
     * The default of "2" gives the same result from makeUpType as its fallback value.
     */
    @Column(name = "type")
    var type = "2" // 逗号拼接

    @Column(name = "timeType")
    var timeType = "yyyy-MM-dd HH:mm:ss"

    @Column(name = "yzCoor")
    var yzCoor = 0

    @Column(name = "xzCoor")
    var xzCoor = 0

    @Column(name = "logoImg")
    var logoImg = ""

    @Column(name = "logoColor")
    var logoColor = 0x000000 //黑色

    @Column(name = "printTemplateConfigId")
    var printTemplateConfigId: Long = 0

    @Column(name = "cls_show_secondary")
    var clsShowSecondary = false

    var clsConfigs: MutableList<ClsConfig> = arrayListOf()
    var customizeTime: CustomizeTime = CustomizeTime()//自定义时间配置参数

    /**
     * 将当前单元格中配置的各种类型进行相加,返回相加结果
     * 如果没有配置,或配置类型转换异常,直接返回默认值 2
     */
    fun makeUpType(): Int {
        try {
            // For example, "1,4" splits into "1" and "4", and the loop adds them to 5.
            val types = type.split(",")
            var sumType = 0
            types.forEach {
                // An entry that is not an integer, such as an empty string or " 4" with a space,
                // throws an exception and skips to the default of 2.
                sumType += it.toInt()
            }
            // A total of 0, for example from "0" or "1,-1", also falls through to return 2.
            if (sumType != 0) {
                return sumType
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 2
    }
}
