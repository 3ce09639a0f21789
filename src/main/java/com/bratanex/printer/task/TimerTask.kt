/*
 * Checks a set of alarm reminders and fires the ones whose period and time match the current
 * moment. init calls reLoad, which replaces timerList with a fresh copy from TimerListDb.
 * checkTask walks that set, skips any alarm fired within the last minute (tracked in timeMap by
 * id), then filters with matchPeriod and matchTime, and on a match records the fire time and calls
 * sendMsg. Entries can be removed from timerList during the loop, which the copy-on-write set
 * allows because its iterator walks a snapshot. sendMsg plays audio and posts a sticky
 * TimerListEvent only when the screen is on or ringing with the screen off is allowed.
 */
package com.bratanex.printer.task

import android.text.TextUtils
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.TimerListEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.utils.BigDecimalUtils
import com.bratanex.printer.utils.MediaPlayerUtils
import com.bratanex.printer.utils.ScreenUtils
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

/**
 * 功能:闹钟定时任务
 */
open class TimerTask {
    protected val TAG: String = "闹钟定时任务"
    /**
     * Last fire time in epoch millis per alarm id, so repeated calls within the same minute fire
     * an alarm once; entries are kept across reLoad calls.
     */
    val timeMap = HashMap<Long, Long>()
    /**
     * Replaced as a whole by reLoad rather than cleared, so a failing database read leaves the
     * previous set in place.
     */
    var timerList = CopyOnWriteArraySet<TimerList>()

    fun init() {
        Timber.tag(TAG).i("闹钟初始化")
        reLoad()
    }

    /**
     * Serialises reloads only; checkTask is not synchronized and iterates whichever set reference
     * is current when its loop starts.
     */
    @Synchronized
    fun reLoad() {
        try {
            timerList = CopyOnWriteArraySet(TimerListDb.findAll())
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "查找闹钟任务异常")
        }
    }

    open suspend fun checkTask() {
        Timber.tag(TAG).d("闹钟列表大小:" + timerList.size)
        for (list in timerList) {
            val instance: Calendar = Calendar.getInstance()
            //如果距上次提醒在1分钟内则不执行
            val get: Long? = timeMap.get(list.id)
            // Example: last fired at 10:00:05, now 10:00:50, the difference is 45000 ms, below
            // 60000, so this alarm is skipped.
            if ((get != null) && ((instance.timeInMillis - get) < 60 * 1000)) {
                continue
            }
            Timber.tag(TAG).i("当前闹钟:" + list.name)
            //根据周期匹配
            if (!matchPeriod(list, instance)) {
                continue
            }
            // A separate Calendar is needed because the CUSTOM branch of matchPeriod resets its
            // Calendar to midnight, while matchTime needs the real hour and minute.
            val currentDate: Calendar = Calendar.getInstance()


            //根据时间匹配
            val matchTime: Boolean = matchTime(list, currentDate)
            if (matchTime) {
                timeMap.put(list.id, System.currentTimeMillis())
                if (list.tipType == "NO_INTERVAL") {
                    //单次闹钟
                    Timber.tag(TAG).i("移除单次闹钟")
                    // One-shot alarms leave only the in-memory set; a later reLoad restores them
                    // if they are still stored.
                    timerList.remove(list)
                }
                sendMsg(list)
            }
        }
    }

    /**
     * 根据周期匹配闹钟:
     * WEEK 按星期, MONTHLY_CYCLE 按月, CUSTOM 按日期区间
     */
    open fun matchPeriod(it: TimerList, currentDate: Calendar): Boolean {
        //匹配周期
        when (it.periodic) {
            "WEEK" -> {
                //按星期周期
                val currentWeek = currentDate[Calendar.DAY_OF_WEEK] - 1
                // DAY_OF_WEEK runs from 1 for Sunday, so after subtracting 1 the values are 0 for
                // Sunday through 6 for Saturday.
                Timber.tag(TAG).i("当前星期:%s, 星期集合:%s", currentWeek, it.weekDayStr)
                // A plain substring test: Wednesday gives 3, which matches "1,3,5".
                return it.weekDayStr.contains(currentWeek.toString())
            }

            "MONTHLY_CYCLE" -> {
                //按月周期
                val currentDay = currentDate[Calendar.DAY_OF_MONTH]
                // The four patterns bound the day with commas or brackets, so day 1 against
                // "[15,21]" matches none, while day 5 against "[5,15]" matches "[5,".
                Timber.tag(TAG).i("按月循环, 当前日期:%s, 日期集合:%s", currentDay, it.monthlyDayStr)
                //含有这一日
                if (it.monthlyDayStr.contains(",$currentDay,")     //包含
                    || it.monthlyDayStr.contains("[$currentDay,")  //开始
                    || it.monthlyDayStr.contains(",$currentDay]")  //结束
                    || it.monthlyDayStr.contains("[$currentDay]") //结束一起
                ) {
                    return true
                }
            }

            "CUSTOM" -> {
                try {
                    // The date is truncated to the start of the day so it compares against the
                    // start and end days as epoch millis; a non-numeric bound throws, is caught,
                    // and yields false.
                    currentDate[Calendar.HOUR_OF_DAY] = 0
                    currentDate[Calendar.MINUTE] = 0
                    currentDate[Calendar.SECOND] = 0
                    currentDate[Calendar.MILLISECOND] = 0
                    Timber.tag(TAG).i("日期区间, 当前日期:%s 开始日期:%s 结束日期:%s", currentDate.timeInMillis, it.remindStartDay, it.remindEndDay)
                    if (currentDate.timeInMillis >= it.remindStartDay.toLong()
                        && currentDate.timeInMillis <= it.remindEndDay.toLong()
                    ) {
                        return true
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "日期解析异常")
                }
            }
        }
        return false
    }

    open fun matchTime(it: TimerList, currentDate: Calendar): Boolean {
        //时间周期循环
        val remindTime = it.remindTime
        val onTime = it.remindEndTime
        //判断是否有结束时间
        if (it.tipType == "PERIOD_INTERVAL" && !TextUtils.isEmpty(onTime)) {
            try {
                val mCurrentHour: Int = currentDate[Calendar.HOUR_OF_DAY]
                val mCurrentMinute: Int = currentDate[Calendar.MINUTE]
                val split: List<String> = remindTime.split(":")
                val onTimes: List<String> = onTime.split(":")
                Timber.tag(TAG).v("周期循环, 当前时间:%s:%s, 开始时间:%s, 结束时间:%s", mCurrentHour, mCurrentMinute, remindTime, onTime)
                var begin = false
                try {
                    // Works out whether now lies inside the start–end window. Example: with
                    // 08:30–10:15, 09:05 takes the first branch and is true, while 10:20 fails the
                    // last branch.
                    begin = if (mCurrentHour > split[0].toInt()
                        && mCurrentHour < onTimes[0].toInt()
                    ) {
                        true
                    } else if (mCurrentHour == split[0].toInt()) {
                        mCurrentMinute >= split[1].toInt()
                                && (mCurrentHour < onTimes[0].toInt() || mCurrentMinute <= onTimes[1].toInt())
                    } else {
                        mCurrentHour == onTimes[0].toInt()
                                && mCurrentMinute <= onTimes[1].toInt()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "时间解析异常")
                }
                // Outside the window it returns at once unless linkAlarmClockTime is positive, in
                // which case it continues to the end-of-window cleanup below.
                if (!begin && it.linkAlarmClockTime <= 0) return false

                //开始距离的分钟
                val i: Int = BigDecimalUtils.sub(mCurrentHour, split[0]).intValueExact()
                if (i < 0) {
                    return false
                }
                val j: Int = BigDecimalUtils.sub(mCurrentMinute, split[1]).intValueExact()
                if (i == 0 && j < 0) {
                    return false
                }

                //时间间隔
                var ms = 0
                if (it.tipTimeType == "HOUR") {
                    // ms holds minutes despite its name; any other tipTimeType leaves it at 0, so
                    // the modulo below throws and the outer catch returns false.
                    ms = it.intervalTime * 60
                } else if (it.tipTimeType == "MINUTE") {
                    ms = it.intervalTime
                }

                //结束时间
                var end = false
                // end becomes true once the current time is past the end time. Example: with an
                // end of 10:15, 11:00 gives k=1, and 10:20 gives k=0 and l=5.
                val k: Int = BigDecimalUtils.sub(mCurrentHour, onTimes[0]).intValueExact()
                if (k > 0) {
                    end = true
                }
                val l: Int = BigDecimalUtils.sub(mCurrentMinute, onTimes[1]).intValueExact()
                if (k >= 0 && l > 0) {
                    end = true
                }
                Timber.tag(TAG).v("是否达到结束时间:$end-当前时间:$mCurrentHour:$mCurrentMinute" + "-结束时间差值[小时:" + k + "分钟:" + l + "]")
                val num = i * 60 + j
                if (it.linkAlarmClockTime > 0 && end) {//走到结束时间
                    Timber.tag(TAG).v("检查闹钟任务是否已完成/超时")
                    // Counts whole UTC days since the epoch; only on that day, and only when
                    // AlarmClockTaskDb has no pending record for this id, is the alarm dropped.
                    if ((System.currentTimeMillis() / (1000 * 60 * 60 * 24)) == it.linkAlarmClockTime) {
                        Timber.tag(TAG).v("闹钟任务已完成/超时-检查是否所有任务都已完成/超时")
                        val alarmClockTaskData = AlarmClockTaskDb.findFirstTimeNotOutData(it.id)
                        if (alarmClockTaskData == null) {
                            Timber.tag(TAG).w(it.name + "-移除已超时周期闹钟")
                            timerList.remove(it)
                            return false
                        }
                    }
                }
                if (!begin) return false
                Timber.tag(TAG).v("周期循环, 距离开始时间%s分,时间间隔为%s分", num, ms)
                // Example: start 08:00 with a 30-minute interval; at 09:30 num is 90 and 90 % 30
                // is 0, so it fires, but at 09:40 it does not.
                return if (num == 0) {
                    true
                } else return num % ms == 0
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "时间解析异常")
                return false
            }
        } else {
            //单次
            val currentHour = currentDate[Calendar.HOUR_OF_DAY]
            val currentMinute = currentDate[Calendar.MINUTE]
            Timber.tag(TAG).v("单次闹钟, 当前时间:%s:%s, 闹钟时间:%s", currentHour, currentMinute, it.remindTime)
            //移除已经提醒过的闹钟
            try {
                val split = it.remindTime.split(":")
                val H = BigDecimalUtils.sub(currentHour, split[0]).intValueExact()
                val M = BigDecimalUtils.sub(currentMinute, split[1]).intValueExact()
                // Once today's time has passed, the alarm leaves the in-memory set whatever its
                // period. Example: set for 07:30, at 07:31 M is 1, so it is removed and false is
                // returned.
                if (H > 0 || (H == 0 && M > 0)) {
                    Timber.tag(TAG).w(it.name + "-移除已超时单次闹钟")
                    timerList.remove(it)
                }
                return (currentHour == split[0].toInt()) && (currentMinute == split[1].toInt())
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "时间解析异常")
                return false
            }
        }
    }

    open fun sendMsg(timerList: TimerList) {
        //判断屏幕是否亮了
        var isShow: Boolean = false
        // With the screen on it always rings; with the screen off it rings only if
        // AppConfig.sleepBell is set.
        if (ScreenUtils.isScreenOn()) {
            Timber.tag(TAG).i("亮屏状态")
            isShow = true
        } else if (!AppConfig.sleepBell) {
            Timber.tag(TAG).i("熄屏状态,不允许熄屏响铃")
        } else {
            Timber.tag(TAG).i("熄屏状态,允许熄屏响铃")
            isShow = true
        }
        if (isShow) {
            this.playVoice(timerList)
            Timber.tag(TAG).i("发送通知事件")
            // Posted as sticky so a subscriber that registers later still receives the latest
            // alarm.
            MyEventBus.getPageScopeInstance().postSticky(TimerListEvent(timerList))
        }
    }

    private fun playVoice(timerList: TimerList) {
        // The DIDI loop plays in addition to the URL audio, even when URL playback throws, because
        // that exception is caught first.
        val isDiDi: Boolean = (timerList.voice.equals("DIDI"))
        try {
            if (TextUtils.isEmpty(timerList.audioUrl)) {
                Timber.tag(TAG).w("闹钟音频播放地址为空,不播放音频")
            } else {
                // The audio URL goes through the application's proxy before MediaPlayerUtils plays
                // it.
                val proxy = AppApplication.getProxy(AppApplication.application)
                val url: String = proxy.getProxyUrl(timerList.audioUrl)
                Timber.tag(TAG).i("闹钟音频播放地址: %s", url)
                MediaPlayerUtils.player(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isDiDi) {
            Timber.tag(TAG).i("播放滴滴声音")
            MusicPlayer.getInstance().loopPlayDiDi()
        }
    }
}
