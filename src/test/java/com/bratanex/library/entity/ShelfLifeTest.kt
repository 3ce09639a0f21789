/*
 * Checks how the shelf-life classes turn a period into an end time and a label text, all from one
 * fixed making time.
 */
package com.bratanex.library.entity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

/** The shelf-life end that a printed label and its record carry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShelfLifeTest {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val made = format.parse("2026-03-30 09:15:42")!!

    @Test
    fun periodCountsMinutesWhateverTheUnit() {
        // 2880 minutes is 48 hours, so the end falls two days later at the same clock time.
        val life = ShelfLife(2880, "天")
        assertEquals("2026-04-01 09:15:42", format.format(life.getExpiredDate(made)))
        assertEquals("2天", life.toString())
        assertEquals("2小时", ShelfLife(90, "小时").toString())
        // 90 and 100 minutes both show 2小时. 2000 minutes, about 1.4 days, shows 2天, and 43200
        // minutes, 30 days, shows 1月.
        assertEquals("a part of an hour or day counts whole", "2小时", ShelfLife(100, "小时").toString())
        assertEquals("2天", ShelfLife(2000, "天").toString())
        assertEquals("1月", ShelfLife(43200, "月").toString())
    }

    @Test
    fun customDaysEndAtTheGivenTimeOfDay() {
        // Two days on, at the given clock time rather than the making time.
        assertEquals("2026-04-01 18:30:00", format.format(CustomShelfLife(2, "18:30").getExpiredDate(made)))
    }

    @Test
    fun monthsMoveByCalendarMonth() {
        // One month on keeps the day of the month and the time of day.
        assertEquals("2026-04-30 09:15:42", format.format(InternalShelfLife(1, "月").getExpiredDate(made)))
        // With 天 as the unit, InternalShelfLife gives the making time back unchanged.
        assertEquals(made, InternalShelfLife(3, "天").getExpiredDate(made))
    }
}
