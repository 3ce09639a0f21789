/*
 * Deprecated queries over the old ActiveAndroid Record table that mirror same-named methods in
 * RecordEntityDb, which use xUtils. Each one builds a raw SQL where clause, runs it through
 * Select, logs any exception and falls back to 0, an empty list or null.
 */
package com.bratanex.printer.db

import com.activeandroid.query.Select
import com.bratanex.library.entity.Record
import timber.log.Timber

@Deprecated("推荐使用新的记录表,旧的后期将会删除")
object RecordDb {
    /**
     * Returns the highest batch_number among today's records for the goods. Rows never reprinted
     * (print_time 0 or NULL) count by their creation time in seconds, and reprinted rows count by
     * print_time in milliseconds, hence the *1000 on the local-day bounds. No match gives 0.
     */
    fun findTodayBatchNumberByGoodsId(id: Long): Int {
        try {
            val findFirstBatchNumber = Select()
                    .from(Record::class.java)
                    .where("goods_id = $id and (((print_time = 0 " +
                            "or print_time is NULL) and " +
                            "(time >= strftime('%s','now','localtime','start of day','utc') and" +
                            " time < strftime('%s','now','localtime','start of day','+1 days','utc'))) or " +
                            "(print_time >= strftime('%s','now','localtime','start of day','utc')*1000 and " +
                            " print_time < strftime('%s','now','localtime','start of day','+1 days','utc')*1000))")
                    .orderBy("batch_number DESC")
                    .executeSingle<Record>()
            if (findFirstBatchNumber != null) {
                return findFirstBatchNumber.batchNumber
            }
        } catch (e: Exception) {
            Timber.e(e,"查找当天批次异常")
        }
        return 0
    }

    /**
     * Lists in-warning rows (remind = 2) with stock left whose exp_time has passed, newest batch
     * first. The unexpired variant below is identical except that the time comparison is reversed.
     */
    fun findExpiredRecordByGoodsId(id: Long): MutableList<Record> {
        var list: MutableList<Record> = ArrayList()
        try {
            val select = Select()
                    .from(Record::class.java)
                    .where("goods_id = $id and goods_num != 0 and strftime('%s','now')>=exp_time  and remind = 2 and isDelete == 0")
                    .orderBy("batch_number DESC")
                    .execute<Record>()
            list = select
        } catch (e: Exception) {
            Timber.e(e,"查找当天批次异常")
        }
        return list
    }

    fun findUnexpiredRecordByGoodsId(id: Long): MutableList<Record> {
        var list: MutableList<Record> = ArrayList()
        try {
            val select = Select()
                    .from(Record::class.java)
                    .where("goods_id = $id and goods_num != 0 and exp_time>strftime('%s','now')  and remind = 2 and isDelete == 0")
                    .orderBy("batch_number DESC")
                    .execute<Record>()
            list = select
        } catch (e: Exception) {
            Timber.e(e,"查找当天批次异常")
        }
        return list
    }

    /**
     * The uuid is bound as a ? argument, and only undeleted, in-warning rows with goods_num above
     * zero match.
     */
    fun findRecordByUUID(uuid: String): Record? {
        try {
            return Select()
                    .from(Record::class.java)
                    .where("uuid = ? and remind == 2 and goods_num > 0 and isDelete == 0 ", uuid)
                    .executeSingle<Record>()
        } catch (e: Exception) {
            Timber.e(e,"查询物料打单记录异常")
        }
        return null
    }
}
