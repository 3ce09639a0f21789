/*
 * Polls due records and warns only when a record appears whose uuid was not seen on an earlier
 * poll. init clears the seen uuids and restarts the timer, setting delayedMillis to 30000 before a
 * first run after 5000. Each run posts a dialog event when enabled and starts sounds if a new
 * record has a nonzero warningVoice.
 */
package com.bratanex.printer.task

import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.event.ExpWarningEvent
import com.bratanex.printer.event.ExpiringSoon
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.utils.EarlyPlayerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  即将到期监听器
 */
object ExpiringSoonWarningTask : BaseLoopTimerTask() {

    /**
     * Uuids already warned about; it is rebuilt only when a new record appears, so it can keep
     * uuids that are no longer due.
     */
    val list: MutableList<String> = ArrayList()

    fun init() {
        list.clear()
        stopTask()
        delayedMillis = 1000L * 30
        startTask(1000L * 5)
    }


    override fun task() {

        var newRecord: NewRecord? = null
        val findEarlyList = RecordEntityDb.findEarlyList(RecordEntityDb.DUE, "")
        var newPlay = false
        findEarlyList?.forEach {
            // newRecord ends as the last unseen record in query order, e.g. seen {a} and result
            // [a, b, c] picks c.
            if (!list.contains(it.uuid)) {
                newRecord = it
                if (it.warningVoice != 0) newPlay = true
            }
        }
        showWarningDialog(newRecord, findEarlyList)
        playWarning(newPlay)
    }

    /**
     * 显示即将过期弹窗
     */
    private fun showWarningDialog(newRecord: NewRecord?, earlyList: List<NewRecord>?) {
        if (newRecord != null) {
            // 把所有的数据都记录下来避免后面重复播放滴滴声
            list.clear()
            earlyList?.forEach { list.add(it.uuid) }
            // 发送即将过期预警弹窗事件
            if (AppConfig.isExpWarning == 1) {
                // The count is the size of the whole due list, not only the new records.
                MyEventBus.postEventInTopPage(ExpWarningEvent(newRecord, list.size, ExpiringSoon))
            }
        }
    }

    private fun playWarning(newPlay: Boolean) {
        if (!newPlay) return
        // 播放滴滴报警声
        CoroutineScope(Dispatchers.IO).launch {
            // With the dialog enabled the beep loops through MusicPlayer; otherwise it plays
            // through EarlyPlayerUtils.
            if (AppConfig.didi) {
                if (AppConfig.isExpWarning == 1) {
                    Timber.i("新即将过期弹窗播放滴滴声音")
                    MusicPlayer.getInstance().loopPlayDiDi()
                } else {
                    Timber.i("新即将过期弹窗播放滴滴声音")
                    EarlyPlayerUtils.playerDiDi()
                }
            }
        }

        // 播放预警声
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.music) {
                Timber.i("新即将过期弹窗播放预警声音")
                EarlyPlayerUtils.playerDue()
            }
        }
    }


}
