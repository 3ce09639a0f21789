package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.CustomizeTime
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder

/**
 * The customize time of a template column, keyed by the column id (parent_id).
 */
object CustomizeTimeDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(customizeTime: CustomizeTime) {
        try {
            dbManager.saveOrUpdate(customizeTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteByParentId(parentId: Long) {
        try {
            dbManager.delete(CustomizeTime::class.java, WhereBuilder.b("parent_id", "=", parentId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null when the column has no stored customize time or the query fails.
     */
    fun findByParentId(parentId: Long): CustomizeTime? {
        return try {
            dbManager.selector(CustomizeTime::class.java).where("parent_id", "=", parentId).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
