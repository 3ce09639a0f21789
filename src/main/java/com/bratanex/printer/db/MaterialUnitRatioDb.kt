/*
 * Wraps the shared DbManager for MaterialUnitRatio rows, which are linked to goods through
 * goods_id. Most methods print or log an error and return a fallback: nothing, an empty list or
 * null. findFist and dropTable instead throw DbException. findListByGoodsId and deleteByGoodsId
 * work on all ratios of one goods id at once.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.MaterialUnitRatio
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object MaterialUnitRatioDb {

    private val dbManager: DbManager = AppApplication.getInstance().manager

    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: MaterialUnitRatio) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: List<MaterialUnitRatio>) {
        try {
            // A failure is only logged, so the caller gets no signal that the batch was not saved.
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e(e,"材料单位系数保存异常")
        }
    }

    /**
     * 删除全部
     */
    fun delete() {
        try {
            dbManager.delete(MaterialUnitRatio::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除
     */
    fun delete(data: MaterialUnitRatio) {
        try {
            dbManager.delete(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除
     */
    fun deleteById(id: Long) {
        try {
            // The id is a Long here, while findById takes an Int.
            dbManager.deleteById(MaterialUnitRatio::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 查找
     */
    fun findAll(): List<MaterialUnitRatio>? {
        try {
            // LIKE '%%' matches any non-null value, so this returns every row whose id is set.
            return dbManager.selector(MaterialUnitRatio::class.java).where("id","like","%%").findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a caught failure gets here, so errors give an empty list rather than null.
        return emptyList()
    }
    /**
     * 查找
     */
    fun findById(id: Int): MaterialUnitRatio? {
        try {
            return dbManager.findById(MaterialUnitRatio::class.java,id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
    /**
     * 查找
     */
    @Throws(DbException::class)
    fun findFist(): MaterialUnitRatio? {
        // Failures propagate to the caller instead of being logged.
        return dbManager.findFirst(MaterialUnitRatio::class.java)
    }

    @Throws(DbException::class)
    fun dropTable() {
        dbManager.dropTable(MaterialUnitRatio::class.java)
    }

    fun findListByGoodsId(goodsId: Long): List<MaterialUnitRatio> {
        try {
            // The elvis maps a null result to an empty list, so a hit, a miss and an error all
            // yield a non-null list.
            return dbManager.selector(MaterialUnitRatio::class.java).where("goods_id","=", goodsId).findAll() ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e,"寻找物料单位系数异常")
        }
        return emptyList()
    }

    fun deleteByGoodsId(goodsId: Long) {
        try {
            // Deletes every ratio of the goods id in one statement, the id written into the
            // expression as digits.
            val whereBuilder = WhereBuilder.b().expr("goods_id = $goodsId")
            dbManager.delete(MaterialUnitRatio::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "删除物料单位系数异常")
        }
    }
}
