/*
 * Persists goods (AppGoods) together with their units, list details, unit ratios, picture URLs and
 * manufacturer info, which live in separate tables keyed by goods id. Writes go through
 * saveOrUpdate(list), which replaces each goods' child rows, saves the goods rows, and then raises
 * the stored material version in MaxVerConfig. Readers load goods rows and then fill their child
 * fields through findSubTable. ClassifyDb pushes visibility flags down to this table from category
 * changes. Most methods log exceptions and return a fallback instead of throwing.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.goods.GoodsTagTemplate
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.goods.MaterialUnit
import com.bratanex.printer.entity.goods.MaterialUnitRatio
import com.bratanex.printer.entity.goods.PicUrl
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import org.xutils.common.util.KeyValue
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object AppGoodsDb {

    private val TAG = "物料数据库"

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(goods: AppGoods) {
        try {
            dbManager.saveOrUpdate(goods)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because ver is sorted descending, the first row holds the highest version. An empty table or
     * a query error gives 0.
     */
    fun findGoodsMaxVer(): Long {
        try {
            val findFirst = dbManager.selector(AppGoods::class.java).orderBy("ver", true).findFirst()
            if (findFirst != null) {
                Timber.tag(TAG).d("物料数据库中最大版本号" + findFirst.ver)
                return findFirst.ver
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "物料最大版本号异常")
        }
        Timber.tag(TAG).d("物料数据库中最大版本号" + 0)
        return 0
    }

    /**
     * Child fields are filled only when the row exists. A missing id or a query error gives null.
     */
    fun findById(id: Long): AppGoods? {
        return try {
            var goods = dbManager.findById(AppGoods::class.java, id)
            if (goods != null) {
                findSubTable(goods)
                goods
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Matches on the unify_code column and returns the first hit with its child tables loaded, or
     * null.
     */
    fun findByUnifyCode(code: String): AppGoods? {

        return try {

            val goods = dbManager.selector(AppGoods::class.java).where("unify_code", "=", code).findFirst()

            if (goods != null) {
                findSubTable(goods)
                goods
            } else {
               null
            }
        } catch (e: Exception) {
            Timber.e(e, "查询物料异常")
            null
        }

    }



    /**
     * If no row has this id, the property write fails; that failure, like any save error, is
     * caught and reported as false.
     */
    fun updateCollectStatus(goodsId: Long, collectStatus: Int, collectTime:String): Boolean {
        try {
            val goods = dbManager.findById(AppGoods::class.java, goodsId)
            goods.collectStatus = collectStatus
            goods.collectTime = collectTime
            dbManager.saveOrUpdate(goods)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun findAllCollected(): List<AppGoods> {
        return try {
            // Keeps goods that are neither deleted nor disabled and whose collect_status is 0,
            // oldest collect_time first. The id like '%%' condition matches every non-null id and
            // only opens the where chain.
            val list = dbManager.selector(AppGoods::class.java).where("id", "like", "%%").and("deleted", "=", false).and("disabled", "=", false).and("collect_status", "=", 0).orderBy("collect_time").findAll()

            if (list != null && list.isNotEmpty()) {
                for (goods in list) {
                    findSubTable(goods)
                }
            }

            if (list != null) {
                list
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            Timber.e(e, "已收藏物料数据查询异常")
            emptyList()
        }
    }

    /**
     * Unlike the other readers, this one lets DbException reach the caller.
     */
    @Throws(DbException::class)
    fun findFist(): AppGoods? {
        return dbManager.findFirst(AppGoods::class.java)
    }

    fun findAll(): List<AppGoods>{
        return try {
            // The case expression puts rows with a null rank after all ranked rows, then orders by
            // rank ascending. For example, ranks 2, null, 1 come back as 1, 2, null.
            val list = dbManager.selector(AppGoods::class.java).where("id", "like", "%%").and("deleted", "=", false).and("disabled", "=", false).expr(" order by case when rank is null then 1 else 0 end,rank").findAll()
            if (list != null && list.isNotEmpty()) {
                for (goods in list) {
                    findSubTable(goods)
                }
            }
            if (list != null) {
                list
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            Timber.e(e, "物料数据查询异常")
            emptyList()
        }
    }

    /**
     * The standard unit is the unit row with type 0 and unit is the row with type 1. When either
     * row is missing, that field keeps whatever value the goods already held, while the list
     * fields and manufacturer info are always replaced by the lookup results.
     */
    private fun findSubTable(goods: AppGoods) {
        //查询跟物料相关的内容,料单等
        val findMin = MaterialUnitDb.findFistByGoodsIdAndUnitType(
            goods.id, 0)

        if (findMin != null) {
            goods.standardUnit = findMin
        }

        val findUnit = MaterialUnitDb.findFistByGoodsIdAndUnitType(
            goods.id, 1)

        if (findUnit != null) {
            goods.unit = findUnit
        }
        goods.listDetail = NewListDetailEntityDb.findListByGoodsId(
            goods.id)

        goods.materialUnitRatio = MaterialUnitRatioDb.findListByGoodsId(
            goods.id)

        goods.picUrls = PicUrlDb.findListByGoodsId(
            goods.id)

        goods.manufacturerInfo = ManufacturerInfoDb.findByGoodsId(goods.id)
    }

    fun delete() {
        try {
            // All six deletes share one transaction. An exception skips setTransactionSuccessful,
            // so endTransaction in finally rolls every table back together.
            dbManager.database.beginTransaction();
            dbManager.delete(GoodsTagTemplate::class.java)
            dbManager.delete(ListDetailEntity::class.java)
            dbManager.delete(MaterialUnit::class.java)
            dbManager.delete(PicUrl::class.java)
            dbManager.delete(AppGoods::class.java)
            dbManager.delete(MaterialUnitRatio::class.java)
            dbManager.database.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            dbManager.database.endTransaction()
        }
    }

    /**
     * For each goods, child rows are first deleted by goods id and then rewritten from the
     * incoming data, so rows missing from the new data disappear. Child tables are written goods
     * by goods inside the loop, but the goods rows are saved only after it. An exception partway
     * therefore leaves earlier goods with new child rows and old goods rows, and the version stays
     * unchanged.
     */
    fun saveOrUpdate(goodsData: MutableList<AppGoods>) {
        try {

            if (goodsData.isNotEmpty()) {
                var maxVer = 0L
                for (goods in goodsData) {

                    Timber.tag(TAG).i(goods.name + "-" + "物料编码" + goods.unifyCode + "-自动操作类型" + goods.expireAutoProcessingType)

                    MaterialUnitDb.deleteByGoodsId(goods.id)
                    val unit = goods.unit
                    // A unit with an empty name is not stored, and because its rows were just
                    // deleted, that goods is left without the unit row.
                    if (unit.name.isNotEmpty()) {
                        Timber.tag(TAG).v(goods.name + "-" + "最小单位:" +unit.name)
                        unit.goodsID = goods.id
                        // Forced to type 1 so that findSubTable reads it back as unit. The
                        // standard unit below is saved with whatever unitType it already carries.
                        unit.unitType = 1
                        MaterialUnitDb.saveOrUpdate(unit)
                    }
                    val standardUnit = goods.standardUnit
                    if (standardUnit.name.isNotEmpty()) {
                        Timber.tag(TAG).v(goods.name + "-" + "标准单位:" +standardUnit.name)
                        standardUnit.goodsID = goods.id
                        MaterialUnitDb.saveOrUpdate(standardUnit)
                    }
                    NewListDetailEntityDb.deleteByGoodsId(goods.id)
                    val newListDetailEntities = mutableListOf<ListDetailEntity>()
                    for (listDetailEntity in goods.listDetail) {
                        listDetailEntity.goodsID = goods.id
                        newListDetailEntities.add(listDetailEntity)
                    }
                    NewListDetailEntityDb.saveOrUpdate(newListDetailEntities)

                    PicUrlDb.deleteByGoodsId(goods.id)
                    val picUrls = mutableListOf<PicUrl>()
                    for (picUrl in goods.picUrls) {
                        picUrl.goodsID = goods.id
                        picUrls.add(picUrl)
                    }
                    PicUrlDb.saveOrUpdate(picUrls)


                    MaterialUnitRatioDb.deleteByGoodsId(goods.id)
                    val materialUnitRatios = mutableListOf<MaterialUnitRatio>()
                    for (materialUnitRatio in goods.materialUnitRatio) {
                        materialUnitRatio.goodsID = goods.id
                        materialUnitRatios.add(materialUnitRatio)
                    }
                    MaterialUnitRatioDb.saveOrUpdate(materialUnitRatios)


                    // Tracks the largest ver in the batch, which is persisted only when it exceeds
                    // the stored materialMaxVer. For example, batch vers 7, 9, 8 with a stored
                    // value of 8 save 9.
                    if (goods.ver > maxVer) {
                        maxVer = goods.ver
                    }
                    ManufacturerInfoDb.deleteByGoodsId(goods.id)
                    var manufacturerInfo = goods.manufacturerInfo
                    val json = MyGson().toJson(manufacturerInfo)
                    // Manufacturer info is stored only when its JSON form is non-empty.
                    if (json.isNotEmpty()) {
                        manufacturerInfo.goodsID = goods.id
                        ManufacturerInfoDb.saveOrUpdate(manufacturerInfo)
                    }
                    // The collect status comes from MaterialCollectDb rather than from the
                    // incoming data, so the saved row carries the locally recorded value.
                    goods.collectStatus = MaterialCollectDb.checkCollected(goods.id)
                    Timber.i("保存物料-" + goods.id + "-" + goods.name)
                }
                dbManager.saveOrUpdate(goodsData)
                if (maxVer > MaxVerConfig.maxVerEntity.materialMaxVer) {
                    Timber.i("保存物料最大版本号: $maxVer")
                    MaxVerConfig.maxVerEntity.materialMaxVer = maxVer
                    MaxVerConfig.saveMaxVer()
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "物料保存异常")
            return
        }
    }

    /**
     * Sets is_show on every goods row in the given first-level class. Errors are only logged.
     */
    fun updateIsShowByClassId(id:Int,isShow:Boolean) {
        try {

            val builder = WhereBuilder.b().and("classesId", "=", id)
            val value = KeyValue("is_show", isShow)
            dbManager.update(AppGoods::class.java,builder,value)
        } catch (e: Exception) {
            Timber.e("根据一级分类保存物料显示设置出错"+e)
        }
    }

    /**
     * Performs the same update keyed by the category_id column, for a second-level category.
     */
    fun updateIsShowByCategoryId(id:Int,isShow:Boolean) {
        try {

            val builder = WhereBuilder.b().and("category_id", "=", id)
            val value = KeyValue("is_show", isShow)
            dbManager.update(AppGoods::class.java,builder,value)
        } catch (e: Exception) {
            Timber.e("根据二级分类保存物料显示设置出错"+e)
        }
    }

    /**
     * Returns the comma-separated ids of goods that are not deleted or disabled and whose
     * parent_id is in ids, or null when nothing matches or the query fails. ids is placed as raw
     * SQL inside in (...), so it must already be a comma-separated list. For example, "3,5" with
     * children 10 and 12 yields "10,12".
     */
    fun getIdsFindIds(ids: String):String? {
        try {
            val idList = StringBuilder("")
            val builder = WhereBuilder.b()
            builder.and("deleted", "=", false).and("disabled", "=", false)
            builder.expr(" and parent_id in ($ids)")
            val findAll = dbManager.selector(AppGoods::class.java).where(builder).findAll()

            if (findAll != null) {
                for (entity in findAll) {
                    idList.append(entity.id)
                    idList.append(",")
                }
            }

            if (idList.isNotEmpty()) {
                // Drops the trailing comma appended after the last id.
                return idList.substring(0, idList.length - 1)
            }
        } catch (e: Exception) {
            Timber.e("根据物料父id查询id出错　"+e)
        }
        return null
    }

}
