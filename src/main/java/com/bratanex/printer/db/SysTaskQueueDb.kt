/*
 * Queue of SysTaskQueue tasks, split by the type column into four kinds numbered 1 to 4, each read
 * back in batches of at most 50. Callers save tasks, fetch a batch of one type, and delete entries
 * by object or id once they are handled. Errors are printed, and reads fall back to an empty list.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.SysTaskQueue
import org.xutils.DbManager
import timber.log.Timber

object SysTaskQueueDb {
    private val dbManager: DbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(sysTaskQueue: SysTaskQueue) {
        try {
            // The task's uploadJson is logged in full on every save.
            Timber.i("保存任务,json:%s", sysTaskQueue.uploadJson)
            dbManager.saveOrUpdate(sysTaskQueue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(sysTaskQueue: SysTaskQueue) {
        try {
            dbManager.delete(sysTaskQueue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteById(id: Long) {
        try {
            dbManager.deleteById(SysTaskQueue::class.java, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Types 1 and 2 are read in ascending id order, while types 3 and 4 below set no order. The
     * limit caps each batch at 50, so a queue longer than that takes repeated fetches after the
     * handled tasks are deleted.
     */
    fun findSysTaskByUpload(): List<SysTaskQueue> {
        try {
            return dbManager.selector(SysTaskQueue::class.java)
                    .where("type", "=", 1)
                    .limit(50)
                    .orderBy("id", false)
                    .findAll() ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun findSysTaskByRemove(): List<SysTaskQueue> {
        try {
            return dbManager.selector(SysTaskQueue::class.java)
                    .where("type", "=", 2)
                    .limit(50)
                    .orderBy("id", false)
                    .findAll() ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun findSysTaskByAgain(): List<SysTaskQueue> {
        try {
            return dbManager.selector(SysTaskQueue::class.java).where("type", "=", 3).limit(50).findAll()
                    ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun findSysTaskByCloseUp(): List<SysTaskQueue> {
        try {
            return dbManager.selector(SysTaskQueue::class.java).where("type", "=", 4).limit(50).findAll()
                    ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emptyList()
    }
}
