/*
 * Builds PrintGoodsEntity label models for numbered print templates. Each template has one
 * overload that works from an AppGoods for a fresh print, and most also have one that works from a
 * stored NewRecord; every NewRecord overload sets isMakeUp. All AppGoods overloads share one
 * expiry chain: the listDetail entry whose id equals materialDetailId supplies a custom or
 * fixed-weekday shelf life, and only when that leaves the text empty does goods.period decide, as
 * minutes after a base time, as a key into AppConfig.str, or as a stored period time. NewRecord
 * overloads format the record's seconds-based time and expTime, and several let a non-empty fqTime
 * replace the expiry. Templates differ mainly in the shared formatter or literal pattern they use
 * and in which fields they fill, such as storage lines ticked from the comma-separated openedSc.
 */
package com.bratanex.printer.utils

import android.text.TextUtils

import com.bratanex.library.entity.Classify
import com.bratanex.library.entity.CustomShelfLife
import com.bratanex.library.utils.HttpApiCommonParameter.df
import com.bratanex.library.utils.HttpApiCommonParameter.df10
import com.bratanex.library.utils.HttpApiCommonParameter.df14
import com.bratanex.library.utils.HttpApiCommonParameter.df2
import com.bratanex.library.utils.HttpApiCommonParameter.df3
import com.bratanex.library.utils.HttpApiCommonParameter.df7
import com.bratanex.library.utils.HttpApiCommonParameter.df8
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.tools.GoodsConversionTool

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.abs

/**
 * 模版打印模型转换类
 */
object ModelConversionUtils {

    /**
     * Template-14 model from goods. A null category or classes leaves the matching name null. The
     * start, completion and period-based times use df14, while the detail-based expiry uses the
     * literal pattern "MM月dd日HH:mm".
     */
    fun conversionModel14(
        printNumber: Int,
        goods: AppGoods,
        category: Classify?,
        classes: Classify?,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            categoryName = category?.name,
            classesName = classes?.name,
            printNumber = printNumber
        )
        // The base time is now unless customDate is 1 and customTime is positive, so customTime 0
        // keeps now even with customDate 1. Only the start time and the period > 1 expiry read
        // this base; completion and detail expiry count from the real clock.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        // With a custom base, the printed start is the custom moment rather than the time of
        // printing.
        val startTime: String = df14.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        // toString() on a null classes or a null datename gives the text "null", so dataName is
        // never null here.
        goodsEntity.dataName = classes?.datename.toString()
        // completion counts minutes from the real current time, not from the custom base. For
        // example, completion 30 sets endTime to now + 1,800,000 ms.
        if (goods.completion > 0) {
            val newTime: String =
                df14.format(Date(System.currentTimeMillis() + goods.completion * 60 * 1000))
            if (newTime != null) {
                goodsEntity.endTime = newTime
            }
        }
        // Starting from an empty string lets TextUtils.isEmpty below tell whether any detail entry
        // produced an expiry.
        var expireTime: String? = ""
        // Only entries whose id equals materialDetailId count. If several match, the last one that
        // yields a value wins. A match with neither the custom unit nor a timeDivision leaves the
        // text unchanged.
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                // The custom unit builds a CustomShelfLife from shelfLife as an Int and
                // shelfLifeOther. The expiry is taken from it relative to new Date(), that is now,
                // even when a custom base time is set.
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "MM月dd日HH:mm"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    // Fixed shelf life takes the value TimeUtils.getNextWeekDay returns for the
                    // configured week and adds the time of day parsed from timeDivision.
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    // timeDivision must hold a two-digit hour at indexes 0–1 and minutes at 3–4,
                    // as in "08:30", which gives 8 * 60 + 30 = 510 minutes, or 30,600,000 ms
                    // added. A shorter string throws StringIndexOutOfBoundsException and
                    // non-digits throw NumberFormatException.
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "MM月dd日HH:mm")
                }
            }
        }
        // The period fallback runs only when no detail produced text. period > 1 means minutes
        // after the base, -999..-1 selects an AppConfig.str key by absolute value, and 0 copies
        // periodTime. period 1 or ≤ -1000 leaves the empty string, which is then printed.
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                // For example, a base of 10:00 with period 90 gives 11:30, and period 1440 gives
                // the same clock time one day later.
                expireTime = df14.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                // If the key is missing, toString() on the null lookup yields the text "null", and
                // that text becomes the printed expiry.
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                expireTime = goods.periodTime
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        // append is looked up in AppConfig.str by its string form. It is copied only when the key
        // exists, so a missing key keeps the entity's default.
        val appendKey = goods.append.toString()
        val append: String? = AppConfig.str[appendKey]
        if (append != null) {
            goodsEntity.append = append
        }
        return goodsEntity
    }

    /**
     * Template-34 reprint from a stored record. time and expTime are seconds since the epoch and
     * are multiplied by 1000 before df3 formats them.
     */
    fun conversionModel34(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            printNumber = printNumber,
            isMakeUp = true
        )
        val system = Date(System.currentTimeMillis())
        val startTime: String = df3.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df3.format(Date(record.expTime * 1000L))
        // A non-empty fqTime stored on the record replaces the formatted expTime verbatim.
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-34 model from goods. category and classes must be non-null, because !! throws
     * NullPointerException otherwise. Start, completion and period expiry use df3, and detail
     * expiry uses "MM-dd HH:mm". Unlike template 14, no dataName or append is set.
     */
    fun conversionModel34(
        printNumber: Int,
        goods: AppGoods,
        category: Classify?,
        classes: Classify?,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            categoryName = category!!.name,
            classesName = classes!!.name,
            printNumber = printNumber
        )
        // Uses the same base-time rule as template 14: customTime replaces now only when
        // customDate is 1 and customTime is positive.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        val startTime: String = df3.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        if (goods.completion > 0) {
            val newTime: String =
                df3.format(Date(System.currentTimeMillis() + goods.completion * 60 * 1000))
            if (newTime != null) {
                goodsEntity.endTime = newTime
            }
        }
        // Uses the same detail-then-period expiry chain as template 14, but the detail result is
        // written in "MM-dd HH:mm".
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "MM-dd HH:mm"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    // For example, timeDivision "23:45" adds 23 * 60 + 45 = 1425 minutes to the
                    // value from getNextWeekDay.
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "MM-dd HH:mm")
                }
            }
        }
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                // period 120 with a 09:00 base gives 11:00 on the same day, formatted with df3.
                expireTime = df3.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                // abs keeps the key positive, so period -12 reads key "12".
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                // period 0 copies goods.periodTime unformatted, so its text keeps whatever layout
                // it was stored in.
                expireTime = goods.periodTime
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-36 model from goods. It follows the goods overload of template 34 step for step,
     * including the non-null requirement on category and classes and the df3 / "MM-dd HH:mm"
     * formats.
     */
    fun conversionModel36(
        printNumber: Int,
        goods: AppGoods,
        category: Classify?,
        classes: Classify?,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            categoryName = category!!.name,
            classesName = classes!!.name,
            printNumber = printNumber
        )
        // The custom base applies only to the start time and the period > 1 expiry.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        val startTime: String = df3.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        if (goods.completion > 0) {
            val newTime: String =
                df3.format(Date(System.currentTimeMillis() + goods.completion * 60 * 1000))
            if (newTime != null) {
                goodsEntity.endTime = newTime
            }
        }
        // The last matching detail that yields text decides the expiry. An empty result falls
        // through to the period rules below.
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "MM-dd HH:mm"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "MM-dd HH:mm")
                }
            }
        }
        // period 1 and values ≤ -1000 match no branch, so the printed expiry stays empty.
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df3.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                expireTime = goods.periodTime
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-39 reprint. Only goodsName, printNumber and the expiry field are set, and the
     * expiry field receives record.time in seconds formatted with df7.
     */
    fun conversionModel39(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            printNumber = printNumber,
            isMakeUp = true
        )
        val expTime = record.expTime
        val fzTime: String = df7.format(Date(record.time * 1000L))
        if (fzTime != null) {
            goodsEntity.expireTime = fzTime
        }
        return goodsEntity
    }

    /**
     * Template-39 model from goods. It sets only name, number and the expiry built by
     * getFqTimeByFormat with df7, so the period base is now and customTime is not consulted.
     */
    fun conversionModel39(printNumber: Int, goods: AppGoods): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            printNumber = printNumber
        )
        val expireTime = getFqTimeByFormat(goods, df7)
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-40 model from goods. The expiry is built with df7 and rebuilt with df8 when now
     * plus period minutes lands in another calendar year. For example, at Dec 31 22:00 with period
     * 180 the expiry falls on Jan 1, so df8 is used.
     */
    fun conversionModel40(printNumber: Int, goods: AppGoods): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            printNumber = printNumber
        )
        var expireTime: String? = ""
        val period = goods.period
        // When isNewYear is true, the whole detail-and-period chain runs a second time, and each
        // run reads the clock on its own.
        expireTime = getFqTimeByFormat(goods, df7)
        // isNewYear reads period as minutes for every value, including the negative lookup keys.
        // Key -5 switches to df8 only in the first five minutes of a year, and period 0 never
        // does.
        if (isNewYear(period)) {
            expireTime = getFqTimeByFormat(goods, df8)
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-40 reprint. number comes from goodsNum, and the expiry field carries record.time
     * formatted with df7. df8 is used instead when the record's expTime lies in another calendar
     * year than now.
     */
    fun conversionModel40(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            number = record.goodsNum,
            printNumber = printNumber,
            isMakeUp = true
        )
        // Computes the minutes from now until expTime, which is in seconds. An expTime 7,200 s
        // after now gives 120. Integer division drops partial minutes, and a past expiry gives a
        // negative count.
        val expTime = (record.expTime.toLong() * 1000L - System.currentTimeMillis()) / (60L * 1000L)
        var fzTime: String = df7.format(Date(record.time * 1000L))
        if (isNewYear(expTime)) {
            fzTime = df8.format(Date(record.time * 1000L))
        }
        if (fzTime != null) {
            goodsEntity.expireTime = fzTime
        }
        return goodsEntity
    }

    /**
     * Returns true when now shifted by period minutes, in either direction, falls in a different
     * Calendar.YEAR than now. Both instances use Calendar.getInstance() defaults. For example, at
     * Dec 31 23:50, period 15 gives true and period 5 gives false.
     */
    fun isNewYear(period: Long): Boolean {
        val c1 = Calendar.getInstance()
        // period is a Long, so period * 60L * 1000L is computed in Long arithmetic before being
        // added to the current millis.
        val date = Date(c1.time.time + period * 60L * 1000L)
        val c2 = Calendar.getInstance()
        c2.time = date
        return c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)
    }

    /**
     * Shared expiry builder for templates 39 and 40. It runs the same detail-then-period chain as
     * the inline versions, but every date result uses the given formatter, and the period base is
     * always now. The return value is never null: an empty string means no branch applied.
     */
    private fun getFqTimeByFormat(goods: AppGoods, simpleDateFormat: SimpleDateFormat): String {
        var fqTime = ""
        // As in the inline versions, the last matching detail that yields text decides the result.
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        detailEntity.shelfLife.toInt(),
                        detailEntity.shelfLifeOther
                    )
                    // toPattern() hands the formatter's pattern to TimeUtils.millis2String as
                    // text, so detail-based and period-based dates share one layout.
                    fqTime = TimeUtils.millis2String(
                        customShelfLife.getExpiredDate(Date()).time,
                        simpleDateFormat.toPattern()
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    fqTime = TimeUtils.millis2String(newDate, simpleDateFormat.toPattern())
                }
            }
        }
        if (TextUtils.isEmpty(fqTime)) {
            val system = Date(System.currentTimeMillis())
            val periodTime = goods.period
            if (goods.period > 1) {
                fqTime = simpleDateFormat.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                // A missing AppConfig.str key produces the text "null" through toString().
                fqTime = AppConfig.str[abs(goods.period).toString()].toString()
            } else if (goods.period == 0L) {
                // If getPeriodTimeByFormat returns null, toString() turns it into the text "null"
                // rather than an empty string.
                fqTime = goods.getPeriodTimeByFormat(simpleDateFormat).toString()
            }
        }
        return fqTime
    }

    /**
     * Template-1 model from goods. Start, completion and period expiry use df, and detail expiry
     * uses "yyyy-MM-dd HH:mm:ss". It also fills dataName and storageConditions.
     */
    fun conversionModel1(
        printNumber: Int,
        goods: AppGoods,
        category: Classify?,
        classes: Classify?,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            number = goods.number,
            categoryName = category?.name,
            classesName = classes?.name,
            printNumber = printNumber
        )
        // Uses the same base-time rule as the other goods conversions: a positive customTime is
        // used only with customDate 1.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        val startTime: String = df.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        // As in template 14, a null classes or a null datename yields the text "null".
        goodsEntity.dataName = classes?.datename.toString()
        if (goods.completion > 0) {
            val newTime: String =
                df.format(Date(System.currentTimeMillis() + goods.completion * 60 * 1000))
            if (newTime != null) {
                goodsEntity.endTime = newTime
            }
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "yyyy-MM-dd HH:mm:ss"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "yyyy-MM-dd HH:mm:ss")
                }
            }
        }
        // The usual period fallback: > 1 means minutes after the base, -999..-1 is an
        // AppConfig.str key, 0 copies periodTime, and other values leave it empty.
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                expireTime = goods.periodTime
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        // openedSc is copied as is. The openedIsSelect tick lines used by other templates are not
        // built here.
        goodsEntity.storageConditions = goods.openedSc
        return goodsEntity
    }

    /**
     * Template-1 reprint. Category and class names come straight from the record, time and expTime
     * are seconds, and fqTime is not consulted, so the expiry is always the formatted expTime.
     */
    fun conversionModel1(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            number = record.goodsNum,
            categoryName = record.categoryName,
            classesName = record.classesName,
            printNumber = printNumber,
            isMakeUp = true
        )
        val system = Date(System.currentTimeMillis())
        val startTime: String = df.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        // record.completion is passed to Date unscaled, so it is read as milliseconds, unlike time
        // and expTime, which are multiplied by 1000. A value of 0 or below leaves endTime unset.
        if (record.completion > 0) {
            val endTime: String = df.format(Date(record.completion))
            if (endTime != null) {
                goodsEntity.endTime = endTime
            }
        }
        var expireTime: String? = df.format(Date(record.expTime * 1000L))
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        goodsEntity.storageConditions = record.openedSc
        return goodsEntity
    }

    /**
     * selectName is whichever employee EmployeeDb.findSelectName() returns at conversion time, also
     * for reprinted records.
     */
    fun conversionModel25(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            selectName = EmployeeDb.findSelectName(),
            number = record.goodsNum,
            printNumber = printNumber,
            isMakeUp = true
        )
        // time and expTime are seconds. A non-empty fqTime overrides the df-formatted expTime.
        var startTime: String = df.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df.format(Date(record.expTime * 1000L))
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc: String = record.openedSc
        // Stored tick lines take precedence. A non-empty line1 copies line1 and line2 (line2 even
        // when empty) and leaves storageConditions unset; otherwise openedSc is printed as the
        // storage conditions.
        if (!TextUtils.isEmpty(record.line1)) {
            goodsEntity.saveLine1 = record.line1
            goodsEntity.saveLine2 = record.line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template-25 model from goods. Start and period expiry use df, and detail expiry uses
     * "yyyy-MM-dd HH:mm:ss". selectName comes from EmployeeDb, and no completion time is set.
     */
    fun conversionModel25(
        printNumber: Int,
        goods: AppGoods,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            selectName = EmployeeDb.findSelectName(),
            number = goods.number,
            printNumber = printNumber
        )
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        var startTime: String = df.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "yyyy-MM-dd HH:mm:ss"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "yyyy-MM-dd HH:mm:ss")
                }
            }
        }
        // period 0 copies goods.periodTime in this template, while templates 31, 43 and 46–48
        // format it through getPeriodTimeByFormat.
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                expireTime = goods.periodTime
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        // The null check lets a null openedSc fall back to an empty string, so the split and
        // storageConditions below never see null.
        var openedSc = ""
        if (goods.openedSc != null) {
            openedSc = goods.openedSc
        }
        // With openedIsSelect, the storage options print as two fixed label lines. Each
        // comma-separated token of openedSc found in a line gets "√" appended after every
        // occurrence. For example, "冷藏,开盖" marks 冷藏 on line1 and 开盖 on line2. Unknown tokens
        // change nothing.
        if (goods.openedIsSelect) {
            var line1 = "储存方式: 冷藏     常温"
            var line2 = "    闷盖    虚盖    开盖"
            try {
                val split = openedSc.split(",").toTypedArray()
                for (str in split) {
                    // Empty tokens from ",," or an empty openedSc are skipped. contains("") is
                    // always true, so an empty token would otherwise insert ticks everywhere.
                    if (str.isEmpty()) continue
                    // Matching is by substring, so a token that is part of a label is ticked
                    // wherever it occurs. A repeated token such as "冷藏,冷藏" is matched again after
                    // the first tick and ends as 冷藏√√.
                    if (line1.contains(str)) {
                        line1 = line1.replace(str, str + "√")
                    }
                    if (line2.contains(str)) {
                        line2 = line2.replace(str, str + "√")
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            goodsEntity.saveLine1 = line1
            goodsEntity.saveLine2 = line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template 27 sets no number. Start and period-based expiry use df3, and detail-based expiry
     * uses "MM-dd HH:mm".
     */
    fun conversionModel27(
        printNumber: Int,
        goods: AppGoods,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            printNumber = printNumber
        )
        // The base time follows the same customDate/customTime rule as the other goods conversions
        // and feeds both the start time and the period > 1 expiry.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        var startTime: String = df3.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "MM-dd HH:mm"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "MM-dd HH:mm")
                }
            }
        }
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                // period 60 with a 14:00 base gives 15:00, formatted with df3.
                expireTime = df3.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                // period 0 formats periodTime_2 with df3 here, where other templates copy
                // periodTime or call getPeriodTimeByFormat.
                expireTime = df3.format(goods.periodTime_2)
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-27 reprint with name and print count only. The seconds-based time and expTime are
     * formatted by df3, and a non-empty fqTime overrides the expiry.
     */
    fun conversionModel27(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            printNumber = printNumber,
            isMakeUp = true
        )
        val system = Date(System.currentTimeMillis())
        val startTime: String = df3.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df3.format(Date(record.expTime * 1000L))
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        return goodsEntity
    }

    /**
     * Template-31 model from goods. Start and period expiry use df2, detail expiry uses the
     * date-only "yyyy-MM-dd", and period 0 uses getPeriodTimeByFormat(df2). The tick-line step
     * uses the same labels as template 25.
     */
    fun conversionModel31(
        printNumber: Int,
        goods: AppGoods,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            selectName = EmployeeDb.findSelectName(),
            number = goods.number,
            printNumber = printNumber
        )
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        // df2 formats both the start and the period-based expiry for this template, so the two
        // stay in one layout.
        var startTime: String = df2.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "yyyy-MM-dd"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "yyyy-MM-dd")
                }
            }
        }
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df2.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                expireTime = goods.getPeriodTimeByFormat(df2)
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc: String = goods.openedSc
        // The same tick rule as template 25 applies: each non-empty comma token found in a label
        // line gets "√" after every occurrence.
        if (goods.openedIsSelect) {
            var line1 = "储存方式: 冷藏     常温"
            var line2 = "    闷盖    虚盖    开盖"
            try {
                // Tokens are split on commas only, so a space after a comma stays in the token.
                // That token then matches only where a label has the same leading space.
                val split = openedSc.split(",").toTypedArray()
                for (str in split) {
                    if (str.isEmpty()) continue
                    if (line1.contains(str)) {
                        line1 = line1.replace(str, str + "√")
                    }
                    if (line2.contains(str)) {
                        line2 = line2.replace(str, str + "√")
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            goodsEntity.saveLine1 = line1
            goodsEntity.saveLine2 = line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template-31 reprint, the same as template 25's reprint but with df2. time and expTime are in
     * seconds, fqTime overrides the expiry, and stored line1/line2 take precedence over openedSc.
     */
    fun conversionModel31(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            selectName = EmployeeDb.findSelectName(),
            number = record.goodsNum,
            printNumber = printNumber,
            isMakeUp = true
        )
        var startTime: String = df2.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df2.format(Date(record.expTime * 1000L))
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc: String = record.openedSc
        // Empty line1 means no stored tick lines, so the plain storage text is printed.
        if (!TextUtils.isEmpty(record.line1)) {
            goodsEntity.saveLine1 = record.line1
            goodsEntity.saveLine2 = record.line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template-43 model from goods. It takes the same steps as template 25's goods overload, but
     * period 0 goes through getPeriodTimeByFormat(df) and the tick labels are the shorter pair
     * below.
     */
    fun conversionModel43(
        printNumber: Int,
        goods: AppGoods,
        myApp: AppApplication
    ): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            selectName = EmployeeDb.findSelectName(),
            number = goods.number,
            printNumber = printNumber
        )
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        var startTime: String = df.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "yyyy-MM-dd HH:mm:ss"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "yyyy-MM-dd HH:mm:ss")
                }
            }
        }
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                // The period-0 text is formatted with df, matching the start time's layout.
                expireTime = goods.getPeriodTimeByFormat(df)
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc: String = goods.openedSc
        if (goods.openedIsSelect) {
            // Templates 46–48 use these shorter labels too. The tick step edits whichever text is
            // assigned to line1 and line2 here.
            var line1 = "储存: 冷藏     常温"
            var line2 = " 闷盖   虚盖   开盖"
            try {
                val split = openedSc.split(",").toTypedArray()
                for (str in split) {
                    if (str.isEmpty()) continue
                    if (line1.contains(str)) {
                        line1 = line1.replace(str, str + "√")
                    }
                    if (line2.contains(str)) {
                        line2 = line2.replace(str, str + "√")
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            goodsEntity.saveLine1 = line1
            goodsEntity.saveLine2 = line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template-43 reprint, identical in steps to template 25's reprint. df formats time and
     * expTime in seconds, fqTime overrides the expiry, and stored lines win over openedSc.
     */
    fun conversionModel43(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            selectName = EmployeeDb.findSelectName(),
            number = record.goodsNum,
            printNumber = printNumber,
            isMakeUp = true
        )
        var startTime: String = df.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df.format(Date(record.expTime * 1000L))
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc: String = record.openedSc
        if (!TextUtils.isEmpty(record.line1)) {
            goodsEntity.saveLine1 = record.line1
            goodsEntity.saveLine2 = record.line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * 46、47、48号模板共用的转换
     */
    fun conversionModel46or47or48(
        printNumber: Int,
        goods: AppGoods,
        myApp: AppApplication
    ): PrintGoodsEntity {
        // Besides the usual fields, this overload copies the batch number and UUID lists, a
        // shelf-life text from GoodsConversionTool and unitName, and looks up class and category
        // names by id.
        val goodsEntity = PrintGoodsEntity(
            goodsName = goods.name,
            selectName = EmployeeDb.findSelectName(),
            number = goods.number,
            printNumber = printNumber
        )
        goodsEntity.batchNumberList = goods.batchNumberList
        goodsEntity.uuidList = goods.printUUIDList
        //商品保质期
        goodsEntity.shelfLifeString = GoodsConversionTool.shelfLifeConversion(goods)

        // ClassifyDb.findById may return null. The name then falls back to "", so classesName and
        // categoryName are never null here.
        val classify = ClassifyDb.findById(goods.classesId)
        val shopName: String = classify?.name ?: ""
        goodsEntity.classesName = shopName

        val findById = ClassifyDb.findById(goods.categoryId)
        goodsEntity.categoryName = findById?.name ?: ""

        // The custom base applies to the start time and the period > 1 expiry. completion and
        // detail expiry still count from the real clock.
        var system = Date(System.currentTimeMillis())
        if (goods.customDate == 1 && goods.customTime > 0) {
            system = Date(goods.customTime)
        }
        // Start and completion use df10, detail expiry uses "yyyy/MM/dd", and period expiry and
        // period 0 use df8.
        val startTime = df10.format(system)
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = ""
        for (detailEntity in goods.listDetail) {
            if (detailEntity.id == goods.materialDetailId) {
                if (detailEntity.shelfLifeUnit == "自定义") {
                    val customShelfLife = CustomShelfLife(
                        time = detailEntity.shelfLife.toInt(),
                        scaleString = detailEntity.shelfLifeOther
                    )
                    expireTime = TimeUtils.millis2String(
                        milliseconds = customShelfLife.getExpiredDate(Date()).time,
                        format = "yyyy/MM/dd"
                    )
                } else if (!TextUtils.isEmpty(detailEntity.fixedShelfLife.timeDivision)) {
                    val nextWeekDay = TimeUtils.getNextWeekDay(detailEntity.fixedShelfLife.week)
                    val hour =
                        detailEntity.fixedShelfLife.timeDivision.substring(0, 2).toInt()
                    val minuteStr =
                        detailEntity.fixedShelfLife.timeDivision.substring(3, 5).toInt()
                    val minute = hour * 60 + minuteStr
                    val newDate = nextWeekDay + minute * 60 * 1000
                    expireTime = TimeUtils.millis2String(newDate, "yyyy/MM/dd")
                }
            }
        }
        if (TextUtils.isEmpty(expireTime)) {
            val periodTime = goods.period
            if (goods.period > 1) {
                expireTime = df8.format(Date(system.time + periodTime * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                val periodKey = abs(goods.period).toString()
                expireTime = AppConfig.str[periodKey].toString()
            } else if (goods.period == 0L) {
                // period 0 asks goods.getPeriodTimeByFormat with df8, so it shares the period
                // expiry's layout.
                expireTime = goods.getPeriodTimeByFormat(df8)
            }
        }
        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        // completion runs after the expiry here and counts minutes from now, not from the custom
        // base. For example, completion 45 gives now + 2,700,000 ms.
        if (goods.completion > 0) {
            val newTime =
                df10.format(Date(System.currentTimeMillis() + goods.completion * 60 * 1000))
            if (newTime != null) {
                goodsEntity.endTime = newTime
            }
        }
        //单位
        goodsEntity.unitName = goods.unitName.toString()

        // A null openedSc falls back to an empty string before splitting or printing.
        var openedSc = ""
        if (goods.openedSc != null) {
            openedSc = goods.openedSc
        }
        // The tick rule is the same as template 43: each non-empty comma token of openedSc found
        // in a label gets "√" after every occurrence.
        if (goods.openedIsSelect) {
            var line1 = "储存: 冷藏     常温"
            var line2 = " 闷盖   虚盖   开盖"
            try {
                val split = openedSc.split(",").toTypedArray()
                for (str in split) {
                    if (str.isEmpty()) continue
                    if (line1.contains(str)) {
                        line1 = line1.replace(str, str + "√")
                    }
                    if (line2.contains(str)) {
                        line2 = line2.replace(str, str + "√")
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            goodsEntity.saveLine1 = line1
            goodsEntity.saveLine2 = line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }

    /**
     * Template 46–48 reprint. Batch number, uuid and shelf-life text come from the record. Class
     * and category names are read through the stored goods row found by goodsId.
     */
    fun conversionModel46or47or48(printNumber: Int, record: NewRecord): PrintGoodsEntity {
        val goodsEntity = PrintGoodsEntity(
            goodsName = record.goodsName,
            selectName = EmployeeDb.findSelectName(),
            number = record.goodsNum,
            printNumber = printNumber,
            isMakeUp = true
        )
        goodsEntity.batchNumber = record.batchNumber
        goodsEntity.uuid = record.uuid
        //商品保质期
        goodsEntity.shelfLifeString = record.shelfLifeString

        // When AppGoodsDb finds no row, classesName and categoryName keep whatever the
        // PrintGoodsEntity constructor gives them. When it does, a missing classify falls back to
        // "".
        val appGoods = AppGoodsDb.findById(record.goodsId.toLong())
        if (appGoods != null) {

            val classify = ClassifyDb.findById(appGoods.classesId)
            val shopName: String = classify?.name ?: ""
            goodsEntity.classesName = shopName

            val findById = ClassifyDb.findById(appGoods.categoryId)
            goodsEntity.categoryName = findById?.name ?: ""
        }

        // time and expTime are seconds. time is formatted with df10 and expTime with df8, and a
        // non-empty fqTime replaces the formatted expiry.
        val startTime: String = df10.format(Date(record.time * 1000L))
        if (startTime != null) {
            goodsEntity.startTime = startTime
        }
        var expireTime: String? = df8.format(Date(record.expTime * 1000L))
        if (!TextUtils.isEmpty(record.fqTime)) {
            expireTime = record.fqTime
        }
        //单位
        goodsEntity.unitName = record.selectUnitName

        //完成时间，如果完成时间大于0不为空
        if (record.completion > 0) {
            // completion is passed to Date unscaled, so it is read as milliseconds, while time and
            // expTime are multiplied by 1000. A value of 0 or below leaves endTime unset.
            val endTime: String = df10.format(Date(record.completion))
            if (endTime != null) {
                goodsEntity.endTime = endTime
            }
        }

        if (expireTime != null) {
            goodsEntity.expireTime = expireTime
        }
        val openedSc = record.openedSc
        // Stored tick lines win. A non-empty line1 copies both lines; otherwise openedSc becomes
        // the storage conditions.
        if (!TextUtils.isEmpty(record.line1)) {
            goodsEntity.saveLine1 = record.line1
            goodsEntity.saveLine2 = record.line2
        } else {
            goodsEntity.storageConditions = openedSc
        }
        return goodsEntity
    }
}
