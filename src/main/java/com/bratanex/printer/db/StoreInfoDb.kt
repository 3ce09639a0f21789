/*
 * Thin wrapper over the shared DbManager for StoreInfo rows, offering save, delete one, delete
 * all, and find by id or all. Errors are printed and become a no-op, null or an empty list.
 */
package com.bratanex.printer.db

import com.bratanex.library.entity.StoreInfo
import com.bratanex.printer.app.AppApplication
import org.xutils.DbManager

object StoreInfoDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(storeInfo: StoreInfo) {
        try {
            dbManager.saveOrUpdate(storeInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(storeInfo: StoreInfo) {
        try {
            dbManager.delete(storeInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete() {
        try {
            dbManager.delete(StoreInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id:Long){
        try {
            dbManager.deleteById(StoreInfo::class.java,id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other methods, findFist has no try, so a database exception reaches the caller.
     */
    fun findFist(): StoreInfo? {
        return dbManager.findFirst(StoreInfo::class.java)
    }

    fun findById(id:Long): StoreInfo? {
        try {
            return dbManager.findById(StoreInfo::class.java,id)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }


    /**
     * A null result from findAll is turned into an empty list, so callers never receive null.
     */
    fun findAll(): List<StoreInfo> {
        try {
            return dbManager.findAll(StoreInfo::class.java)?:emptyList()
        }catch (e:Exception){
            e.printStackTrace()
        }
        return emptyList()
    }
}
