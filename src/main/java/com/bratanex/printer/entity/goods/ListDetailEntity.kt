/*
 * Holds one shelf-life variant of a goods item, stored in goods_list_detail and linked to the
 * goods row by goods_id. getPeriodTime turns it into an expiry date: a non-zero shelfLifeValue in
 * seconds wins, otherwise shelfLife days are added and shelfLifeOther can set the clock time.
 * refreshMonth converts a month-based shelfLife into that second count; until it runs, shelfLife
 * is added as days. goodsTagTemplate, fixedShelfLife and goodsID are not parcelled.
 */
package com.bratanex.printer.entity.goods

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

import timber.log.Timber

@Table(
    name = "goods_list_detail",

    onCreated = "CREATE  INDEX idx_gld_goods_id_is_delete ON goods_list_detail(goods_id,isDelete)"
)
class ListDetailEntity() : Parcelable {

    @Column(name = "alarmTimeUnits")
    var alarmTimeUnits = ""

    @Column(name = "alarmTimes")
    var alarmTimes = ""

    @SerializedName("tagTemplate")
    var goodsTagTemplate = GoodsTagTemplate()
    /**
     * 固定保质期
     */
    var fixedShelfLife = FixedShelfLife()
    @SerializedName("id")
    @Column(
        name = "id",
        isId = true,
        autoGen = false
    )
    var id: Long = 0

    @Column(name = "overTime")
    var overTime = 0

    @Column(name = "overTimeUnit")
    var overTimeUnit = ""

    @Column(name = "overTimevarue")
    var overTimeValue = ""

    /**
     * 保质期
     */
    @Column(name = "shelfLife")
    var shelfLife: Long = 0

    @Column(name = "shelfLifeOther")
    var shelfLifeOther = ""

    @Column(name = "shelfLifeUnit")
    var shelfLifeUnit = ""

    @Column(name = "stateName")
    var stateName = ""

    @Column(name = "isDelete")
    var isDelete = 0

    @Column(name = "goods_id")
    var goodsID: Long = 0

    /**
     * 保质期值，开始计算到此 过期 时间的秒数
     */
    @Column(name = "shelfLifevarue")
    var shelfLifeValue: Long = 0

    /**
     * 保质期类型
     */
    @Column(name = "shelfLifeType")
    var shelfLifeType = "PERIOD"

    /**
     * Reads in writeToParcel's order, which differs from declaration order: id comes third and
     * overTime follows the strings. A null string becomes the text "null".
     */
    constructor(parcel: Parcel) : this() {
        alarmTimeUnits = "${parcel.readString()}"
        alarmTimes = "${parcel.readString()}"
        id = parcel.readLong()
        overTimeUnit = "${parcel.readString()}"
        overTimeValue = "${parcel.readString()}"
        shelfLifeOther = "${parcel.readString()}"
        shelfLifeUnit = "${parcel.readString()}"
        stateName = "${parcel.readString()}"
        overTime = parcel.readInt()
        shelfLife = parcel.readLong()
        isDelete = parcel.readInt()
        shelfLifeValue = parcel.readLong()
        shelfLifeType = "${parcel.readString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alarmTimeUnits)
        parcel.writeString(alarmTimes)
        parcel.writeLong(id ?: 0L)
        parcel.writeString(overTimeUnit)
        parcel.writeString(overTimeValue)
        parcel.writeString(shelfLifeOther)
        parcel.writeString(shelfLifeUnit)
        parcel.writeString(stateName)
        parcel.writeInt(overTime)
        parcel.writeLong(shelfLife)
        parcel.writeInt(isDelete)
        parcel.writeLong(shelfLifeValue)
        parcel.writeString(shelfLifeType)
    }

    /**
     * 根据保质期计算并获取多久后到期
     */
    fun getPeriodTime(timeMillis: Long): Date {
        // Changes the process-wide default time zone before the Calendar below is created.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
        if (shelfLifeValue != 0L) {
            // shelfLifeValue is in seconds: 86,400 gives exactly timeMillis + 86,400,000 ms and
            // ignores shelfLife and shelfLifeOther.
            return Date(timeMillis + shelfLifeValue * 1000L)
        }
        val date = Date(timeMillis)
        val calendar = Calendar.getInstance()
        calendar.time = date
        try {
            calendar.add(Calendar.DATE, shelfLife.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Empty text splits to one empty item, which the isEmpty checks skip. "08:00" sets the
            // result to 08:00:00.000 on the shifted day.
            val times = shelfLifeOther.split(":").toTypedArray()
            if (times.isNotEmpty() && !TextUtils.isEmpty(times[0])) {
                calendar[Calendar.HOUR_OF_DAY] = times[0].toInt()
            }
            if (times.size > 1 && !TextUtils.isEmpty(times[1])) {
                calendar[Calendar.MINUTE] = times[1].toInt()
            }
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.SECOND] = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar.time
    }

    fun refreshMonth() {
        // Only the unit text "月" triggers the conversion; any other unit leaves shelfLifeValue
        // unchanged.
        if (shelfLifeUnit == "月") {
            val c = Calendar.getInstance()
            val startValue = c.timeInMillis
            /**
             * 计算倒计时的值
             */
            if (shelfLife > 0) {
                c.add(Calendar.MONTH, shelfLife.toInt())
            }
            // Seconds from now to now plus shelfLife months, so the value depends on the current
            // month: one month from the 1st of a 30-day month gives 2,592,000. With shelfLife 0 or
            // less the Calendar is unchanged, so shelfLifeValue becomes 0 and getPeriodTime falls
            // back to days.
            shelfLifeValue = (c.timeInMillis - startValue) / 1000
            Timber.v(
                "月份:"
                        + shelfLife.toInt()
                        + ",开始日期: "
                        + startValue
                        + " ,结束日期:"
                        + c.timeInMillis
                        + ",得到的保质期:"
                        + shelfLifeValue
            )
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ListDetailEntity = ListDetailEntity(parcel)

        override fun newArray(size: Int): Array<ListDetailEntity?> = arrayOfNulls(size)
    }
}
