/*
 * Posts a TimerListEvent for its timer on every countdown tick, e.g. 10000 ms with a 1000 ms
 * interval gives about ten events, and on finish cancels itself and drops its entry from
 * TimerListDownTimerTask.
 */
package com.bratanex.printer.task

import android.os.CountDownTimer
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.TimerListEvent

class TimerListDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val timerList: TimerList
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        sendMsg(timerList)
    }

    override fun onFinish() {
        TimerListDownTimerTask.removeTask(timerList.id)
    }

    private fun sendMsg(timerList: TimerList) {
        // 发送通知
        MyEventBus.postEventInTopPage(TimerListEvent(timerList))
    }
}
