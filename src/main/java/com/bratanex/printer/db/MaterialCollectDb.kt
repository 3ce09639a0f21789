/*
 * Keeps collect-state rows per material id and reports those changed since the last upload time.
 * updateCollectStatus reads any existing row, overwrites its id, state and time, and saves it
 * back, so repeated calls for one material update that row instead of adding a new one.
 * findAllChanged compares collect_time with AppConfig.materialCollectUploadTime, so rows keep
 * being reported until that value passes them. No method here throws.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.MaterialCollect
import com.bratanex.printer.other.AppConfig
import org.xutils.DbManager
import timber.log.Timber

object MaterialCollectDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager


    /**
     * 保存或更新
     */
    fun saveOrUpdate(list: List<MaterialCollect>) {
        try {
            dbManager.saveOrUpdate(list)
        } catch (e: Exception) { e.printStackTrace() }

    }
    /**
     * 保存或更新
     */
    fun saveOrUpdate(data: MaterialCollect) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) { e.printStackTrace() }

    }
    /**
     * 更新收藏状态，无记录时新增
     */
    fun updateCollectStatus(goodsId: Long, collectStatus: Int,
                                        collectTime: String) {
        var multiCollection: MaterialCollect = MaterialCollect()
        //查找该记录是否存在
        try {
            // If no row matches, the null from findFirst fails this non-null assignment, the catch
            // runs, and the blank MaterialCollect created above is kept and later inserted.
            multiCollection = dbManager.selector(MaterialCollect::class.java)
                    .where("material_id", "=", goodsId).findFirst()
        } catch (e: Exception) {
            Timber.i("新增收藏记录 物料id:$goodsId")
        }
        multiCollection.materialId = goodsId
        multiCollection.state = collectStatus
        multiCollection.collectTime = collectTime
        saveOrUpdate(multiCollection)
    }

    /**
     * 查询所有已经改变的物料
     */
    fun findAllChanged(collectStatus: Int): List<MaterialCollect> {
        try {

            // collectTime arrives as a String, so ">" orders by text; this matches time order only
            // if every value uses one fixed-width format.
            return dbManager.selector(MaterialCollect::class.java)
                    .where("collect_time", ">", AppConfig.materialCollectUploadTime)
                    .and("state","=",collectStatus)
                    .findAll()
        } catch (e: Exception) {
            Timber.w("暂无已变动物料")
        }
        return emptyList()
    }


    /**
     * 查询物料的收藏状态，无记录时返回1
     */
    fun checkCollected(goodsId: Long): Int {
        var state: Int = 1
        try {
            // With no row, findFirst gives null and reading .state throws; the empty catch then
            // leaves the default 1.
            state = dbManager.selector(MaterialCollect::class.java)
                    .where("material_id","=", goodsId).findFirst().state
        } catch (e: Exception) {
        }
        return state
    }

    /**
     * 删除全部
     */
    fun delete() {
        try {
            dbManager.delete(MaterialCollect::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
