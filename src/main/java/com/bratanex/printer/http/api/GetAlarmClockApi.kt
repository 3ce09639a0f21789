/*
 * Pulls timer definitions and clock task records from the server and stores them in the local
 * database. Both functions track the highest ver in each batch and save it to MaxVerConfig. Both
 * return true when nothing was stored: the response was empty, could not be parsed, had a code
 * other than "ok", or had no data. They return false after saving. getAlarmClock also downloads
 * audio files and then reloads QueueTimerTask. getClockTask copies display fields from timers
 * already in TimerListDb, so records whose clockId has no stored timer keep their own values.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.entity.http.AlarmClockEntity
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.entity.http.TimerListEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.task.QueueTimerTask
import com.bratanex.printer.utils.MyGson
import timber.log.Timber

object GetAlarmClockApi {


    /**
     * 获取闹钟任务
     */
    suspend fun getAlarmClock(): Boolean {
        val result: String = CommonApiRequestHttp.getAlarmClock()
        if (TextUtils.isEmpty(result)) {
            return true
        }

        // If parsing fails, strToEntity returns null and the function treats that like an empty
        // response.
        val entity: TimerListEntity = strToEntity(result)?:return true

        if (entity.code != "ok" || entity.data.size <= 0) {
            return true
        }

        var maxVer = 0L;

        entity.data
            .forEach {
                // Audio is downloaded only for entries with a non-empty audioUrl that are neither
                // disabled nor deleted. Disabled and deleted entries are still saved.
                if (TextUtils.isEmpty(it.audioUrl).not() && it.disabled.not() && it.isDelete.not()) {
                    CommonApiRequestHttp.downloadProxy(it)
                }
                // These conversions run before saveOrUpdate, so the stored rows hold the converted
                // fields.
                it.weekDayToString()
                it.saveMonthlyDay()
                it.saveMaterialIdStr()
                it.requiredFieldToString()

                // max version num
                if(maxVer < it.ver) maxVer = it.ver

            }


        //save db
        TimerListDb.saveOrUpdate(entity.data)


        // save config
        if (MaxVerConfig.maxVerEntity.timerTaskSyncVer<maxVer) {
            // The stored version only ever increases. For example, if 12 is stored and the batch
            // maximum is 9, the value stays 12. Because maxVer starts at 0, a batch whose ver
            // values are all 0 or below never updates it.
            MaxVerConfig.maxVerEntity.timerTaskSyncVer = maxVer
            MaxVerConfig.saveMaxVer()
        }

        //query queue
        QueueTimerTask.reLoad()


        // False tells the caller that the timers were saved and the queue was reloaded.
        return false
    }

    // 列表数据结构转成实体结构
    private fun strToEntity(result: String): TimerListEntity? {
        try {
            return MyGson().fromJson(
                result,
                TimerListEntity::class.java
            )
        } catch (e: Exception) {
            // Only a fixed message is logged, not the exception itself. The caller then receives
            // null.
            Timber.e("闹钟任务解析异常")
        }

        return null
    }

    //闹钟记录
    suspend fun getClockTask(): Boolean {
        val result: String = CommonApiRequestHttp.getClockTask()
        if (TextUtils.isEmpty(result)) {
            return true
        }

        try {
            val entity = MyGson().fromJson(
                    result,
                    AlarmClockEntity::class.java
            )?: return true

            if (entity.code == "ok" && entity.data.size>0 ) {
                var maxVer = 0L;
                entity.data.forEach {
                    // When a matching timer exists, its name, its content (as hint) and its
                    // requiredFieldsName overwrite the record's values before they are saved.
                    TimerListDb.findById(it.clockId)?.let { alarmClock->
                        it.name = alarmClock.name
                        it.hint = alarmClock.content
                        it.requiredFieldsName = alarmClock.requiredFieldsName
                    }
                    it.requiredFieldToString()

                    // max version num
                    if(maxVer < it.ver) maxVer = it.ver
                }

                //save db
                AlarmClockTaskDb.saveOrUpdate(entity.data)


                // save config
                if (MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer<maxVer) {
                    MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer = maxVer
                    MaxVerConfig.saveMaxVer()
                }

                return false
            }

        } catch (e: Exception) {
            // This catch covers both parse errors and exceptions from the database save. In either
            // case the function ends by returning true.
            Timber.e("闹钟记录解析异常:%s", e.message)
        }

        return true
    }
}
