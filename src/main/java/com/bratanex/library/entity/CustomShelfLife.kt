/*
 * Computes an expiry date by adding a number of days to the production date, then setting the
 * clock to a fixed hour and minute with seconds cleared.
 */
package com.bratanex.library.entity

import android.text.TextUtils
import com.bratanex.library.base.IShelfLife
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class CustomShelfLife(private val time: Int, private val scaleString: String) :
    IShelfLife {
    override fun getExpiredDate(generatedDate: Date): Date {
        val calendar = Calendar.getInstance()
        // A negative day count returns the current time, not anything based on generatedDate.
        if (time < 0) {
            Timber.w("自定义天数不允许为负数")
            return calendar.time
        }
        calendar.time = generatedDate
        try {
            // A failure here is only printed, and the hour and minute setting below still runs.
            calendar.add(Calendar.DATE, time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // scaleString is "HH:mm". For example, 2 days with "18:30" gives 18:30:00.000 two
            // days after generation. An empty hour or minute keeps that field from generatedDate.
            val split = scaleString.split(":")
            if (split.isNotEmpty()) {
                if (!TextUtils.isEmpty(split[0])) {
                    calendar[Calendar.HOUR_OF_DAY] = split[0].toInt()
                }
                if (split.size > 1) {
                    if (!TextUtils.isEmpty(split[1])) {
                        calendar[Calendar.MINUTE] = split[1].toInt()
                    }
                }
            }
            // Reached only if the hour and minute parsed, so a non-numeric part skips this zeroing
            // and keeps the seconds from generatedDate.
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.SECOND] = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar.time
    }

    override fun toString(): String {
        return "${time}天$scaleString"
    }
}
