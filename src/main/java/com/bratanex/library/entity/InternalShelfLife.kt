/*
 * Computes an expiry date by adding calendar months to the production date.
 */
package com.bratanex.library.entity

import com.bratanex.library.base.IShelfLife
import java.util.Calendar
import java.util.Date

class InternalShelfLife(private val shelfLife: Int, private val shelfLifeUnit: String) :
    IShelfLife {
    override fun getExpiredDate(generatedDate: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = generatedDate
        // Only the unit 月 with a positive count moves the date; any other unit or count returns
        // generatedDate unchanged.
        if (shelfLifeUnit == "月") {
            val mills = calendar.timeInMillis
            if (shelfLife > 0)
                calendar.add(Calendar.MONTH, shelfLife)
        }
        return calendar.time
    }

    override fun toString(): String {
        return "${shelfLife}${shelfLifeUnit}"
    }
}
