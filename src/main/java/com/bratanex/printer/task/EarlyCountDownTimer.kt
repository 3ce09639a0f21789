/*
 * Drives a repeating due alert for one record. On each countdown tick it plays the due sound when
 * AppConfig.music is on and posts a DueEvent carrying recordName; the finish callback only logs.
 */
package com.bratanex.printer.task

import android.os.CountDownTimer
import com.bratanex.printer.event.DueEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.EarlyPlayerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 预警系统，播放铃声
 */
class EarlyCountDownTimer(
    millisInFuture: Long, countDownInterval: Long,
    private val recordName: String
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Tick work moves to an IO coroutine, so onTick returns at once instead of waiting for
        // sound playback and event posting.
        GlobalScope.launch(Dispatchers.IO) {
            // 播放铃声
            if (AppConfig.music) {
                EarlyPlayerUtils.playerDue()
            }
            // 弹窗到时提醒
            val dueEvent = DueEvent()
            dueEvent.name = recordName
            MyEventBus.getPageScopeInstance().post(dueEvent)

            Timber.i("间隔: ${millisUntilFinished / 1000}, 播放中")
        }
    }

    override fun onFinish() {
        Timber.i("播放完成")
    }

}
