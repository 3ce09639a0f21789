/*
 * Brings an existing database schema up to DB_VERSION by adding the columns each later schema
 * version introduced. updateColumn walks from the stored version one step at a time, and each step
 * adds that version's columns to the matching entity tables through addColumn. addColumn logs and
 * swallows failures, so a column that cannot be added never stops the later steps.
 */
package com.bratanex.printer.db

import com.bratanex.library.entity.Classify
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.ColumnPrintConfig
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.SyncDataNewEntity
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.entity.http.VoiceUtilsEntity
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.entity.ui.DelayTimerList
import org.xutils.DbManager
import timber.log.Timber

/**
 * Current schema version. A new column needs a case for the present value added to updateColumn,
 * and this constant then raised by one, so the upgrade loop reaches the new case.
 */
const val DB_VERSION = 31

// 数据库升级
object UpdateDataBases {

    /**
     * Applies every step from oldVersion up to DB_VERSION - 1 in order. For example, oldVersion 28
     * runs cases 28, 29 and 30: link_alarm_clock_time on DelayTimerList, the four columns of step
     * 29, then overlay_bind, and stops when version reaches 31. A version at or above DB_VERSION
     * changes nothing.
     */
    fun updateColumn(db: DbManager, oldVersion: Int) {
        var version = oldVersion
        while (version < DB_VERSION) {
            // Each case adds the columns that first appear in the next version, so cases must stay
            // keyed to the version being left, not the one reached.
            when (version) {
                1 -> addColumn(db, ColumnPrintConfig::class.java, "type")
                2 -> addColumn(db, TimerList::class.java, "audio_url")
                3 -> {
                    addColumn(db, ColumnPrintConfig::class.java, "font_bold")
                    addColumn(db, ColumnPrintConfig::class.java, "show_unit")
                }
                4 -> {
                    addColumn(db, TimerList::class.java, "tip_type")
                    addColumn(db, TimerList::class.java, "monthly_day_str")
                    addColumn(db, TimerList::class.java, "remind_end_time")
                    addColumn(db, TimerList::class.java, "tip_time_type")
                    addColumn(db, TimerList::class.java, "interval_time")
                }
                5 -> addColumn(db, ColumnPrintConfig::class.java, "week")
                6 -> {
                    addColumn(db, ColumnPrintConfig::class.java, "prefix")
                    addColumn(db, ColumnPrintConfig::class.java, "suffix")
                    addColumn(db, ColumnPrintConfig::class.java, "cls_show_secondary")
                    addColumn(db, ColumnPrintConfig::class.java, "content")
                }
                7 -> {
                    addColumn(db, ColumnPrintConfig::class.java, "column_code")
                }
                9 -> {
                    addColumn(db, VoiceUtilsEntity.Data::class.java, "enable_finish_tips")
                    addColumn(db, AppGoods::class.java, "unify_code")
                }
                10 -> {
                    addColumn(db, AppGoods::class.java, "rank")
                    addColumn(db, Classify::class.java, "rank")
                }
                11 -> {
                    addColumn(db, AppGoods::class.java, "expire_voice")
                    addColumn(db, AppGoods::class.java, "warning_voice")
                    addColumn(db, NewRecord::class.java, "expire_voice")
                    addColumn(db, NewRecord::class.java, "warning_voice")
                }
                12 -> {
                    addColumn(db, Classify::class.java, "is_show")
                }
                13 -> {
                    addColumn(db, AppGoods::class.java, "is_show")
                }
                14 -> {
                    addColumn(db, NewRecord::class.java, "is_show")
                    addColumn(db, NewRecord::class.java, "category_id")
                }
                15 -> {
                    addColumn(db, NewRecord::class.java, "batch_time")
                }
                16 -> {
                    addColumn(db, NewRecord::class.java, "customize_content")
                }
                17 -> {
                    addColumn(db, TimerList::class.java, "material_id_str")
                }
                18 -> {
                    addColumn(db, AppGoods::class.java, "expireAutoProcessing")
                    addColumn(db, AppGoods::class.java, "expireAutoProcessingType")
                }
                19 -> {
                    addColumn(db, AppGoods::class.java, "parent_id")
                }
                20 -> {
                    addColumn(db, AppGoods::class.java, "descr")
                }
                21 -> {
                    addColumn(db, ColumnPrintConfig::class.java, "linefeed")
                }
                22 -> {
                    addColumn(db, ColumnPrintConfig::class.java, "logoColor")
                    addColumn(db, ColumnPrintConfig::class.java, "logoImg")
                }
                23 -> {
                    addColumn(db, TimerList::class.java, "name")
                    addColumn(db, TimerList::class.java, "taskConfig")
                    addColumn(db, TimerList::class.java, "requiredFields")
                    addColumn(db, TimerList::class.java, "taskTimeout")
                }
                24 -> {
                    addColumn(db, Employee::class.java, "leave_date")
                    addColumn(db, Employee::class.java, "job_date")
                    addColumn(db, Employee::class.java, "id_number")
                    addColumn(db, Employee::class.java, "id_card_face_pic")
                    addColumn(db, Employee::class.java, "id_card_national_pic")
                }
                25 -> {
                    addColumn(db, AppGoods::class.java, "collect_status")
                    addColumn(db, AppGoods::class.java, "collect_time")
                }
                26 -> {
                    addColumn(db, NewRecord::class.java, "goods_custom_name")
                }
                27 -> {
                    addColumn(db, TimerList::class.java, "link_alarm_clock_time")
                }
                28 -> {
                    addColumn(db, DelayTimerList::class.java, "link_alarm_clock_time")
                }
                29 -> {
                    addColumn(db, SyncDataNewEntity::class.java, "materialClsRefresh")
                    addColumn(db, Classify::class.java, "iconType")
                    addColumn(db, Classify::class.java, "iconPath")
                    addColumn(db, Classify::class.java, "sysIconPath")
                }
                30 -> {
                    addColumn(db, BindingUserEntity::class.java, "overlay_bind")
                }
                else -> {
                }
            }

            // Advancing after every case, matched or not, ensures the loop ends after DB_VERSION -
            // oldVersion steps.
            version++
        }
    }

    /**
     * Wraps DbManager.addColumn so an exception from one column is logged through Timber and the
     * upgrade carries on with the rest.
     */
    private fun <T> addColumn(db: DbManager, clazz: Class<T>, column: String) {
        try {
            db.addColumn(clazz, column)
        } catch (e: Exception) {
            Timber.e(e, "数据库更新异常")
        }
    }

}
