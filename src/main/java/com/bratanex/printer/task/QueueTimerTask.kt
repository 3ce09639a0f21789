/*
 * Shows one alarm notification at a time. While one is showing, sendMsg queues further timers in
 * arrival order. cancelDialogAndShowNextDialog clears the flag and sends the oldest queued timer,
 * which sets it again; without that call after a dismissal the queue never drains.
 */
package com.bratanex.printer.task

import com.bratanex.printer.entity.http.TimerList
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue

object QueueTimerTask : TimerTask() {

    private val toBeSent: Queue<TimerList> = LinkedList()

    private var isShowing = false

    private var showId: Long? = null

    fun cancelDialogAndShowNextDialog() {
        isShowing = false
        val poll = toBeSent.poll()
        if (poll != null) {
            sendMsg(poll)
        }
    }

    override fun sendMsg(timerList: TimerList) {
        // 如果当前弹窗未取消，那么进入到队列等待
        if (isShowing) {
            Timber.tag(this@QueueTimerTask.TAG).i("发送闹钟通知-加入队列")
            toBeSent.offer(timerList)
        } else {
            Timber.tag(this@QueueTimerTask.TAG).w("发送闹钟通知")
            isShowing = true
            showId = timerList.id
            super.sendMsg(timerList)
        }
    }
}
