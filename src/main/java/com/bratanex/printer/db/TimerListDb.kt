/*
 * Persists timer tasks through the shared xUtils database manager, wrapping each call so errors
 * are printed and swallowed rather than thrown. Saving a single task also raises the timer-task
 * sync version kept in MaxVerConfig, while the list save leaves it alone. Reads return only active
 * tasks and rebuild each task's materialIds list from its comma-separated materialIdStr.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.other.MaxVerConfig
import org.xutils.db.sqlite.WhereBuilder

object TimerListDb {

    /**
     * Taken from the application once, on first use of this object, and shared by every method
     * here.
     */
    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(timerList: TimerList) {
        try {
            dbManager.saveOrUpdate(timerList)
            // Keeps the highest version seen: stored 5 and a task at ver 8 gives 8, a task at ver
            // 3 leaves 5. Runs only after the save succeeds, since an exception skips it.
            if (MaxVerConfig.maxVerEntity.timerTaskSyncVer < timerList.ver.toLong()) {
                MaxVerConfig.maxVerEntity.timerTaskSyncVer = timerList.ver.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveOrUpdate(timerList: List<TimerList>) {
        try {
            dbManager.saveOrUpdate(timerList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(timerList: TimerList) {
        try {
            dbManager.delete(timerList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete() {
        try {
            dbManager.delete(TimerList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id: Long) {
        try {
            dbManager.deleteById(TimerList::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * is_delete = false
     * disabled = false
     */
    fun findAll(): List<TimerList> {
        try {
            val where = WhereBuilder.b()
            where.and("is_delete", "=", false)
            where.and("disabled", "=", false)
            val list = dbManager.selector(TimerList::class.java).where(where).findAll()
            if (list != null) {
                for (timerList in list) {
                    // Splits materialIdStr into integer ids, so "3,7" gives [3, 7]. A piece that
                    // is not an integer throws, and the catch below then makes the whole call
                    // return an empty list. An empty string leaves materialIds untouched.
                    if (timerList.materialIdStr.isNotEmpty()) {
                        val ids = timerList.materialIdStr.split(",")
                        val materialIds = arrayListOf<Int>()
                        for (id in ids) {
                            materialIds.add(id.toInt())
                        }
                        timerList.materialIds = materialIds
                    }
                }

                return list
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the selector yields null or any step above throws.
        return emptyList()
    }

    fun findById(id: Long): TimerList? {
        try {
            return dbManager.findById(TimerList::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
