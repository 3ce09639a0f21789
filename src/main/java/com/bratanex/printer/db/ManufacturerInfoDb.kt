/*
 * Keeps manufacturer records keyed by goods id: it saves them, deletes all rows for a goods id and
 * reads the first one, and every failure is logged rather than thrown.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.ManufacturerInfo
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

object ManufacturerInfoDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: ManufacturerInfo) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e(e, "添加厂商信息异常")
        }
    }

    fun deleteByGoodsId(goodsId: Long) {
        try {
            // Deletes every row for the goods id, while findByGoodsId returns only the first.
            val whereBuilder = WhereBuilder.b().expr("goods_id = $goodsId")
            dbManager.delete(ManufacturerInfo::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "删除厂商信息异常")
        }
    }

    fun findByGoodsId(goodsId: Long): ManufacturerInfo {
        try {
            // A missing row or an error gives an empty ManufacturerInfo.
            return dbManager.selector(ManufacturerInfo::class.java)
                    .where("goods_id","=",goodsId).findFirst() ?: ManufacturerInfo()
        } catch (e: Exception) {
            Timber.e(e,"寻找厂商信息异常")
        }
        // Reached only through the catch, since the try returns on both a hit and a miss.
        return ManufacturerInfo()
    }
}
