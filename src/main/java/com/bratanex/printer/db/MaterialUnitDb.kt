/*
 * Stores material units looked up by goods id plus unit type and deleted by goods id alone, with
 * every error logged instead of thrown.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.MaterialUnit
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

object MaterialUnitDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: MaterialUnit) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e(e,"物料单位保存异常")
        }
    }

    fun findFistByGoodsIdAndUnitType(goodsId: Long, unitType: Int): MaterialUnit? {
        try {
            // Both conditions must match, and the first such row is returned; null stands for both
            // "no such unit" and a failed query.
            return dbManager.selector(MaterialUnit::class.java).where("goods_id","=",goodsId)
                    .and("unit_type","=", unitType).findFirst()
        } catch (e: Exception) {
            Timber.e(e,"寻找物料单位异常")
        }

        return null
    }

    /**
     * 根据物料id删除
     */
    fun deleteByGoodsId(goodsId: Long) {
        try {
            // Removes all of the goods id's units, whatever their unit type.
            val whereBuilder = WhereBuilder.b().expr("goods_id = $goodsId")
            dbManager.delete(MaterialUnit::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "删除物料单位异常")
        }
    }
}
