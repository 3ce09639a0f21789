package com.bratanex.printer.task

import java.util.HashMap

object TimerListDownTimerTask {

    val hasMap: HashMap<Long, TimerListDownTimer> = HashMap()

    fun addTask(id: Long, task: TimerListDownTimer) {
        // An existing timer under the same id is cancelled before being replaced.
        hasMap[id]?.cancel()
        hasMap[id] = task
        task.start()
    }

    fun removeTask(id: Long) {
        // An unknown id skips the cancel, and the remove does nothing.
        val timerListDownTimer = hasMap[id]
        if (timerListDownTimer != null) {
            timerListDownTimer.cancel()
        }
        hasMap.remove(id)
    }

}
