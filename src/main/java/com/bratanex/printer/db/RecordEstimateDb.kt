/*
 * Persists RecordEstimate rows and looks one up by material id, material detail name and unit
 * name. Writes go through replace, so a row with an existing key is swapped out. Every method
 * except findFist catches and prints errors, returning null or an empty list.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.RecordEstimate
import org.xutils.DbManager
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.ex.DbException
import timber.log.Timber

object RecordEstimateDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data:List<RecordEstimate>){
        try {
            // replace is insert-or-replace: rows with a matching primary key are overwritten
            // rather than merged field by field.
            dbManager.replace(data)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun delete(data:RecordEstimate){
        try {
            dbManager.delete(data)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun delete(){
        try {
            dbManager.delete(RecordEstimate::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun deleteById(id:Long){
        try {
            dbManager.deleteById(RecordEstimate::class.java,id)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * findFist lets DbException reach the caller, and it returns the first row the query yields,
     * or null when the table is empty.
     */
    @Throws(DbException::class)
    fun findFist(): RecordEstimate? {
        return dbManager.findFirst(RecordEstimate::class.java)
    }

    fun findById(id:Long): RecordEstimate? {
        try {
            return dbManager.findById(RecordEstimate::class.java,id)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    fun findAll(): List<RecordEstimate> {
        try {
            return dbManager.findAll(RecordEstimate::class.java)?:emptyList()
        }catch (e:Exception){
            e.printStackTrace()
        }
        return emptyList()
    }

    /**
     * All three values must match exactly. Only the first match is returned, and null means either
     * no estimate or a query error.
     */
    fun findByMaterialIdAndMaterialDetailId(name: String, goodsID: Long, unitName: String): RecordEstimate? {
        try {
            Timber.i("查询预估值:物料${goodsID},物料状态名称$name,物料单位名称$unitName")
            val and = WhereBuilder.b()
                    .and("material_id", "=", goodsID)
                    .and("material_detail_name", "=", name)
                    .and("unit_name", "=", unitName)
            return dbManager.selector(RecordEstimate::class.java)
                    .where(and)
                    .findFirst()
        }catch (e:Exception){
            e.printStackTrace()
            Timber.e("获取预估打单数错误" + Unit)
        }
        return null
    }
}
