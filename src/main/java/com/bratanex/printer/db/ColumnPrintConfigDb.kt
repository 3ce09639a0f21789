package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.ColumnPrintConfig
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

object ColumnPrintConfigDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    /**
     * The caller has just deleted the config's columns, so each column is inserted as a new row,
     * whatever id the server sent, and gets its generated id, which its children then use as
     * parentId.
     */
    fun saveOrUpdate(column: ColumnPrintConfig) {
        try {
            dbManager.saveBindingId(column)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the columns only; their cls configs and customize times are replaced when a column
     * is saved again.
     */
    fun deleteByPrintTemplateConfigId(printTemplateConfigId: Long) {
        try {
            dbManager.delete(
                ColumnPrintConfig::class.java,
                WhereBuilder.b("printTemplateConfigId", "=", printTemplateConfigId)
            )
        } catch (e: Exception) {
            Timber.e("模板列删除出错$e")
        }
    }

    /**
     * The shown columns of a print config from top to bottom (yzCoor ascending), each with its
     * cls configs and customize time attached. Empty when none is stored or the query fails.
     */
    fun findColumnPrintConfigByPrintTemplateConfigId(printTemplateConfigId: Long): MutableList<ColumnPrintConfig> {
        return try {
            val list = dbManager.selector(ColumnPrintConfig::class.java)
                .where("printTemplateConfigId", "=", printTemplateConfigId)
                .and("show", "=", true)
                .orderBy("yzCoor")
                .findAll() ?: return mutableListOf()
            for (column in list) {
                column.clsConfigs = ClsConfigDb.findByParentId(column.id)
                CustomizeTimeDb.findByParentId(column.id)?.let { column.customizeTime = it }
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }
}
