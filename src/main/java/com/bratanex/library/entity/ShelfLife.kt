/*
 * Holds a shelf life counted in minutes. The expiry date is the production date plus that many
 * minutes, and toString shows the minutes in the named unit, rounding up.
 */
package com.bratanex.library.entity

import com.bratanex.library.base.IShelfLife
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

class ShelfLife(
        private val shelfLifeValue: Int,
        private val shelfLifeUnit: String
) : IShelfLife {
    override fun getExpiredDate(generatedDate: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = generatedDate
        // The 60L makes the product a Long, so large minute counts don't overflow Int; for
        // example, 90 minutes adds 5,400,000 ms.
        calendar.timeInMillis = calendar.timeInMillis + shelfLifeValue * 60L * 1000
        return calendar.time
    }

    override fun toString(): String {
        return when (shelfLifeUnit) {
            "天" -> {
                // Divides minutes by 1440 and rounds up, so 1441 minutes shows 2天.
                val bigDecimal = shelfLifeValue.toBigDecimal().divide((60 * 24).toBigDecimal(), 0, RoundingMode.UP)
                "${bigDecimal.setScale(0, RoundingMode.UP).toInt()}天"
            }
            "月" -> {
                // Converts minutes to 30-day months, rounding up, so 43200 minutes shows 1月.
                val bigDecimal = shelfLifeValue.toBigDecimal().divide((60 * 24 * 30).toBigDecimal(), 0, RoundingMode.UP)
                "${bigDecimal.setScale(0, RoundingMode.UP).toInt()}月"
            }
            "小时" -> {
                // For example, 90 minutes rounds up to 2小时.
                val bigDecimal = shelfLifeValue.toBigDecimal().divide(60.toBigDecimal(), 0, RoundingMode.UP)
                "${bigDecimal.setScale(0, RoundingMode.UP).toInt()}小时"
            }
            else -> {
                "${shelfLifeValue}分钟"
            }
        }
    }

}
