/*
 * Holds delayed alarm reminders in memory, loaded from DelayTimerListDb by init. Each checkTask
 * call sends reminders that fell due within the last minute through QueueTimerTask and drops those
 * more than a minute late. Both kinds are removed from the set and from the database, while
 * reminders not yet due stay for a later call.
 */
package com.bratanex.printer.task

import com.bratanex.printer.db.DelayTimerListDb
import com.bratanex.printer.entity.ui.DelayTimerList
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

private const val TAG = "闹钟延时任务"

/**
 *  描述: 对延时闹钟的管理
 */
object DelayQueueTimerTask {
    //需保证线程安全
    var timerList: CopyOnWriteArraySet<DelayTimerList> = CopyOnWriteArraySet()

    fun checkTask() {
        Timber.tag(TAG).i("延时闹钟列表数量:${timerList.size}")
        // Seconds since the epoch, the same unit as nextReminderTime. With nextReminderTime 970,
        // time 1000 gives delay 30 and the alarm is sent. Time 1061 gives delay 91, and it is
        // dropped unsent. Time 960 gives -10, and it stays in the set.
        val time = System.currentTimeMillis() / 1000
        val iterator = timerList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            Timber.tag(TAG).i("当前延时闹钟:${next.name}")
            Timber.tag(TAG)
                .i("当前时间:${time}, 下次提醒时间:${next.nextReminderTime}")
            val delay = time - next.nextReminderTime
            //大于一分钟就不发送了
            if (delay > 60L) {
                Timber.tag(TAG).i("延时闹钟已超时")
                // Removing during the loop is allowed because a CopyOnWriteArraySet iterator walks
                // a snapshot of the set.
                timerList.remove(next)
                DelayTimerListDb.delete(next)
            }
            if (delay in 0L..60) {
                Timber.tag(TAG).i("闹钟延迟通知")
                timerList.remove(next)
                QueueTimerTask.sendMsg(next)
                DelayTimerListDb.delete(next)
            }
        }
    }

    fun init() {
        try {
            val delayList = DelayTimerListDb.findAll()
            timerList = CopyOnWriteArraySet(delayList)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "查找延时闹钟任务异常")
        }
    }
}
