/*
 * Stores Voice rows keyed by the pair of data_id and type in the shared xUtils database. Saving
 * first removes rows with the same pair, then writes the new row with replace. Errors are printed
 * and swallowed throughout.
 */
package com.bratanex.printer.db

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.Voice
import org.xutils.db.sqlite.WhereBuilder

object VoiceDb {

    private val dbManager = AppApplication.getInstance().manager

    fun saveOrUpdate(data: Voice) {
        try {
            data.dataId?.let {
                // Clears earlier rows for this data_id and type, so this pair keeps only the row
                // written next. delete catches its own errors, so the replace still runs if the
                // delete fails.
                delete(it, data.type)
            }
            // When dataId is null no rows are deleted and the row is just replaced by its key.
            dbManager.replace(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete() {
        try {
            dbManager.delete(Voice::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun delete(dataId: Long, type: Int) {
        try {
            val where = WhereBuilder.b()
            where.and("data_id", "=", dataId)
            where.and("type", "=", type)
            dbManager.delete(Voice::class.java, where)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first row matching both data_id and type, or null when none match or the query
     * throws.
     */
    fun findByDataId(dataId: Long, type: Int): Voice? {
        try {
            val where = WhereBuilder.b()
            where.and("data_id", "=", dataId)
            where.and("type", "=", type)
            return dbManager.selector(Voice::class.java)
                    .where(where)
                    .findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
