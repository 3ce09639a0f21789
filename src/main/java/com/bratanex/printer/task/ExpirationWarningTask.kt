/*
 * Polls expired records through a BaseLoopTimerTask loop and passes the whole list to
 * AutoScrapRunsOut on every pass. It raises the popup only when a record whose uuid is not in list
 * appears. It plays sounds only when such a new record has expireVoice set. init clears list and
 * restarts the loop.
 */
package com.bratanex.printer.task

import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.event.ExpWarningEvent
import com.bratanex.printer.event.Expired
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.improve.AutoScrapRunsOut
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.utils.EarlyPlayerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "已过期监听器"

/**
 *  描述: 用于处理产品报损 已过期弹窗 相关
 */
object ExpirationWarningTask : BaseLoopTimerTask() {

    /**
     * 用于记录已提醒过的条目 不再重复提醒
     */
    val list = mutableListOf<String>()

    /**
     * 延时报损处理类
     */
    private val autoScrapRunsOut = AutoScrapRunsOut()

    fun init() {
        // Clearing first makes every currently expired record count as new again after init.
        list.clear()
        stopTask()
        delayedMillis = 30000
        startTask(5000)
    }


    override fun task() {
        // 查询预警产品列表
        val warrantyList = RecordEntityDb.findEarlyList(RecordEntityDb.ALLEXP, "")
        val earlyRecord = warrantyList?.firstOrNull {
            !list.contains(it.uuid)
        }
        // 未提醒过的条目中是否有需要播放声音的
        val warningVoice = warrantyList?.any {
            !list.contains(it.uuid) && it.expireVoice != 0
        } == true
        Timber.tag(TAG).v("到期数量:${warrantyList?.size}")

        // 产品延时报损
        autoScrapRunsOut.useRecord(warrantyList)

        showWarningDialog(earlyRecord, warrantyList)
        playWarning(warningVoice)
    }

    /**
     * 弹出提醒弹窗
     * @param record NewRecord
     */
    private fun showWarningDialog(record: NewRecord?, warrantyList: List<NewRecord>?) {
        if (record == null) {
            return
        }
        // list is replaced with all current uuids, not appended to. With list {a, b} and records
        // a, b, c, record is c, list becomes {a, b, c} and the event reports 3. Uuids no longer
        // returned are forgotten, so a record that reappears alerts again.
        list.clear()
        if (warrantyList != null) {
            warrantyList.forEach {
                list.add(it.uuid)
            }
        }
        if (AppConfig.hasExpiredPopupWindow == 1) {
            // 到期弹窗
            MyEventBus.postEventInTopPage(ExpWarningEvent(record, list.size, Expired))
        }
    }

    /**
     * 已过期语音提示 滴滴声
     * @param warningVoice Boolean
     */
    private fun playWarning(warningVoice: Boolean) {
        if (!warningVoice) {
            return
        }
        // Voice and beep run in separate coroutines, so each setting takes effect on its own and
        // one playback does not wait for the other.
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.hasExpireVoicePromptNew == 1) {
                // 是否开启新已过期播放语音提示声音
                Timber.i("新已过期弹窗播放语音提示声音")
                EarlyPlayerUtils.playerExp()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.hasExpiredBeepPrompt == 1) {
                // 是否开启新已过期弹窗播放滴滴声音
                Timber.i("新已过期弹窗播放滴滴声音")
                if (AppConfig.hasExpiredPopupWindow == 1) {
                    MusicPlayer.getInstance().loopPlayDiDi()
                } else {
                    EarlyPlayerUtils.playerDiDi2()
                }
            }
        }
    }

}
