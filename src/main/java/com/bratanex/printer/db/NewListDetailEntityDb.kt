/*
 * Persists ListDetailEntity rows, each with at most one GoodsTagTemplate and one FixedShelfLife
 * child linked by the parent's id. Saving writes the parent first and then its children. Reading
 * loads the non-deleted rows for a goods id and attaches their children. Deleting removes the
 * children of every row for the goods id before removing the rows themselves. Errors are logged
 * and swallowed at each level, including inside the child Db objects.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.FixedShelfLife
import com.bratanex.printer.entity.goods.GoodsTagTemplate
import com.bratanex.printer.entity.goods.ListDetailEntity
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import timber.log.Timber

object NewListDetailEntityDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: ListDetailEntity) {
        try {
            // Children are written only after the parent row is saved, because they need
            // data.id as their parent_id.
            dbManager.saveOrUpdate(data)
            run {
                val templates = mutableListOf<GoodsTagTemplate>()
                val fixedDates = mutableListOf<FixedShelfLife>()
                val goodsTagTemplate = data.goodsTagTemplate
                // A template with an empty code, or the code "1", is skipped and not written.
                if (goodsTagTemplate.templateCode.isNotEmpty() && goodsTagTemplate.templateCode != "1") {
                    goodsTagTemplate.parentId = data.id
                    templates.add(goodsTagTemplate)
                }

                val fixedShelfLife = data.fixedShelfLife
                // A shelf-life record is written only when timeDivision is set and week is not 1.
                if (fixedShelfLife.timeDivision.isNotEmpty() && fixedShelfLife.week != 1) {
                    fixedShelfLife.parentId = data.id
                    fixedDates.add(fixedShelfLife)
                }

                // Each list holds zero or one item. These calls catch their own errors, so a
                // failed child save is logged there and never reaches the catch below.
                GoodsTagTemplateDb.saveOrUpdate(templates)
                FixedShelfLifeDb.saveOrUpdate(fixedDates)
            }
        } catch (e: Exception) {
            Timber.e(e,"保质期详情保存异常")
        }
    }

    fun saveOrUpdate(data: List<ListDetailEntity>) {
        try {
            // Entries are saved one at a time. The single-entry save catches its own errors, so
            // one bad entry does not stop the rest.
            data.forEach { saveOrUpdate(it) }
        } catch (e: Exception) {
            Timber.e(e,"保存物料数据异常")
        }
    }


    fun findListByGoodsId(goodsId: Long): List<ListDetailEntity> {
        try {
            // The isDelete = false condition leaves out flagged entries, and a null result returns
            // an empty list at once.
            val list = dbManager.selector(ListDetailEntity::class.java)
                    .where("goods_id","=",goodsId).and("isDelete","=",false).findAll()
                    ?: return emptyList()

            // This costs two extra queries per entry, so 3 entries need 1 + 6 queries. Each lookup
            // gives a default object when no child exists, so both fields are set afterwards.
            list.forEach {
                it.goodsTagTemplate = GoodsTagTemplateDb.findFistByParentId(it.id)
                it.fixedShelfLife = FixedShelfLifeDb.findFistByParentId(it.id)
            }

            return list
        } catch (e: Exception) {
            Timber.e(e,"寻找物料详情异常")
        }
        return emptyList()
    }

    /**
     * 根据物料id删除
     */
    fun deleteByGoodsId(goodsId: Long) {
        try {
            // Every entry for this goods id is found, including flagged ones, so their children
            // are removed along with the rows deleted below.
            dbManager.selector(ListDetailEntity::class.java)
                    .where("goods_id","=",goodsId).findAll()?.forEach {
                GoodsTagTemplateDb.deleteByParentId(it.id)
                FixedShelfLifeDb.deleteByParentId(it.id)
            }

            val whereBuilder = WhereBuilder.b().expr("goods_id = $goodsId")
            dbManager.delete(ListDetailEntity::class.java, whereBuilder)
        } catch (e: Exception) {
            Timber.e(e, "删除物料详情异常")
        }
    }
}
