/*
 * Prints one entity with the template found by its template code. The template gives label width
 * and height, the goods give the copy count, and the configured print direction is mapped to the
 * printer's direction value. TemplateParsingTasks lays out the fields, and the current printer
 * receives them with retries. The result is true only on a reported success or when the printer
 * type is 17.
 */
package com.bratanex.printer.task

import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.TagTemplateEntityDb
import com.bratanex.printer.entity.ui.PrintEntity
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.ToastUtils
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import timber.log.Timber

/**
 *  在线打印任务
 */
object OnlinePrintTask {

    fun parseTemplateAndPrint(printEntity: PrintEntity): Boolean {
        try {
            val tagTemplateEntity = TagTemplateEntityDb.findTagTemplateByTemplateCode(printEntity.templateCode)
            if (tagTemplateEntity != null) {
                // 解析模板
                val w = tagTemplateEntity.tagWidth
                val h = tagTemplateEntity.tagHeight
                val number = printEntity.goods.numberOfPrints
                var direction = 0
                val printDirection = AppConfig.printDirection
                // Config values 2, 3 and 4 map to 1, 2 and 3; any other value, including 1, leaves
                // 0.
                when (printDirection) {
                    2 -> direction = 1
                    3 -> direction = 2
                    4 -> direction = 3
                }
                val xyPrintGroupEntity = PrintGroupModel(w, h, number, listOf(), direction)
                val dataList = TemplateParsingTasks.typesettingMultipleTemplates(tagTemplateEntity, printEntity)
                // A null layout throws here and ends in the catch, which shows the error toast and
                // returns false.
                Timber.i("自定义模板,字段数: " + dataList!!.size + ",模板列表:" + MyGson().toJson(dataList))
                val currentPrinter = PrinterManager.currentPrinter
                if (currentPrinter != null) {
                    xyPrintGroupEntity.dataList = dataList
                    /* 提交打印，如果失败最多重试3次 */
                    var print = currentPrinter.print(xyPrintGroupEntity)
                    // There are up to four attempts in all, one second apart, blocking the calling
                    // thread for up to three seconds; type 17 counts as success after the first
                    // attempt whatever it returned.
                    for (i in 0..2) {
                        if (print || PrinterManager.getPrinterType() == 17) {
                            return true
                        }
                        Thread.sleep(1000)
                        print = currentPrinter.print(xyPrintGroupEntity)
                    }
                    if (print) {
                        return true
                    }
                    // 最后一次也失败
                    if (!print) {
                        ToastUtils.showWarn(AppApplication.getInstance(), AppApplication.getInstance().getString(R.string.printer_prints_abnormally))
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "自定义模板打印异常")
            ToastUtils.showError(AppApplication.getInstance(), AppApplication.getInstance().getString(R.string.printing_exception))
        }
        return false
    }

}
