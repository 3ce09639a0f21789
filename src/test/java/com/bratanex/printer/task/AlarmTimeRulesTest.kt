/*
 * Checks TimerTask's two alarm predicates: matchPeriod decides whether a TimerList applies on a
 * day, and matchTime decides whether it fires at a minute. Each case builds a TimerList with timer
 * and Calendar minutes with at. It then maps a row of neighbouring inputs to a list of booleans,
 * so one assertion covers the whole row.
 */
package com.bratanex.printer.task

import android.app.Application
import com.bratanex.printer.entity.http.TimerList
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules by which an alarm matches the day (its period) and the minute (its time). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmTimeRulesTest {
    private val rules = TimerTask()

    private fun at(day: String, time: String = "12:00"): Calendar = Calendar.getInstance().apply {
        val (y, m, d) = day.split("-").map { it.toInt() }
        val (h, min) = time.split(":").map { it.toInt() }
        // Calendar months count from 0, hence m - 1, so month 7 becomes 6. clear() first zeroes
        // the seconds and milliseconds that getInstance carried, so the Calendar holds exactly
        // that minute in the default time zone.
        clear()
        set(y, m - 1, d, h, min)
    }

    private fun timer(setup: TimerList.() -> Unit) = TimerList().apply(setup)

    @Test
    fun periodMatchesTheWeekDaysTheMonthDaysOrTheDateRange() {
        // 2024-07-01 is a Monday, 2024-07-07 a Sunday
        val week = timer { periodic = "WEEK"; weekDay = listOf("ONE", "SEVEN"); weekDayToString() }
        // ONE and SEVEN pick the Monday and the Sunday, so the Tuesday between them misses.
        // weekDayToString runs inside the setup, after weekDay is assigned.
        assertEquals(listOf(true, false, true),
            listOf("2024-07-01", "2024-07-02", "2024-07-07").map { rules.matchPeriod(week, at(it)) })

        val month = timer { periodic = "MONTHLY_CYCLE"; monthlyDay = listOf(1, 15, 31); saveMonthlyDay() }
        assertEquals(listOf(true, true, true, false, false),
            listOf("2024-07-01", "2024-07-15", "2024-07-31", "2024-07-05", "2024-07-11").map { rules.matchPeriod(month, at(it)) })

        val from = at("2024-07-10", "00:00").timeInMillis
        val custom = timer { periodic = "CUSTOM"; remindStartDay = "$from"; remindEndDay = "${from + 2 * 86_400_000L}" }
        // The range is kept as millisecond strings, from midnight of the start day to midnight two
        // days later. At 23:59 the end day still matches, although that minute lies past the
        // stored end instant. The days just before and after the range miss.
        assertEquals(listOf(false, true, true, false),
            listOf("2024-07-09", "2024-07-10", "2024-07-12", "2024-07-13").map { rules.matchPeriod(custom, at(it, "23:59")) })
        // An end that does not parse as a number leaves the range matching no day instead of
        // failing, and an empty period also matches no day.
        custom.remindEndDay = "unset"
        assertEquals(false, rules.matchPeriod(custom, at("2024-07-10")))
        assertEquals(false, rules.matchPeriod(timer { periodic = "" }, at("2024-07-10")))
    }

    @Test
    fun oneShotAlarmMatchesItsMinuteOnly() {
        val once = timer { tipType = "NO_INTERVAL"; remindTime = "08:30" }
        // A one-shot alarm matches only the exact minute of remindTime, so one minute either side
        // misses.
        assertEquals(listOf(false, true, false),
            listOf("08:29", "08:30", "08:31").map { rules.matchTime(once, at("2024-07-01", it)) })
    }

    @Test
    fun intervalAlarmRepeatsFromItsStartUntilItsEnd() {
        val minutes = timer {
            tipType = "PERIOD_INTERVAL"; tipTimeType = "MINUTE"; intervalTime = 15
            remindTime = "08:30"; remindEndTime = "10:30"
        }
        // With steps of 15 from 08:30, 08:45 is one step and 10:15 is seven steps (105 minutes).
        // 08:50 falls between steps and 08:15 lies before the start. 11:00 is ten steps on but
        // past the 10:30 end, and the end minute itself still matches.
        assertEquals(listOf(false, true, true, false, true, true, false),
            listOf("08:15", "08:30", "08:45", "08:50", "10:15", "10:30", "11:00").map { rules.matchTime(minutes, at("2024-07-01", it)) })

        // a window within one hour ends at its end minute too
        val sameHour = timer {
            tipType = "PERIOD_INTERVAL"; tipTimeType = "MINUTE"; intervalTime = 1
            remindTime = "06:00"; remindEndTime = "06:01"
        }
        // With a step of one every minute is on a step, so the misses at 06:02 and 06:12 come from
        // the end bound alone.
        assertEquals(listOf(false, true, true, false, false),
            listOf("05:59", "06:00", "06:01", "06:02", "06:12").map { rules.matchTime(sameHour, at("2024-07-01", it)) })

        val hours = timer {
            tipType = "PERIOD_INTERVAL"; tipTimeType = "HOUR"; intervalTime = 2
            remindTime = "08:00"; remindEndTime = "18:00"
        }
        // With 2-hour steps from 08:00, 10:00 is one step and 09:00 lies between steps. 10:30
        // misses because the minute must also equal the start's minute.
        assertEquals(listOf(true, false, true, false),
            listOf("08:00", "09:00", "10:00", "10:30").map { rules.matchTime(hours, at("2024-07-01", it)) })

        // an interval type the app does not know never matches after the start
        hours.tipTimeType = "DAY"
        assertEquals(listOf(true, false), listOf("08:00", "10:00").map { rules.matchTime(hours, at("2024-07-01", it)) })
    }
}
