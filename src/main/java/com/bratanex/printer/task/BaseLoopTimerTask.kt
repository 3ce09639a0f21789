/*
 * Runs task() over and over on IO coroutines, posting each run through a Handler on the main
 * looper. When a run finishes, it posts the next one delayedMillis later, unless stopTask has
 * changed generation in the meantime.
 */
package com.bratanex.printer.task

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 循环允许的例任务
 */
abstract class BaseLoopTimerTask {
    //执行逻辑
    abstract fun task()

    //循环间隔(毫秒)
    protected var delayedMillis = 1000L

    private var handler = Handler(Looper.getMainLooper())
    private var runnable : Runnable

    //停止计数
    @Volatile
    private var generation = 0

    //循环调用
    open fun loopSend(){
        handler.postDelayed(runnable, delayedMillis)
    }

    //开启执行
    open fun startTask(delay: Long?) {
        // delay must not be null, or the !! throws NullPointerException.
        handler.postDelayed(runnable, delay!!)
    }

    //重启任务
    open fun restart() {
        //重置
        handler.removeCallbacks(runnable)
        // The pending post is removed first, so restart leaves just one scheduled run.
        handler.postDelayed(runnable, delayedMillis)
    }

    //结束执行
    open fun stopTask(){
        // A run already in progress on IO does not re-post itself through loopSend.
        generation++
        handler.removeCallbacks(runnable)
    }

    init {
        runnable = Runnable {
            // The value is captured when the runnable fires and checked again after task()
            // finishes.
            val gen = generation
            GlobalScope.launch(Dispatchers.IO) {
                task()
                if (gen == generation) loopSend()
            }
        }
    }
}
