package com.bratanex.printer.utils

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ConvertUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Milliseconds to the format of string.
     *
     * format: yyyy-MM-dd HH:mm:ss
     *
     * @param millis The milliseconds.
     */
    fun millis2String(millis: Long): String {
        return millis2String(millis, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     *
     * Milliseconds to the format of string.
     *
     * @param format The pattern.
     * @param milliseconds The milliseconds.
     */
    fun millis2String(milliseconds: Long, format: String): String {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.CHINA keeps the output the same whatever the device locale.
        return SimpleDateFormat(format, Locale.CHINA).format(milliseconds)
    }

    /**
     * String to the format of milliseconds.
     * @param timeStr format: yyyy-MM-dd HH:mm:ss
     */
    fun string2Millis(timeStr: String): Long {
        return string2Millis(timeStr, "yyyy-MM-dd HH:mm:ss")
    }

    /**
     * String to the format of milliseconds.
     * @param timeStr The time string.
     * @param format The pattern.
     */
    fun string2Millis(timeStr: String, format: String): Long {
        val dateFormat = SimpleDateFormat(format, Locale.CHINA)
        try {
            val date = dateFormat.parse(timeStr)
            // Returns -1 when parsing fails or yields null.
            return date?.time ?: -1
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 获取下一星期几的时间戳
     * @param week 下个星期的第几天 1~7
     */
    fun getNextWeekDay(week: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date().apply {
            //午夜12点时间 置为0
            hours = 0
            minutes = 0
            seconds = 0
        }
        calendar.set(Calendar.MILLISECOND, 0)
        val currentWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // A target later this week adds the plain difference. Otherwise it wraps into the next
        // week.
        if (currentWeek < week + 1) {
            calendar.add(Calendar.DAY_OF_MONTH, week + 1 - currentWeek)
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 8 + week - currentWeek)
        }
        return calendar.timeInMillis
    }

    /**
     * Uses the absolute difference, so argument order does not matter.
     */
    fun getTimeSpan(date0: Date?, date1: Date?, @TimeConstants.Unit unit: Int): Long {
        val millis = Math.abs(com.blankj.utilcode.util.TimeUtils.date2Millis(date0) - com.blankj.utilcode.util.TimeUtils.date2Millis(date1))
        return ConvertUtils.millis2TimeSpan(millis, unit)
    }

    /**
     * 计算时间差
     */
    fun getTimeSpan(millis0: Long, millis1: Long, @TimeConstants.Unit unit: Int): Long {
        val millis = Math.abs(millis0 - millis1)
        return ConvertUtils.millis2TimeSpan(millis, unit)
    }
}
