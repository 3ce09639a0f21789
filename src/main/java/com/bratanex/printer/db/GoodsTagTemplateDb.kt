/*
 * Mirrors FixedShelfLifeDb for GoodsTagTemplate rows, over the same shared DbManager. Most
 * failures are printed or logged and turned into a fallback value, while findFist and dropTable
 * throw DbException. Templates belong to an owning record through parent_id. NewListDetailEntityDb
 * saves them after their parent, reads one back per parent, and deletes them by parent before
 * deleting the parents.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.GoodsTagTemplate
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object GoodsTagTemplateDb {

    private val dbManager: DbManager = AppApplication.getInstance().manager

    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: GoodsTagTemplate) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: List<GoodsTagTemplate>) {
        try {
            // Logging instead of throwing lets NewListDetailEntityDb call this without its own
            // catch seeing template errors.
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e(e,"物料打印模板保存异常")
        }
    }

    /**
     * 删除全部
     */
    fun delete() {
        try {
            dbManager.delete(GoodsTagTemplate::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除
     */
    fun delete(data: GoodsTagTemplate) {
        try {
            dbManager.delete(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除
     */
    fun deleteById(id: Int) {
        try {
            dbManager.deleteById(GoodsTagTemplate::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 查找
     */
    fun findAll(): List<GoodsTagTemplate>? {
        try {
            return dbManager.selector(GoodsTagTemplate::class.java).findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a caught failure reaches this line, so an error looks like an empty table, not
        // null.
        return emptyList()
    }
    /**
     * 查找
     */
    fun findById(id: Int): GoodsTagTemplate? {
        try {
            return dbManager.findById(GoodsTagTemplate::class.java,id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
    /**
     * 查找
     */
    @Throws(DbException::class)
    fun findFist(): GoodsTagTemplate? {
        // Exceptions are declared instead of caught, unlike the other lookups in this object.
        return dbManager.findFirst(GoodsTagTemplate::class.java)
    }

    @Throws(DbException::class)
    fun dropTable() {
        dbManager.dropTable(GoodsTagTemplate::class.java)
    }

    /**
     * 根据父表ID查找
     */
    fun findFistByParentId(parentId: Long): GoodsTagTemplate {
        try {
            // Never null: with no row, or on error, a default GoodsTagTemplate is returned, so
            // each detail entry always gets a template object.
            return dbManager.selector(GoodsTagTemplate::class.java)
                    .where("parent_id","=",parentId).findFirst() ?: GoodsTagTemplate()
        } catch (e: Exception) {
            Timber.e(e,"根据父表ID查找标签模板异常")
            return GoodsTagTemplate()
        }
    }

    /**
     * 根据父表ID删除
     */
    fun deleteByParentId(parentId: Long) {
        try {
            // Removes every template for this parent id, not just the first one that
            // findFistByParentId returns.
            val whereBuilder = WhereBuilder.b().expr("parent_id = $parentId")
            dbManager.delete(GoodsTagTemplate::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "根据父表ID删除标签模板异常")
        }
    }
}
