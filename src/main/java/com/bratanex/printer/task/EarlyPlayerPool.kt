package com.bratanex.printer.task

import java.util.HashMap

/**
 * 铃声池
 */
object EarlyPlayerPool {

    private val earlyMap = HashMap<String, EarlyCountDownTimer>()

    /**
     * 添加到播放列表
     */
    fun addTask(uuid: String, task: EarlyCountDownTimer) {
        // A timer already stored under the same uuid is cancelled before being replaced.
        earlyMap[uuid]?.cancel()
        earlyMap[uuid] = task
    }

    /**
     * 移除任务并停止播放
     */
    fun removeTask(uuid: String) {
        // 停止播放
        earlyMap[uuid]?.cancel()
        // 移除任务
        earlyMap.remove(uuid)
    }

}
