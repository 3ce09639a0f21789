/*
 * Holds one timer reminder that Gson parses from JSON and xUtils stores in the local TimerList
 * table. The list fields monthlyDay, weekDay, materialIds and requiredFields have no column. Their
 * values reach the table only through the matching string fields, so the four conversion methods
 * must run before the record is saved. Each method writes one string column from its list.
 */
package com.bratanex.printer.entity.http

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * The composite index on is_delete and disabled is created together with the table, so lookups
 * that filter on both flags can use it.
 */
@Table(name = "TimerList",onCreated = "CREATE INDEX is_delete_disabled ON TimerList(is_delete,disabled)")
open class TimerList {

    /**
     * With autoGen false, the id taken from JSON is stored as the key instead of being generated
     * by the database.
     */
    @Column(autoGen = false, isId = true, name = "id")
    @SerializedName("id")
    var id: Long = 0  //闹钟id

    @Column(name = "taskConfig")
    var taskConfig: Int = 0

    @Column(name = "taskTimeout")
    var taskTimeout: Int = 0

    @SerializedName("intervalTime")
    @Column(name = "interval_time")
    var intervalTime: Int = 0

    @SerializedName("content")
    @Column(name = "content")
    var content: String = ""//提示内容

    @SerializedName("periodic")
    @Column(name = "periodic")
    var periodic: String = ""   //提醒周期

    @SerializedName("tipType")
    @Column(name = "tip_type")
    var tipType: String = ""   //提醒类型

    @SerializedName("tipTimeType")
    @Column(name = "tip_time_type")
    var tipTimeType: String = "" //提醒时间类型

    @SerializedName("remindTime")
    @Column(name = "remindTime")
    var remindTime: String = "" //提醒时间

    @SerializedName("remindEndTime")
    @Column(name = "remind_end_time")
    var remindEndTime: String = ""

    /**
     * Not a column, so it is persisted only as monthlyDayStr once saveMonthlyDay has run.
     */
    @SerializedName("monthlyDay")
    var monthlyDay: List<Int> = ArrayList()

    @Column(name = "monthly_day_str")
    var monthlyDayStr = ""

    @SerializedName("weekDay")
    var weekDay: List<String> = emptyList()//周提醒 ONE TWO THREE FOUR FIVE SIX SEVEN

    @Column(name = "weekDayStr")
    var weekDayStr = ""//周提醒


    @SerializedName("remindStartDay")
    @Column(name = "remindStartDay")
    var remindStartDay: String = "" //开启提醒开始时间

    @SerializedName("remindEndDay")
    @Column(name = "remindEndDay")
    var remindEndDay: String = "" //结束提醒时间


    @SerializedName("voice")
    @Column(name = "voice")
    var voice: String = "" //语音提醒

    /**
     * Not a column, so it is persisted only as materialIdStr once saveMaterialIdStr has run.
     */
    @SerializedName("materialIds")
    var materialIds: ArrayList<Int> = ArrayList() //素材
    @Column(name = "material_id_str")
    var materialIdStr = ""

    /**
     * Has no column and no SerializedName annotation, so Gson matches it by field name, and it is
     * persisted through requiredFieldsName.
     */
    var requiredFields: List<Int> = emptyList()  //看板类型


    @Column(name = "requiredFields")
    var requiredFieldsName = ""

    /**
     * Strips brackets and spaces, so [3, 7] becomes "3,7". An empty list leaves the previous value
     * in place.
     */
    fun saveMaterialIdStr() {
        if (materialIds.isNotEmpty()) {
            materialIdStr = materialIds.toString().replace("[", "").replace("]", "").replace(" ", "")
        }

    }

    /**
     * Keeps the brackets and removes only the spaces, so [1, 15] becomes "[1,15]". An empty list
     * leaves the old value.
     */
    fun saveMonthlyDay() {
        if (monthlyDay.isNotEmpty()) {
            monthlyDayStr = monthlyDay.toString().replace(" ", "")
        }
    }


    /**
     * Resets the string first, so an empty list clears it. Names map to digits, with SEVEN mapped
     * to 0, and unknown or empty entries are skipped. Every digit gets a leading comma, so
     * ["ONE","SEVEN"] gives ",1,0".
     */
    fun weekDayToString() {
        weekDayStr = ""
        if (weekDay.isNotEmpty()) {
            for (s in weekDay) {

                if (!TextUtils.isEmpty(s)) {
                    when (s) {
                        "ONE" -> weekDayStr = "$weekDayStr,1"
                        "TWO" -> weekDayStr = "$weekDayStr,2"
                        "THREE" -> weekDayStr = "$weekDayStr,3"
                        "FOUR" -> weekDayStr = "$weekDayStr,4"
                        "FIVE" -> weekDayStr = "$weekDayStr,5"
                        "SIX" -> weekDayStr = "$weekDayStr,6"
                        "SEVEN" -> weekDayStr = "$weekDayStr,0"

                    }
                }
            }
        }
    }

    /**
     * Works the same way as saveMaterialIdStr: [2, 5] becomes "2,5", and an empty list keeps the
     * old value.
     */
    fun requiredFieldToString() {
        if (requiredFields.isNotEmpty()) {
            requiredFieldsName = requiredFields.toString().replace("[", "").replace("]", "").replace(" ", "")
        }
    }

    /**
     * 亮灯时间间隔转换的间隔时间
     */
    @Column(name = "link_alarm_clock_time")
    var linkAlarmClockTime: Long = 0
    @Column(name = "is_delete")
    var isDelete: Boolean = false
    /**
     * 禁用状态
     */
    @Column(name = "disabled")
    var disabled: Boolean = false
    @SerializedName("brandId")
    @Column(name = "brandId")
    var brandId = 0
    @Column(name = "ver")
    var ver: Long = 0
    @Column(name = "audio_url")
    var audioUrl = ""
    @Column(name = "name")
    var name = ""
}
