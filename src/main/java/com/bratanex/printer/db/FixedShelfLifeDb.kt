/*
 * Wraps the shared xUtils DbManager for FixedShelfLife rows. Most database errors become a printed
 * or logged exception plus a fallback value: nothing, an empty list, null or a blank object. The
 * manager is fetched from AppApplication when the object is first touched, so the application
 * instance must already exist by then. Each row points to its owner through the parent_id column,
 * which the lookup-by-parent and delete-by-parent methods use. Only findFist and dropTable let
 * DbException reach the caller.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.FixedShelfLife
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object FixedShelfLifeDb {


    private val dbManager: DbManager = AppApplication.getInstance().manager
    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: FixedShelfLife) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: List<FixedShelfLife>) {
        // The error is only logged, so a caller cannot tell a failed batch from a saved one.
        try {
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
            dbManager.delete(FixedShelfLife::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除
     */
    fun delete(data: FixedShelfLife) {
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
            dbManager.deleteById(FixedShelfLife::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 查找
     */
    fun findAll(): List<FixedShelfLife>? {
        try {
            return dbManager.selector(FixedShelfLife::class.java).findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after a failure, so an error reads as an empty table rather than as null.
        return emptyList()
    }
    /**
     * 查找
     */
    fun findById(id: Int): FixedShelfLife? {
        try {
            return dbManager.findById(FixedShelfLife::class.java,id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
    /**
     * 查找
     */
    @Throws(DbException::class)
    fun findFist(): FixedShelfLife? {
        // No catch here: failures propagate, so callers must handle DbException.
        return dbManager.findFirst(FixedShelfLife::class.java)
    }

    @Throws(DbException::class)
    fun dropTable() {
        dbManager.dropTable(FixedShelfLife::class.java)
    }

    /**
     * 根据父表ID查找
     */
    fun findFistByParentId(parentId: Long): FixedShelfLife {
        try {
            // A missing row and a failed query both give a new default FixedShelfLife, so callers
            // never receive null; NewListDetailEntityDb assigns this result straight onto each
            // detail entry.
            return dbManager.selector(FixedShelfLife::class.java)
                    .where("parent_id","=",parentId).findFirst() ?: FixedShelfLife()
        } catch (e: Exception) {
            Timber.e(e,"根据父表ID查找固定日期异常")
            return FixedShelfLife()
        }
    }

    /**
     * 根据父表ID删除
     */
    fun deleteByParentId(parentId: Long) {
        try {
            // The id goes into the expression text; a Long always renders as plain digits, so 42
            // gives "parent_id = 42".
            val whereBuilder = WhereBuilder.b().expr("parent_id = $parentId")
            dbManager.delete(FixedShelfLife::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "根据父表ID删除固定日期异常")
        }
    }
}
