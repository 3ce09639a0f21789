/*
 * Writes, deletes and reads ClsConfig rows through the application's shared DbManager by
 * parent_id; each method prints and swallows its exceptions, so failures are silent to callers.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.ClsConfig
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder

/**
 * Per-classification print names of a template column, keyed by the column id (parent_id).
 */
object ClsConfigDb {
    /**
     * Read once, on first use of this object, so the manager must already exist.
     */
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(list: MutableList<ClsConfig>) {
        try {
            dbManager.saveOrUpdate(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteByParentId(parentId: Long) {
        try {
            dbManager.delete(ClsConfig::class.java, WhereBuilder.b("parent_id", "=", parentId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findByParentId(parentId: Long): MutableList<ClsConfig> {
        return try {
            // A null result becomes an empty list too, so callers never get null.
            dbManager.selector(ClsConfig::class.java).where("parent_id", "=", parentId).findAll()
                ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }
}
