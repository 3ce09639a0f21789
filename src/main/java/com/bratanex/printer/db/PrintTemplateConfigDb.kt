/*
 * Keeps PrintTemplateConfig rows, looked up by tagTemplateId, together with the ColumnPrintConfig
 * children held by ColumnPrintConfigDb. Reads attach the children to the returned config, and the
 * delete clears the children before the parent. Errors are caught and logged, and become a no-op
 * or a null result.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.PrintTemplateConfig
import org.xutils.DbManager
import timber.log.Timber

object PrintTemplateConfigDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(printTemplateConfig: PrintTemplateConfig) {
        try {
            dbManager.saveOrUpdate(printTemplateConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteByTagTemplateIdId(tagTemplateId: Long) {
        try {
            val printTemplate = dbManager
                .selector(PrintTemplateConfig::class.java)
                .where("tagTemplateId", "=", tagTemplateId)
                .findFirst()
            if (printTemplate != null) {
                // Children are found through the parent's id, so they are removed while that id
                // still resolves; removing the parent first would leave its column rows with no
                // owner.
                ColumnPrintConfigDb.deleteByPrintTemplateConfigId(printTemplate.id)
                dbManager.delete(printTemplate)//先删除子再删除父
            }
        } catch (e: Exception) {
            Timber.e("自定义模板删除出错$e")
        }
    }

    fun findPrintTemplateConfigByTagTemplateId(id: Long): PrintTemplateConfig? {
        try {
            val printTemplate = dbManager
                .selector(PrintTemplateConfig::class.java)
                .where("tagTemplateId", "=", id)
                .findFirst()
            if (printTemplate != null) {
                // columnPrintConfigs is replaced with whatever ColumnPrintConfigDb loads for this
                // config's id, and only the first config matching tagTemplateId is considered.
                printTemplate.columnPrintConfigs = ColumnPrintConfigDb.findColumnPrintConfigByPrintTemplateConfigId(printTemplate.id)
            }
            return printTemplate
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
