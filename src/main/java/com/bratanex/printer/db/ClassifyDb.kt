/*
 * Reads and writes Classify rows, where the datename column separates first-level classes from
 * second-level categories. Readers return an empty list or null on failure, while findFist and
 * dropTable let DbException through. saveShow copies visibility changes from the UI model into
 * this table and then into AppGoodsDb and RecordEntityDb, so goods and records follow their class
 * and category.
 */
package com.bratanex.printer.db

import com.bratanex.library.entity.Classify
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.other.MaxVerConfig
import java.util.concurrent.CopyOnWriteArrayList
import org.xutils.common.util.KeyValue
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object  ClassifyDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(classify: Classify) {
        try {
            dbManager.saveOrUpdate(classify)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findById(id: Int): Classify? {
        return try {
            dbManager.findById(Classify::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Throws(DbException::class)
    fun findFist(): Classify? {
        return dbManager.findFirst(Classify::class.java)
    }

    /**
     * Lists every non-deleted row: ranked rows first in rank order, then rows with a null rank.
     */
    fun findAll(): List<Classify>{
        return try {
            val list =
                dbManager.selector(Classify::class.java).where("id", "like", "%%").and("deleted", "=", false).expr(" order by case when rank is null then 1 else 0 end,rank").findAll()
            if (list != null) {
                list
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Rows whose datename is not "0" are returned here as classes; findCategory takes the rows
     * whose datename is "0".
     */
    fun findClasses(): List<Classify> {
        return try {
            val list =
                dbManager.selector(Classify::class.java).where("id",  "like", "%%").and("deleted", "=", false).and("datename", "!=", "0").expr(" order by case when rank is null then 1 else 0 end,rank").findAll()
            if (list != null) {
                list
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Returns categories in no particular order. Although the return type is nullable, a query
     * error gives an empty list.
     */
    fun findCategory(): List<Classify>? {
        return try {
            dbManager.selector(Classify::class.java).where("deleted", "=", false).and("datename", "=", "0").findAll()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    @Throws(DbException::class)
    fun dropTable() {
        dbManager.dropTable(Classify::class.java)
    }

    fun delete() {
        try {
            dbManager.delete(Classify::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    fun delete(goods: Classify) {
        try {
            dbManager.delete(goods)

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    fun deleteById(id: Long) {
        try {
            dbManager.deleteById(Classify::class.java,id);

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * The version check runs after setTransactionSuccessful, so the save still commits if the
     * check throws. Only the last element's ver is compared, which means list order decides the
     * recorded version, and maxVer is set without calling saveMaxVer here. An empty list makes
     * last() throw, and that exception is caught.
     */
    fun saveOrUpdate(goodsData: MutableList<Classify>) {
        try {
            dbManager.database.beginTransaction()
            dbManager.saveOrUpdate(goodsData)
            dbManager.database.setTransactionSuccessful()
            if (goodsData.last().ver > MaxVerConfig.maxVerEntity.maxVer) {
                MaxVerConfig.maxVerEntity.maxVer = goodsData.last().ver
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            dbManager.database.endTransaction()
        }
    }

    /**
     * 保存显示的分类设置
     * 同时改掉物料表和上传表的状态
     */
    fun saveShow(classesList: CopyOnWriteArrayList<GoodsEntity>) {
        try {

            // Each update is its own statement with no shared transaction, so an exception ends
            // the loop and leaves earlier entries already changed.
            for (entity in classesList) {
                val classesId = entity.classesId
                // A null classesId skips only the class update; the entry's sub-categories are
                // still processed.
                if (classesId != null) {
                    val intValue = classesId.toInt()
                    val builder = WhereBuilder.b().and("id", "=", intValue)
                    val value = KeyValue("is_show", entity.isShow)
                    dbManager.update(Classify::class.java,builder,value)
                    AppGoodsDb.updateIsShowByClassId(intValue,entity.isShow)
                    RecordEntityDb.updateIsShowByClassId(intValue,entity.isShow)
                }

                for (entity1 in entity.arrayList) {
                    if (entity1 != null) {
                        val categoryId = entity1.categoryId
                        // Each category's flag is written to the classify row and then to the
                        // goods and record rows that carry that category id.
                        if (categoryId != null) {
                            val intValue = categoryId.toInt()
                            val builder = WhereBuilder.b().and("id", "=", intValue)
                            val value = KeyValue("is_show", entity1.isShow)
                            dbManager.update(Classify::class.java,builder,value)
                            AppGoodsDb.updateIsShowByCategoryId(intValue,entity1.isShow)
                            RecordEntityDb.updateIsShowByCategoryId(intValue,entity1.isShow)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            Timber.e("保存分类显示设置出错"+e)
        }
    }

}
