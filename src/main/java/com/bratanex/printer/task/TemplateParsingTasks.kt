/*
 * Turns a label template plus one production or reprint entity into printer models.
 * typesettingMultipleTemplates walks each column config of the template and asks
 * templateTransformContents for that column's text lines. It then emits a QR, barcode, image or
 * text model for each line and stacks the lines vertically. templateTransformContents first
 * rebuilds the shared printTime and expiryTime strings through calculatePrintTime, then dispatches
 * on columnCode when present and on columnName otherwise, passing each result through
 * checkLinefeed. pageWidth is set only by typesettingMultipleTemplates, so text wrapping depends
 * on that call having run first; when isMakeUp is set, most values come from the stored record
 * instead of the live goods data.
 */
package com.bratanex.printer.task

import android.text.TextUtils
import com.bratanex.library.entity.CustomShelfLife
import com.bratanex.library.utils.Utils
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.CustomizeContentDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.http.ClsConfig
import com.bratanex.printer.entity.http.ColumnPrintConfig
import com.bratanex.printer.entity.http.TagTemplate
import com.bratanex.printer.entity.ui.PrintEntity
import com.bratanex.printer.tools.GoodsConversionTool
import com.bratanex.printer.utils.BitmapUtils
import com.bratanex.printer.utils.TimeUtils
import com.ralrevel.printerlibrary.printer.TextContentIntercept
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

/**
 * The private vars below carry values between methods of this single object; they are overwritten
 * on each call rather than passed as parameters, so each method reads whatever the most recent
 * call stored.
 */
object TemplateParsingTasks {

    /**
     * Log tag passed to Timber.tag for the storage condition and material state traces.
     */
    private const val TAG = "模板解析任务"
    /**
     * Label width from the current TagTemplate; checkLinefeed wraps against it, and it keeps its
     * previous value (initially 0) until typesettingMultipleTemplates sets it.
     */
    private var pageWidth = 0

    /**
     * Formatted print time for the column being parsed, rebuilt by calculatePrintTime and read by
     * the print-time column and getCustomizeTime.
     */
    private var printTime = ""

    /**
     * Formatted expiry time, rebuilt alongside printTime; stays empty when none of the rules in
     * calculatePrintTime produces a value.
     */
    private var expiryTime = ""

    // 是否为二维码
    private fun isQRCodeModel(columnName: String): Boolean {
        // A matching column is rendered as a QR model whose content comes from the record or
        // goods, not from the parsed text.
        return "二维码" == columnName
    }

    /**
     * Like the QR check, this and isLogoImg compare the column name exactly;
     * typesettingMultipleTemplates tests QR first, then barcode, then logo, and treats anything
     * else as text.
     */
    private fun isBarCodeModel(columnName: String): Boolean {
        return "批次条形码" == columnName
    }

    private fun isLogoImg(columnName: String): Boolean {
        return "Logo打印" == columnName
    }

    /**
     * 模版转换数据
     */
    fun templateTransformContents(
            printEntity: PrintEntity, cpc: ColumnPrintConfig
    ): List<String> {
        // Must run before parsing, because the time columns and getCustomizeTime read printTime
        // and expiryTime, which this call recomputes with this cpc's timeType and week flag.
        calculatePrintTime(cpc, printEntity)
        val list = ArrayList<String>()
        // A non-empty columnCode takes precedence, so a config that has both a code and a name is
        // parsed by the code alone.
        if (cpc.columnCode.isNotEmpty()) {
            parseColumnCode(list, cpc, printEntity)
        } else {
            parseColumnName(list, printEntity, cpc)
        }

        // May be empty when a parser case leaves its text empty; the caller then emits no model
        // for this column.
        return list
    }

    /**
     * 通过 columnName 解析数据
     */
    private fun parseColumnName(list: ArrayList<String>, printEntity: PrintEntity, cpc: ColumnPrintConfig) {
        // If data is still empty at the end, nothing is added, and several cases rely on this to
        // drop a column.
        var data = ""
        // Base time for relative columns starts as now. goods.customTime (milliseconds) replaces
        // it when customDate is 1 and the value is positive, and on reprint record.time (seconds,
        // hence ×1000) replaces both; calculatePrintTime uses the same precedence.
        var date = Date(System.currentTimeMillis())
        // 是否有自定义打印时间
        if (printEntity.goods.customDate == 1 && printEntity.goods.customTime > 0) {
            date = Date(printEntity.goods.customTime)
        }
        // 如果是补打 则取record内部的生产/打印时间
        if (printEntity.isMakeUp) {
            date = Date(printEntity.record!!.time * 1000L)
        }
        when (cpc.columnName) {
            "打印时间" -> {
                // Uses the cached printTime instead of date, so its format and weekday suffix come
                // from calculatePrintTime.
                data = getColumnName(cpc, printEntity.classesName) + cpc.prefix + printTime + cpc.suffix
            }
            "打单时间" -> {
                // Reprint reads record.printTime as milliseconds without scaling; a formatting
                // exception is logged and leaves data empty, so the column is dropped.
                if (printEntity.isMakeUp) { // 补打
                    try {
                        val word = if (cpc.week) getWeek(
                                Date(printEntity.record!!.printTime)
                        ) else ""
                        data = getColumnName(cpc, printEntity.classesName) + cpc.prefix +
                                SimpleDateFormat(cpc.timeType).format(
                                        Date(printEntity.record!!.printTime)
                                ) + word + cpc.suffix
                    } catch (e: Exception) {
                        Timber.e(e, "打单时间异常")
                    }
                } else {
                    // goods.printTime is treated as milliseconds here.
                    val time = Date(printEntity.goods.printTime)
                    val word = if (cpc.week) getWeek(time) else ""
                    data = getColumnName(cpc, printEntity.classesName) + cpc.prefix +
                            SimpleDateFormat(cpc.timeType).format(time) + word + cpc.suffix
                }
            }
            "完成时间" -> {
                // Reprint prefers a stored completion timestamp in milliseconds; if it is 0, the
                // time is rebuilt as record.printTime plus goods.completion minutes, e.g. 30
                // minutes adds 1,800,000 ms.
                if (printEntity.isMakeUp) {
                    val time: Date =
                            if (printEntity.record!!.completion != 0L) {
                                Date(printEntity.record!!.completion)
                            } else {
                                Date(printEntity.record!!.printTime + printEntity.goods.completion * 60L * 1000)
                            }
                    val word = if (cpc.week) getWeek(time) else ""
                    data = getColumnName(
                            cpc, printEntity.classesName) + cpc.prefix + SimpleDateFormat(cpc.timeType).format(
                            time
                    ) + word + cpc.suffix
                } else {
                    // Live print adds goods.completion minutes to the base date, e.g. completion
                    // 90 from 10:00 gives 11:30.
                    val time = Date(
                            date.time + printEntity.goods.completion * 60L * 1000)
                    val word = if (cpc.week) getWeek(time) else ""
                    data = getColumnName(
                            cpc, printEntity.classesName) + cpc.prefix + SimpleDateFormat(cpc.timeType).format(
                            time
                    ) + word + cpc.suffix
                }
            }
            "预警时间" -> {
                // On reprint the warning time is expiry minus a lead. record.early is minutes,
                // converted to seconds before it is subtracted from expTime seconds; if early is
                // not positive, the first warningTimeList entry is subtracted directly. Example:
                // expTime 1,000,000 with early 30 gives 998,200 seconds, then ×1000 for Date.
                if (printEntity.isMakeUp) {
                    val time = if (printEntity.record!!.early > 0) {
                        Date(
                                (printEntity.record!!.expTime - printEntity.record!!.early * 60) * 1000L
                        )
                    } else {
                        Date(
                                (printEntity.record!!.expTime - printEntity.record!!.warningTimeList[0]!!) * 1000L
                        )
                    }
                    val word = if (cpc.week) getWeek(time) else ""
                    data = getColumnName(
                            cpc, printEntity.classesName) + cpc.prefix + SimpleDateFormat(cpc.timeType).format(
                            time
                    ) + word + cpc.suffix
                } else {
                    // Live print takes the expiry from getPeriodTime on the base time and
                    // subtracts goods.early minutes, e.g. early 60 moves it back 3,600,000 ms.
                    val time = Date(
                            printEntity.goods.getPeriodTime(date.time)!!.time - printEntity.goods.early * 60 * 1000L
                    )
                    val word = if (cpc.week) getWeek(time) else ""
                    data = getColumnName(
                            cpc, printEntity.classesName) + cpc.prefix + SimpleDateFormat(cpc.timeType).format(
                            time
                    ) + word + cpc.suffix
                }
            }
            "到期时间" -> {
                // A period of -1000 or lower prints only the column label, without prefix or
                // suffix; otherwise the cached expiryTime is used.
                data = if (printEntity.goods.period <= -1000) {
                    cpc.printColumnName
                } else {
                    getColumnName(
                            cpc, printEntity.classesName) + cpc.prefix + expiryTime + cpc.suffix
                }
            }
            "保质期天数" -> {
                // Reprint reuses the shelf-life string stored on the record, while live print
                // derives it from the goods through GoodsConversionTool.
                data = if (printEntity.isMakeUp) {
                    cpc.printColumnName + cpc.prefix + printEntity.record!!.shelfLifeString + cpc.suffix
                } else {
                    cpc.printColumnName + cpc.prefix +
                            GoodsConversionTool.shelfLifeConversion(printEntity.goods) + cpc.suffix
                }
            }
            "份数" -> {
                data = cpc.printColumnName + cpc.prefix + printEntity.goods.numberOfPrints + cpc.suffix
            }
            "星期" -> {
                // Unlike getWeek, these weekday branches add no prefix character. Reprint uses the
                // expiry seconds and leaves data empty if record is null; live print adds period
                // minutes to the base date.
                val instance = Calendar.getInstance()
                if (printEntity.isMakeUp) {
                    printEntity.record?.let {
                        instance.time = Date(it.expTime * 1000L)
                        data = cpc.printColumnName + cpc.prefix + Utils.getWeek(
                                instance
                        ) + cpc.suffix
                    }
                } else {
                    instance.time =
                            Date(
                                    date.time + printEntity.goods.period * 60L * 1000
                            )
                    data = cpc.printColumnName + cpc.prefix + Utils.getWeek(
                            instance
                    ) + cpc.suffix
                }
            }
            "数量" -> {
                // With showUnit, reprint appends goodsPrintName directly after the number.
                if (printEntity.isMakeUp) {
                    data = if (cpc.showUnit) {
                        cpc.printColumnName + cpc.prefix + printEntity.record!!.goodsShowNumber +
                                printEntity.record!!.goodsPrintName + cpc.suffix
                    } else {
                        cpc.printColumnName + cpc.prefix + printEntity.record!!.goodsShowNumber +
                                cpc.suffix
                    }
                } else {
                    // unitType 1 picks unit and any other value picks standardUnit; the name is
                    // blanked when it is empty or when showUnit is false, so number 5 then prints
                    // as just 5.
                    var unit =
                            if (printEntity.goods.unitType == 1) {
                                printEntity.goods.unit.name
                            } else {
                                printEntity.goods.standardUnit.name
                            }
                    if (TextUtils.isEmpty(unit)) {
                        unit = ""
                    }
                    if (!cpc.showUnit) {
                        unit = ""
                    }
                    data =
                            cpc.printColumnName + cpc.prefix + printEntity.goods.number + unit + cpc.suffix
                }
            }
            "分区" -> {
                // With clsShowSecondary the class and category names are joined with a hyphen,
                // e.g. A and B give A-B.
                val classesName =
                        if (cpc.clsShowSecondary) "${printEntity.classesName}-${printEntity.categoryName}" else printEntity.classesName
                data = cpc.printColumnName + cpc.prefix + classesName + cpc.suffix
            }
            "制作人" -> {
                if (printEntity.isMakeUp) {
                    // Reprint shows the producer stored on the record; live print asks EmployeeDb
                    // for the currently selected name.
                    data = cpc.printColumnName + cpc.prefix + printEntity.record?.producer + cpc.suffix
                } else {
                    data =
                            cpc.printColumnName + cpc.prefix + EmployeeDb.findSelectName() + cpc.suffix
                }
            }
            "存储条件" -> {
                // openedSc holds comma-separated condition words.
                val condition = printEntity.goods.openedSc
                // In select mode two fixed rows are built, and each token found in a row gets a
                // check mark appended after it. For example, 冷藏,开盖 marks 冷藏 in the first row and
                // 开盖 in the second. Tokens found in neither row change nothing, and empty tokens
                // are filtered out first.
                if (printEntity.goods.openedIsSelect) {
                    var coldHidden = " 冷藏     常温"
                    var covered = " 闷盖   虚盖   开盖"
                    try {
                        val split = condition.split(",").filter { it.isNotEmpty() }
                        for (st in split) {
                            if (coldHidden.contains(st)) {
                                coldHidden = coldHidden.replace(st, "$st√")
                            }
                            if (covered.contains(st)) {
                                covered = covered.replace(st, "$st√")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // These two rows go straight into list without checkLinefeed, and data stays
                    // empty, so nothing else is added; the prefix leads the first row and the
                    // suffix ends the second.
                    list.add(cpc.prefix + cpc.printColumnName + coldHidden)
                    list.add("$covered${cpc.suffix}")
                    Timber.tag(TAG).v("存储条件:$list")
                } else {
                    Timber.tag(TAG).v("存储条件:${cpc.printColumnName}$condition")
                    // Without select mode the raw condition follows the label, with no prefix or
                    // suffix.
                    data = cpc.printColumnName + condition
                }
            }
            "物料状态" -> {
                // Reprint leaves data empty when record is null.
                if (printEntity.isMakeUp) {
                    printEntity.record?.let {
                        data = cpc.printColumnName + cpc.prefix + it.materialDetailName + cpc.suffix
                    }
                } else {
                    printEntity.goods.apply {
                        Timber.tag(TAG).v("物料状态:${this.materialDetailName}")
                        data =
                                cpc.printColumnName + cpc.prefix + this.materialDetailName + cpc.suffix
                    }
                }
            }
            "物料名称" -> {
                // On reprint, makeUpType 1 or 3 wraps the goods name in brackets; other types
                // print it plain.
                if (printEntity.isMakeUp && cpc.makeUpType() == 1) {
                    data =
                            cpc.printColumnName + cpc.prefix + "[" + printEntity.goods.name + "]" + cpc.suffix
                } else if (printEntity.isMakeUp && cpc.makeUpType() == 3) {
                    data =
                            cpc.printColumnName + cpc.prefix + "[" + printEntity.goods.name + "]" + cpc.suffix
                } else {
                    data =
                            cpc.printColumnName + cpc.prefix + printEntity.goods.name + cpc.suffix
                }
            }
            "物料编码" -> {
                data =
                        cpc.printColumnName + cpc.prefix + printEntity.goods.unifyCode + cpc.suffix
            }
            "物料规格" -> {
                data =
                        cpc.printColumnName + cpc.prefix + printEntity.goods.innerPacking + cpc.suffix
            }
            "自定义时间1", "自定义时间2", "自定义时间3", "自定义时间4", "自定义时间5" -> {
                // All five custom time columns share getCustomizeTime, which shifts printTime or
                // expiryTime by the offset configured on cpc.
                data = getColumnName(
                        cpc, printEntity.classesName) + cpc.prefix + getCustomizeTime(
                        cpc
                ) + cpc.suffix
            }
            "批次时间" -> {
                // On reprint batchTime is in seconds; if the record or its batchTime is null,
                // return leaves parseColumnName without adding anything.
                if (printEntity.isMakeUp) {
                    val date =
                            Date(printEntity.record?.batchTime?.times(1000L) ?: return)
                    data = cpc.printColumnName + cpc.prefix + SimpleDateFormat(
                            cpc.timeType
                    ).format(date) + cpc.suffix
                } else {
                    // Live print with batchTime 0 falls back to the base date. Otherwise batchTime
                    // is seconds, and the Long is passed to SimpleDateFormat.format, which accepts
                    // a Number as milliseconds.
                    if (printEntity.goods.batchTime == 0L) {
                        val batchTime = date
                        data = cpc.printColumnName + cpc.prefix + SimpleDateFormat(
                                cpc.timeType
                        ).format(batchTime) + cpc.suffix
                    } else {
                        data = cpc.printColumnName + cpc.prefix + SimpleDateFormat(
                                cpc.timeType
                        ).format(
                                printEntity.goods.batchTime * 1000L
                        ) + cpc.suffix
                    }
                }
            }
            "补打" -> {
                // The reprint marker appears only on reprints whose makeUpType is 2 or 3, as the
                // label plus prefix and suffix; otherwise data stays empty and the column is
                // omitted.
                if (cpc.makeUpType() == 2 || cpc.makeUpType() == 3) {
                    if (printEntity.isMakeUp) {
                        data = cpc.printColumnName + cpc.prefix + cpc.suffix
                    }
                }
            }
            else -> {
                // Unmatched names print the static content from the config.
                data = cpc.printColumnName + cpc.prefix + cpc.content + cpc.suffix
            }
        }
        // Long text may be split into several entries here, each becoming its own line in the
        // layout.
        if (!TextUtils.isEmpty(data)) {
            list.addAll(checkLinefeed(data, cpc))
        }
    }

    /**
     * @param list 解析内容
     * @param cpc 模板配置信息
     * @param printEntity 生产记录数据
     */
    private fun parseColumnCode(
            list: ArrayList<String>, cpc: ColumnPrintConfig, printEntity: PrintEntity
    ) {
        var data: String? = null
        // Lowercasing with Locale.ROOT makes the match case-insensitive without locale-specific
        // rules, e.g. BrandName matches brandname.
        when (cpc.columnCode.lowercase(Locale.ROOT)) {
            "brandname" -> {
                // orEmpty turns a missing storeInfo or field into an empty string, so the label
                // and affixes still print.
                data =
                        cpc.printColumnName + cpc.prefix + AppApplication.application.storeInfo?.brand_name.orEmpty() + cpc.suffix
            }
            "storename" -> {
                data =
                        cpc.printColumnName + cpc.prefix + AppApplication.application.storeInfo?.name.orEmpty() + cpc.suffix
            }
            "manufacturername" -> {
                data =
                        cpc.printColumnName + cpc.prefix + printEntity.goods.manufacturerInfo.name + cpc.suffix
            }
            "phone" -> {
                data =
                        cpc.printColumnName + cpc.prefix + AppApplication.application.storeInfo?.phone.orEmpty() + cpc.suffix
            }
            "manufacturercontact" -> {
                data =
                        cpc.printColumnName + cpc.prefix + printEntity.goods.manufacturerInfo.contactInfo + cpc.suffix
            }
            "manufactureraddress" -> {
                data =
                        cpc.printColumnName + cpc.prefix + printEntity.goods.manufacturerInfo.address + cpc.suffix
            }
            "customname" -> {
                // In the reprint branches of this when, a null record leaves data null, which the
                // final check treats as nothing to add.
                if (printEntity.isMakeUp) {
                    printEntity.record?.apply {
                        data =
                                cpc.printColumnName + cpc.prefix + this.goodsCustomName + cpc.suffix
                    }
                } else {
                    data =
                            cpc.printColumnName + cpc.prefix + printEntity.goods.customName + cpc.suffix
                }
            }
            "customcontent" -> {
                if (printEntity.isMakeUp) {
                    printEntity.record?.apply {
                        data =
                                cpc.printColumnName + cpc.prefix + this.customizeContent + cpc.suffix
                    }
                } else {
                    // Live print takes the currently selected content from CustomizeContentDb.
                    data =
                            cpc.printColumnName + cpc.prefix + CustomizeContentDb.findSelectContent() + cpc.suffix
                }
            }
            "batchnumber" -> {
                if (printEntity.isMakeUp) {
                    printEntity.record?.apply {
                        data = cpc.printColumnName + cpc.prefix + this.serial + cpc.suffix
                    }
                } else {
                    data =
                            cpc.printColumnName + cpc.prefix + printEntity.goods.serial + cpc.suffix
                }
            }
            "materialdesc" -> {
                data = cpc.printColumnName + cpc.prefix + printEntity.goods.descr + cpc.suffix
            }
            else -> {
                // Same fallback as in parseColumnName: static content from the config.
                data = cpc.printColumnName + cpc.prefix + cpc.content + cpc.suffix
            }
        }
        if (data != null && !TextUtils.isEmpty(data)) {
            list.addAll(checkLinefeed(data!!, cpc))
        }
    }

    /**
     * 标签多模板排版
     *
     * @param tt 模板数据
     * @return 打印机需要的实体
     */
    fun typesettingMultipleTemplates(
            tt: TagTemplate, printEntity: PrintEntity
    ): ArrayList<IDataModel> {
        // Holds one model per parsed line of each column, in column order.
        val dataArray = ArrayList<IDataModel>()
        // Set before any parsing so that checkLinefeed wraps against this label's width.
        pageWidth = tt.tagWidth
        val template = tt.printTemplateConfig
        // A missing template or an empty column list returns the empty array.
        if (template != null) {
            // 单模板
            if (template.columnPrintConfigs != null && template.columnPrintConfigs!!.isNotEmpty()) {
                // formatY accumulates the extra height taken by wrapped lines in earlier columns,
                // pushing later columns down.
                var formatY = 0
                for (j in 0 until template.columnPrintConfigs!!.size) {
                    var messageHeightIndex = 0
                    // 解析数据
                    val datas = templateTransformContents(
                            printEntity, cpc = template.columnPrintConfigs!![j]
                    )
                    for ((index, data) in datas.withIndex()) {
                        // Example: yzCoor 100, height 30 and three lines give Y values of 100, 130
                        // and 160; messageHeightIndex ends at 60, so formatY grows by 60 and every
                        // following column shifts 60 lower.
                        val coordY = messageHeightIndex + formatY
                        // 二维码
                        if (isQRCodeModel(template.columnPrintConfigs!![j].columnName)) {
                            // A model is created for each entry in datas, so a code or image
                            // column yields one model per parsed line and none when datas is
                            // empty.
                            val model =
                                    if (printEntity.isMakeUp) {
                                        // 记录id设置为二维码内容
                                        PrintQrCodeModel(
                                                printEntity.record!!.uuid, 0, ArrayList()
                                        )
                                    } else {
                                        // Live print passes empty content and hands the goods'
                                        // UUID list to the model instead.
                                        PrintQrCodeModel(
                                                "",
                                                0,
                                                printEntity.goods.printUUIDList
                                        )
                                    }
                            model.coordinateX = template.columnPrintConfigs!![j].xzCoor
                            model.coordinateY = template.columnPrintConfigs!![j].yzCoor + coordY
                            dataArray.add(model)
                            // 条形码
                        } else if (isBarCodeModel(template.columnPrintConfigs!![j].columnName)) {
                            // Barcode content is the record's serial on reprint and the goods'
                            // serial otherwise; its height comes from the column config.
                            val model =
                                    if (printEntity.isMakeUp) {
                                        PrintBarCodeModel(printEntity.record!!.serial, 0)
                                    } else {
                                        PrintBarCodeModel(printEntity.goods.serial, 0)
                                    }
                            model.coordinateX = template.columnPrintConfigs!![j].xzCoor
                            model.coordinateY = template.columnPrintConfigs!![j].yzCoor + coordY
                            model.height = template.columnPrintConfigs!![j].height
                            dataArray.add(model)
                        } else if (isLogoImg(template.columnPrintConfigs!![j].columnName)) {// 打印logo图片
                            Timber.i("logo图片打印 图片地址:" + template.columnPrintConfigs!![j].logoImg)
                            // The image is loaded from the configured logoImg for each line, with
                            // its width and colour taken from the column config.
                            val model = PrintImageModel()
                            model.coordinateX = template.columnPrintConfigs!![j].xzCoor
                            model.coordinateY = template.columnPrintConfigs!![j].yzCoor + coordY
                            model.color = template.columnPrintConfigs!![j].logoColor
                            model.with = template.columnPrintConfigs!![j].width
                            model.image =
                                    BitmapUtils.loadBitmap(template.columnPrintConfigs!![j].logoImg)
                            dataArray.add(model)
                            // 文字
                        } else {
                            // 文字对象
                            val model = PrintTextModel(
                                    0,
                                    0,
                                    0,
                                    0,
                                    template.columnPrintConfigs!![j].fortWidth,
                                    template.columnPrintConfigs!![j].fortHeight,
                                    0,
                                    0,
                                    data,
                                    0,
                                    mutableListOf()
                            )
                            // The text model gets the whole tag's width and height, not the
                            // column's; count repeats the goods' numberOfPrints.
                            model.with = tt.tagWidth
                            model.height = tt.tagHeight
                            model.count = printEntity.goods.numberOfPrints
                            model.coordinateX = template.columnPrintConfigs!![j].xzCoor
                            model.coordinateY = template.columnPrintConfigs!![j].yzCoor + coordY
                            // fontBold maps to 1 or 0.
                            if (template.columnPrintConfigs!![j].fontBold) {
                                model.bold = 1
                            } else {
                                model.bold = 0
                            }
                            // 是否换行
                            model.linefeed = 1
                            // 是否反白
                            model.color = template.columnPrintConfigs!![j].logoColor
                            dataArray.add(model)
                        }
                        // Only the gaps between lines count, so a single-line column adds no
                        // height.
                        if (index < datas.size - 1) {// 最后一个换行不算 不然有空位
                            messageHeightIndex += template.columnPrintConfigs!![j].height
                        }
                    }
                    formatY += messageHeightIndex
                }
            }
        }
        return dataArray
    }

    /**
     * Prefixes the weekday text from Utils.getWeek with a fixed character; used for the week
     * suffix on time columns.
     */
    private fun getWeek(d: Date): String {
        val c = Calendar.getInstance()
        c.time = d
        return "周" + Utils.getWeek(c)
    }

    /**
     * 通过分区名称获取打印列名
     */
    private fun getColumnName(cpc: ColumnPrintConfig, classesName: String): String {
        // The first class config with a nonzero id and a non-empty name equal to classesName wins;
        // without a match the generic printColumnName is used.
        for (cls: ClsConfig in cpc.clsConfigs) {
            if (cls.clsId != 0L && cls.clsName.isNotEmpty() && cls.clsName == classesName) {
                return cls.printName
            }
        }
        return cpc.printColumnName
    }

    /**
     * 检查是否需要换行
     *
     * @param data 解析后的数据
     * @param cpc 模板数据
     * @return 最终返回的数据
     */
    private fun checkLinefeed(data: String, cpc: ColumnPrintConfig): ArrayList<String> {
        // Always returns a new list; without linefeed it holds data unchanged as a single entry.
        val list = ArrayList<String>()
        // 是否换行
        if (cpc.linefeed) {
            // Where lines break depends on pageWidth and the column's fortWidth, so pageWidth must
            // already hold the current label's width.
            list.addAll(TextContentIntercept(data, pageWidth, cpc.fortWidth).getList())
        } else {
            list.add(data)
        }
        return list
    }

    /**
     * 计算打印时间及到期时间
     */
    private fun calculatePrintTime(cpc: ColumnPrintConfig, printEntity: PrintEntity) {
        // Both fields are cleared first, so values from the previous column never carry over into
        // this one.
        printTime = ""
        expiryTime = ""
        // The base time follows the same precedence as in parseColumnName.
        var date = Date(System.currentTimeMillis())
        // 是否有自定义打印时间
        if (printEntity.goods.customDate == 1 && printEntity.goods.customTime > 0) {
            date = Date(printEntity.goods.customTime)
        }
        // 如果是补打 则取record内部的生产/打印时间
        if (printEntity.isMakeUp) {
            date = Date(printEntity.record!!.time * 1000L)
        }

        // Reprint formats record.time seconds; a format exception is logged and leaves printTime
        // empty.
        if (printEntity.isMakeUp) {
            try {
                val time = Date(
                        printEntity.record!!.time * 1000L)
                val word = if (cpc.week) getWeek(time) else ""
                printTime = SimpleDateFormat(cpc.timeType).format(time) + word
            } catch (e: Exception) {
                Timber.e(e, "打单时间异常")
            }
        } else {
            val time = date
            val word = if (cpc.week) getWeek(time) else ""
            printTime = SimpleDateFormat(cpc.timeType).format(time) + word
        }

        // Reprint expiry is the stored expTime in seconds, formatted with the column's pattern.
        if (printEntity.isMakeUp) {
            val time = Date(
                    printEntity.record!!.expTime * 1000L)
            val word = if (cpc.week) getWeek(time) else ""
            expiryTime = SimpleDateFormat(cpc.timeType).format(time) + word
        } else {
            // 是否有单位的自定义时间保质期
            for (entity: ListDetailEntity in printEntity.goods.listDetail) {
                // Only the list detail whose id matches the goods' materialDetailId is used, and
                // the last match processed wins. A custom unit goes through CustomShelfLife
                // measured from the current clock, and a fixed-time rule takes the next weekday
                // from TimeUtils plus a time of day.
                if (entity.id == printEntity.goods.materialDetailId) {
                    if (entity.shelfLifeUnit == "自定义") {
                        expiryTime = TimeUtils.millis2String(CustomShelfLife(
                                entity.shelfLife.toInt(), entity.shelfLifeOther
                        ).getExpiredDate(
                                Date()
                        ).time, cpc.timeType)
                    } else if (!TextUtils.isEmpty(
                                    entity.fixedShelfLife.timeDivision
                            )) {// 是否为固定到期时间类型
                        // timeDivision is read as hours at positions 0–1 and minutes at 3–4, e.g.
                        // 08:30 adds (8×60+30)×60×1000 = 30,600,000 ms to the next matching
                        // weekday.
                        val expirationTimeFormatted = TimeUtils.getNextWeekDay(
                                entity.fixedShelfLife.week
                        ) + (entity.fixedShelfLife.timeDivision.substring(
                                0, 2
                        ).toInt() * 60 + entity.fixedShelfLife.timeDivision.substring(
                                3, 5
                        ).toInt()) * 60 * 1000L
                        expiryTime = TimeUtils.millis2String(
                                expirationTimeFormatted, cpc.timeType
                        )
                    }
                }
            }
            // 普通保质期
            if (TextUtils.isEmpty(expiryTime)) {
                // Reached only when no list detail produced an expiry. A period of 0 asks
                // getPeriodTime, and a positive period is minutes, e.g. 1440 from 09:00 gives
                // 09:00 the next day.
                if (printEntity.goods.period >= 0) {
                    // 时间差
                    val time: Date = if (printEntity.goods.period == 0L) {
                        printEntity.goods.getPeriodTime(date.time)!!
                    } else {
                        Date(
                                date.time + printEntity.goods.period * 60L * 1000
                        )
                    }
                    val word = if (cpc.week) getWeek(time) else ""
                    expiryTime = SimpleDateFormat(cpc.timeType).format(time) + word
                } else if (printEntity.goods.period < 0 &&
                        printEntity.goods.period > -1000
                ) {// 快捷键时间
                    // A period between -999 and -1 is a key into goodsStr by its absolute value,
                    // e.g. -3 looks up 3; the stored value's toString is used.
                    expiryTime = printEntity.goodsStr[abs(printEntity.goods.period).toString()].toString()
                } else {
                    // A period of -1000 or lower leaves expiry empty, and the expiry column then
                    // prints just its label.
                    expiryTime = ""
                }
            }
        }
    }

    private fun getCustomizeTime(cpc: ColumnPrintConfig): String {
        // Parses the cached string back to milliseconds with the same timeType, using printTime
        // when type is 1 and expiryTime otherwise; the round trip keeps only the precision that
        // the pattern keeps.
        val string2Millis = TimeUtils.string2Millis(
            when (cpc.customizeTime.type == 1) {
                true -> printTime
                false -> expiryTime
            },
            cpc.timeType
        )
        // 判断符号位数
        val beforeAfter = if (cpc.customizeTime.beforeOrAfter == 1) -1 else 1
        // 限制最大分钟数
        val time = (
                cpc.customizeTime.hour * 60 +
                        cpc.customizeTime.minute
                ).coerceAtMost(60939) * 60 * 1000L * beforeAfter
        // The offset is hour×60+minute minutes, capped at 60939 and negated when beforeOrAfter is
        // 1. For example, 2 h 30 min before gives -9,000,000 ms, which is added to the parsed time
        // before it is formatted again.
        return TimeUtils.millis2String(
            string2Millis + time, cpc.timeType
        )
    }

}
