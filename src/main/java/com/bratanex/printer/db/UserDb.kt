/*
 * Stores the bound user accounts of BindingUserEntity in the shared xUtils database. Every method
 * except findFist catches and prints its exceptions, falling back to null or an empty list.
 * Lookups run either by primary key, by account, or by IMEI among rows that are bound and not
 * deleted.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.BindingUserEntity
import org.xutils.db.sqlite.WhereBuilder

object UserDb {

    /**
     * Taken from the application once, on first use of this object, and shared by every method
     * here.
     */
    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(bindingUserEntity: BindingUserEntity) {
        try {
            dbManager.saveOrUpdate(bindingUserEntity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(userEntity: BindingUserEntity) {
        try {
            dbManager.delete(userEntity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete() {
        try {
            dbManager.delete(BindingUserEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id: Long) {
        try {
            dbManager.deleteById(BindingUserEntity::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteByAccount(account: String) {
        try {
            // Removes every row whose user_account equals account, not just the first.
            dbManager.delete(BindingUserEntity::class.java, WhereBuilder.b("user_account", "=", account))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches rows with this IMEI that have is_delete 0 and is_binding 1. It returns the first
     * such row, or null when none match or the query throws.
     */
    fun findByIMEI(imei: String): BindingUserEntity? {
        try {
            return dbManager.selector(BindingUserEntity::class.java)
                    .where(WhereBuilder.b("imei", "=", imei)
                            .and("is_delete", "=", 0)
                            .and("is_binding", "=", 1))
                    .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns whichever row the table yields first, as no order is given. Exceptions from the
     * query are not caught here and reach the caller.
     */
    fun findFist(): BindingUserEntity? {
        return dbManager.findFirst(BindingUserEntity::class.java)
    }

    fun findAll(): List<BindingUserEntity> {
        try {
            val list = dbManager.findAll(BindingUserEntity::class.java)
            if (list != null) {
                return list
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when findAll yields null or throws.
        return emptyList()
    }

}
