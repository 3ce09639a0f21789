/*
 * Stores and queries AlarmClock task rows through the shared xUtils database manager, printing and
 * swallowing every database exception. Queries sort tasks by two columns: an empty uploadTime
 * means the task is not yet uploaded, and timeoutPeriod is compared with the current time as
 * formatted by TimeUtils.millis2String, so both sides of that comparison are stored text. Readers
 * return null or an empty list on failure rather than throwing.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.utils.TimeUtils
import org.xutils.db.sqlite.WhereBuilder

object AlarmClockTaskDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(list: List<AlarmClock>) {
        try {
            dbManager.saveOrUpdate(list);

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    fun saveOrUpdate(data: AlarmClock) {
        try {
            dbManager.saveOrUpdate(data);

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Returns the newest task with this id that is still pending, meaning not uploaded and with a
     * timeoutPeriod later than now. The true flag on orderBy sorts createTime descending, and an
     * uploaded or expired task gives null.
     */
    fun findById(id: Long): AlarmClock? {
        return try {
            val builder = WhereBuilder.b()
            builder.and("id", "=", id)
            builder.and("uploadTime", "=", "")
            builder.and("timeoutPeriod", ">", TimeUtils.millis2String(System.currentTimeMillis()))
            dbManager.selector(AlarmClock::class.java).where(builder).orderBy("createTime", true).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Type 1 selects pending tasks, 2 selects tasks not uploaded whose timeoutPeriod has passed,
     * and 3 selects tasks uploaded before their timeoutPeriod. Any other type adds no condition
     * and pages over all tasks. Results come newest createTime first, and page is passed directly
     * as the number of rows to skip.
     */
    fun findByType(type: Int, page: Int, pageSize: Int): List<AlarmClock> {
        return try {
            val builder = WhereBuilder.b()
            when(type) {
                1 -> {
                    builder.and("uploadTime", "=", "")
                    builder.and("timeoutPeriod", ">", TimeUtils.millis2String(System.currentTimeMillis()))
                }
                2 -> {
                    builder.and("uploadTime", "=", "")
                    builder.and("timeoutPeriod", "<=", TimeUtils.millis2String(System.currentTimeMillis()))
                }
                3 -> {
                    builder.expr("uploadTime != \"\" and uploadTime < timeoutPeriod")
                }
            }
            dbManager.selector(AlarmClock::class.java).where(builder).orderBy("createTime", true).limit(pageSize).offset(page).findAll()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Uses the same pending filter as findById but keys it by clockId, so it returns the newest
     * pending task for that clock.
     */
    fun findFirstTimeNotOutData(clockId: Long): AlarmClock? {
        return try {
            val builder = WhereBuilder.b()
            builder.and("clockId", "=", clockId)
            builder.and("uploadTime", "=", "")
            builder.and("timeoutPeriod", ">", TimeUtils.millis2String(System.currentTimeMillis()))
            dbManager.selector(AlarmClock::class.java).where(builder).orderBy("createTime", true).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun delete() {
        try {
            dbManager.delete(AlarmClock::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

}
