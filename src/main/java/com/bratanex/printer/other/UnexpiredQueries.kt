/*
 * Decides whether to show a dialog about expiring materials when an alarm event arrives, and
 * handles its buttons. Database lookups run in an IO coroutine. If no material ids or print
 * records match, the alarm queue moves straight to its next dialog and nothing is shown. Otherwise
 * the dialog is built on the main thread. Every button first closes it through QueueTimerTask and
 * stops the beeping and audio. Then it schedules a ten-minute snooze, prints the found records, or
 * opens one of the alarm task screens.
 */
package com.bratanex.printer.other

import android.content.Intent

import com.bratanex.printer.R
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.DelayTimerListDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.PromptGoodsDialog
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.entity.ui.DelayTimerList
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintEvent
import com.bratanex.printer.event.PrintEvent2
import com.bratanex.printer.event.TimerListEvent
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.task.DelayQueueTimerTask
import com.bratanex.printer.task.QueueTimerTask
import com.bratanex.printer.ui.activity.AlarmClockTaskActivity
import com.bratanex.printer.ui.activity.AlarmClockTaskUploadActivity
import com.bratanex.printer.ui.activity.FSBaseActivity
import com.bratanex.printer.ui.activity.HomeActivity
import com.bratanex.printer.utils.FastClickUtils
import com.bratanex.printer.utils.MediaPlayerUtils
import com.bratanex.printer.utils.MyGson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

object UnexpiredQueries {

    /**
     * 即将到期的物料弹窗查询
     */
    fun queries(event: TimerListEvent, activity: FSBaseActivity) {
        val TAG = "闹钟任务(物料预警)"
        // This is a new IO-dispatched scope because the calls below query the database. It is not
        // bound to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            //查询提示的物料id
            val ids = AppGoodsDb.getIdsFindIds(event.timerList.materialIdStr)
            // With no matching ids, no dialog is shown at all; the queue moves on to the next alarm.
            if (ids == null) return@launch QueueTimerTask.cancelDialogAndShowNextDialog()
            Timber.tag(TAG).i("查找提示物料:$ids")
            //去数据库查询打印记录
            val list = RecordEntityDb.findByIds(ids)
            if (list.isNullOrEmpty()) {
                Timber.tag(TAG).i("未查找到相关打印记录")
                return@launch QueueTimerTask.cancelDialogAndShowNextDialog()
            }

            // Holds one FastClickUtils per view id, created on that view's first click. Later
            // clicks it reports as fast are ignored. The map lives only as long as this dialog's
            // listener.
            val map = HashMap<Int, FastClickUtils>()
            Timber.tag(TAG).i(
                "接受闹钟通知-显示弹窗,闹钟名称:%s,闹钟内容:%s, 闹钟是否配置任务:%s",
                event.timerList.name, event.timerList.content, event.timerList.taskConfig==1
            )
            // Building and showing the dialog must happen on the main thread.
            withContext(Dispatchers.Main) {
                val builder: PromptGoodsDialog.Builder =
                    PromptGoodsDialog.Builder(activity)
                        .setContent(event.timerList.content)
                        .setBtn3Visible(event.timerList.taskConfig == 1)
                builder.setOnClickListener() {
                    val timer = map[it.id]
                    if (timer != null && timer.isFastClick()) {
                        Timber.tag(TAG).w("设置页-点击-拦截-快速点击-控件id:${it.id}")
                        return@setOnClickListener
                    }
                    if (timer == null) {
                        map[it.id] = FastClickUtils()
                    }
                    when (it.id) {
                        // Snooze: the dialog closes and a copy of the alarm is queued again ten
                        // minutes ahead.
                        R.id.btn0 -> {
                            //10分钟之后提醒
                            QueueTimerTask.cancelDialogAndShowNextDialog()
                            //停止滴滴
                            MusicPlayer.getInstance().pauseDiDi()
                            //停止音频
                            MediaPlayerUtils.stop()
                            // The copy is saved and added to the delay queue on a separate thread,
                            // so the database write stays off the main thread.
                            Thread() {
                                val delayTimerList =
                                    DelayTimerList.copyTimerList(event.timerList)
                                //10分钟后的时间(秒)
                                delayTimerList.nextReminderTime =
                                    (System.currentTimeMillis() + 600 * 1000) / 1000
                                DelayTimerListDb.saveOrUpdate(delayTimerList)
                                DelayQueueTimerTask.timerList.add(
                                    delayTimerList
                                )
                            }.run {
                                start()
                            }
                        }
                        // Dismiss only: it closes the dialog and silences the sounds without
                        // rescheduling.
                        R.id.btn1 -> {
                            QueueTimerTask.cancelDialogAndShowNextDialog()
                            //停止滴滴
                            MusicPlayer.getInstance().pauseDiDi()
                            //停止音频
                            MediaPlayerUtils.stop()
                        }
                        R.id.btn2 -> {
                            //打印
                            QueueTimerTask.cancelDialogAndShowNextDialog()
                            //停止滴滴
                            MusicPlayer.getInstance().pauseDiDi()
                            //停止音频
                            MediaPlayerUtils.stop()
                            // When taskConfig is 1, the task screen opens instead of printing.
                            if (event.timerList.taskConfig == 1) {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        AlarmClockTaskActivity::class.java
                                    )
                                )
                            }else{
                                // On the home screen, the app first navigates to the warning
                                // center. It then posts PrintEvent from an IO coroutine after a
                                // 2000 ms delay. On any other activity, PrintEvent2 is posted at
                                // once.
                                if (activity is HomeActivity){
                                    activity.goWarningCenter()
                                    CoroutineScope(Dispatchers.IO).launch {
                                        delay(2000)
                                        MyEventBus.getPageScopeInstance().post(PrintEvent(list, null,true))
                                    }
                                }else{
                                    MyEventBus.getPageScopeInstance().post(PrintEvent2(list,true))
                                }
                            }

                        }
                        // Record upload: if the database returns an AlarmClock for this alarm's
                        // id, it is sent as JSON under the "data" extra to the upload screen.
                        // Otherwise the task screen opens.
                        R.id.btn3 -> {
                            //记录上传
                            QueueTimerTask.cancelDialogAndShowNextDialog()
                            //停止滴滴
                            MusicPlayer.getInstance().pauseDiDi()
                            //停止音频
                            MediaPlayerUtils.stop()
                            val clock: AlarmClock? =
                                AlarmClockTaskDb.findFirstTimeNotOutData(event.timerList.id)
                            if (clock != null) {
                                val intent =
                                    Intent(activity, AlarmClockTaskUploadActivity::class.java)
                                intent.putExtra("data", MyGson().toJson(clock))
                                activity.startActivity(intent)
                            } else {
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        AlarmClockTaskActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                }.setCancelable(false).show()

            }
        }

    }
}
