/*
 * Stores and reads PicUrl rows by goods_id through the app's shared xUtils DbManager. Every call
 * catches its own exceptions and only logs them, so a failed save or delete is silent to callers
 * and a failed lookup returns an empty list.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.PicUrl
import kotlin.collections.emptyList
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

object PicUrlDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: List<PicUrl>) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e("保存SOP图片异常")
        }
    }

    fun findListByGoodsId(goodsId: Long): List<PicUrl> {
        try {
            return dbManager.selector(PicUrl::class.java).where("goods_id", "=", goodsId).findAll() ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e, "寻找SOP图片异常")
        }
        return emptyList()
    }

    fun deleteByGoodsId(goodsId: Long) {
        try {
            val builder = WhereBuilder.b()
            // The long id is written straight into the expression text, so only rows with exactly
            // this goods_id are removed.
            builder.expr("goods_id = $goodsId")
            dbManager.delete(PicUrl::class.java, builder)
        } catch (e: Exception) {
            Timber.e(e, "删除SOP图片异常")
        }
    }
}
