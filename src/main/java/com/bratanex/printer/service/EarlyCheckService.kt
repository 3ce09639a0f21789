/*
 * A long-running Android service that, once started, runs as a foreground service and drives four
 * repeating coroutine loops on one shared scope. The loops are a reload of QueueTimerTask at 0:05,
 * per-second checks of QueueTimerTask and DelayQueueTimerTask, and a per-minute material check.
 * That check compares the due and expired counts from RecordEntityDb with the counts kept from the
 * previous run. It posts sticky events to MyEventBus and plays voice or beep prompts only when a
 * count rises, or when a finished record appears that has not been seen before. When sleepBell is
 * set, onStartCommand takes a timed wake lock and onDestroy releases it.
 */
package com.bratanex.printer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import com.bratanex.printer.R
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.event.CompleteEvent
import com.bratanex.printer.event.DueEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.WarningNoticeEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.task.DelayQueueTimerTask
import com.bratanex.printer.task.QueueTimerTask
import com.bratanex.printer.utils.EarlyPlayerUtils
import com.bratanex.printer.utils.ScreenUtils
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class EarlyCheckService : Service() {

    // 协程作用域
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // 轮询任务是否已启动
    private var loopsStarted = false

    // 上次检测到的即将过期物料数
    private var countDUE = 0

    // 上次检测到的已过期物料数
    private var countEXP = 0

    // 已通知过的完成物料uuid
    private val fsList: MutableList<String> = ArrayList()
    override fun onCreate() {
        Timber.tag("预警检查服务").i("onCreate")
        super.onCreate()
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent) = null

    override fun onDestroy() {
        // Cancelling the shared scope stops all four loops and any check in progress; prompt
        // coroutines launched on their own new scopes are not covered by this.
        coroutineScope.cancel()
        super.onDestroy()
        // Release happens under the same sleepBell condition that made onStartCommand acquire the
        // lock.
        if (AppConfig.sleepBell) {
            releaseLock()
        }
        MusicPlayer.getInstance().release()
        // Passing true also removes the foreground notification posted in onStartCommand.
        stopForeground(true)
        Timber.tag("预警检查服务").i("onDestroy")
    }

    /**
     * 标记正在检测
     */
    private var isCheck = false
    /**
     * Skips this minute's run while the previous check coroutine is still running; isCheck is set
     * inside that coroutine and cleared after its try block.
     */
    private fun checkForExpiration() {
        // 未检测完成,跳过
        if (isCheck) {
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // 标记正在检测
                isCheck = true

                // 查询即将过期物料数
                val countDUE = RecordEntityDb.findEarlyCount(RecordEntityDb.DUE)
                // Only a rise counts. With a previous value of 2, a result of 3 triggers the due
                // prompts, while 2 or 1 falls to the else branch. So in any run where the due
                // count rose, the expired and completion checks are skipped.
                if (countDUE > this@EarlyCheckService.countDUE) {
                    // 发送通知更新列表
                    Timber.tag("预警检查服务").i("有物料即将过期")
                    MyEventBus.getPageScopeInstance().postSticky(WarningNoticeEvent())
                    val dueEvent = DueEvent()

                    val list = RecordEntityDb.findEarlyList(RecordEntityDb.DUE, "")
                    if (list != null && list.isNotEmpty()) {
                        // Only the first record of the due list supplies the name, voice flag and
                        // recheck timing.
                        val record = list[0]
                        dueEvent.name = record.goodsName
                        dueEvent.warningVoice = record.warningVoice
                        val againIntervalTime = AppConfig.againIntervalTime

                        // 允许复测
                        if (againIntervalTime > 0) {

                            // 获取最临近过期时间
                            val expTime = record.expTime * 1000L
                            val now = System.currentTimeMillis()

                            // 复测时间
                            val time = expTime - now
                            val interval = againIntervalTime * 60 * 1000L
                            // With againIntervalTime 10, interval is 600000 ms. A record expiring
                            // 15 minutes from now (time 900000) gets uuid, time and interval set.
                            // One expiring in 5 minutes leaves them unset.
                            if (time > 0 && time >= interval) {
                                dueEvent.uuid = record.uuid
                                dueEvent.time = time
                                dueEvent.interval = interval
                            }
                        }
                    }

                    val warningVoice = dueEvent.warningVoice
                    // A null flag (no record found, or none set) still plays the prompt; only an
                    // explicit 0 silences it.
                    if (warningVoice == null || warningVoice != 0) {
                        // 发送通知播放语音提示
                        MyEventBus.getPageScopeInstance().postSticky(dueEvent)
                        Timber.tag("预警检查服务").i("物料预警提示开启")
                        playDuePrompt()
                    }
                } else {
                    // 过期物料总数
                    val countEXP = RecordEntityDb.findEarlyCount()

                    // 过期物料大于之前的,播放语音
                    if (countEXP > this@EarlyCheckService.countEXP) {
                        // 发送通知刷新过期通知
                        Timber.tag("预警检查服务").i("有物料已经过期")
                        MyEventBus.getPageScopeInstance().postSticky(WarningNoticeEvent())

                        // 播放过期提示
                        if (!ScreenUtils.isScreenOn() && AppConfig.sleepBell) {
                            playExpiryPrompt()
                        }
                    }

                    // 更新过期物料数
                    this@EarlyCheckService.countEXP = countEXP
                    // 如果开启完成提示
                    if (AppConfig.enableFinish || AppConfig.completeBeepPrompt == 1 || AppConfig.completePopupWindow == 1) {
                        // 查询完成打印的物料
                        val list = RecordEntityDb.findFinishList()
                        if (list != null && list.isNotEmpty()) {
                            var completeRecord: NewRecord? = null
                            // At most one dialog and one prompt fire per run, for the first unseen
                            // uuid. Example: list [a,b,c] with fsList [a,b] picks c, posts it with
                            // size 3, then clears fsList. The loop below refills it with a, b and
                            // c.
                            for (fsrecord in list) {
                                // 已通知过,跳过
                                if (fsList.contains(fsrecord.uuid)) {
                                    continue
                                }
                                if (completeRecord == null) {
                                    completeRecord = fsrecord
                                }
                                if (AppConfig.completePopupWindow == 1) {
                                    showCompleteDialog(completeRecord, list.size)
                                }
                                playCompletePrompt()
                                fsList.clear()
                                break
                            }

                            // 更新通知列表
                            for (fsrecord in list) {
                                Timber
                                    .tag("预警检查服务").i(
                                        "${fsrecord.goodsName}完成时间${fsrecord.completion}打单时间${fsrecord.time}"
                                    )
                                if (!fsList.contains(fsrecord.uuid)) {
                                    fsList.add(fsrecord.uuid)
                                }
                            }
                        } else {
                            // 无新完成物料的时候清空,但是弹窗不会从头开始弹,只会弹新的
                            fsList.clear()
                        }
                    }
                }

                // 更新上次检测结果
                this@EarlyCheckService.countDUE = countDUE
            } catch (e: Exception) {
                Timber.e(e, "检查物料状态异常")
            }

            // 取消检测标记
            isCheck = false
        }
    }

    /**
     * 播放即将过期提示
     */
    private fun playDuePrompt() {
        Timber.tag("预警检查服务").i("准备播放即将过期提示语音")
        // Voice and beep run in separate new scopes, so both can play at once and are not
        // cancelled with the service.
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.music) {
                Timber.tag("预警检查服务").i("即将过期提示语音")
                EarlyPlayerUtils.playerDue()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.didi) {
                Timber.tag("预警检查服务").i("即将过期滴滴声")
                EarlyPlayerUtils.playerDiDi2()
            }
        }
    }

    /**
     * 播放过期提示
     */
    private fun playExpiryPrompt() {
        Timber.tag("预警检查服务").i("准备播放已过期提示语音")
        CoroutineScope(Dispatchers.IO).launch {
            if (AppConfig.hasExpireVoicePromptNew == 1) {
                Timber.tag("预警检查服务").i("已过期提示语音")
                EarlyPlayerUtils.playerExp()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // 如果开启
            if (AppConfig.hasExpiredBeepPrompt == 1) {
                Timber.tag("预警检查服务").i("已过期滴滴声")
                // With popup enabled and the screen on, the beep loops through MusicPlayer;
                // otherwise a single beep plays through EarlyPlayerUtils.
                if (AppConfig.hasExpiredPopupWindow == 1 && ScreenUtils.isScreenOn()) {
                    MusicPlayer.getInstance().loopPlayDiDi()
                } else {
                    EarlyPlayerUtils.playerDiDi2()
                }
            }
        }
    }

    /**
     * 显示完成物料弹窗
     */
    private fun showCompleteDialog(completeRecord: NewRecord, fsSize: Int) {
        // The sticky event carries the first unseen finished record and the size of the whole
        // finished list.
        MyEventBus.getPageScopeInstance().postSticky(CompleteEvent(completeRecord, fsSize))
    }

    /**
     * 播放完成提示
     */
    private fun playCompletePrompt() {
        Timber.tag("预警检查服务").i("准备播放已完成提示语音")
        // Beep and voice are chosen independently, so either, both or neither may play.
        if (AppConfig.completeBeepPrompt == 1) {
            CoroutineScope(Dispatchers.IO).launch {
                Timber.tag("预警检查服务").i("已完成滴滴声")
                if (AppConfig.completePopupWindow == 1 && ScreenUtils.isScreenOn()) {
                    MusicPlayer.getInstance().loopPlayDiDi()
                } else {
                    EarlyPlayerUtils.playerDiDi2()
                }
            }
        }

        // 如果开启完成提示
        if (AppConfig.enableFinish) {
            CoroutineScope(Dispatchers.IO).launch {
                Timber.tag("预警检查服务").i("已完成提示语音")
                EarlyPlayerUtils.playerFs()
            }
        }
    }

    /**
     * 锁
     */
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * 获取唤醒锁
     */
    private fun getLock() {
        Timber.tag("预警检查服务").i("getLock")
        // Created once and reused. A partial lock keeps the CPU running while the screen is off,
        // so the loops keep ticking.
        if (mWakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            mWakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                EarlyCheckService::class.java.name
            )
        }
        if (mWakeLock != null) {
            // Reference counted: each acquire adds a hold that its own timeout later drops. Every
            // onStartCommand with sleepBell set therefore adds a hold.
            mWakeLock!!.setReferenceCounted(true)
            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            val hour = c[Calendar.HOUR_OF_DAY]
            // The range is inclusive, covering 7:00 through 22:59. Example: at 22:30 the hold
            // lasts 300000 ms, while at 23:10 or 6:59 it lasts 5000 ms.
            if (hour in 7..22) { //7点到22点间锁5分钟，其他的锁5秒钟
                mWakeLock!!.acquire((300 * 1000).toLong())
            } else {
                mWakeLock!!.acquire((5 * 1000).toLong())
            }
        }
    }

    private val CHANNEL_ID_STRING = "EarlyService"
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (AppConfig.sleepBell) {
            Timber.tag("预警检查服务").d("允许熄屏响铃，开启唤醒服务")
            getLock()
        } else {
            Timber.tag("预警检查服务").d("禁止熄屏响铃")
        }
        // From Android O on, the channel is created and the service is promoted to foreground with
        // notification id 1 before the loops start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知频道并以前台服务运行
            val nm = application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                CHANNEL_ID_STRING, getString(R.string.early_warning_service),
                NotificationManager.IMPORTANCE_HIGH
            )
            nm.createNotificationChannel(channel)
            val builder =
                Notification.Builder(applicationContext, CHANNEL_ID_STRING)
            val notification = builder.build()
            startForeground(1, notification)
        }
        Timber.tag("预警检查服务").i("初始化预警服务")
        // A repeated start only refreshes the wake lock and foreground state; the flag keeps the
        // four loops from being launched twice.
        if (loopsStarted) {
            return Service.START_STICKY
        }
        loopsStarted = true
        coroutineScope.launch(Dispatchers.IO) {
            //判断当前时间，重启一次闹钟
            while (true) {
                val c = Calendar.getInstance()
                val hour = c[Calendar.HOUR_OF_DAY]
                val minute = c[Calendar.MINUTE]
                Timber.tag("预警检查服务").i("闹钟任务重载时间为0:5，当前时间:%s:%s", hour, minute)
                if (hour == 0 && minute == 5) {
                    Timber.tag("预警检查服务").i("闹钟任务重载..")
                    QueueTimerTask.reLoad()
                }
                delay(60000)
            }
        }

        // 闹钟任务
        coroutineScope.launch(Dispatchers.IO) {
            // QueueTimerTask and DelayQueueTimerTask are polled in separate loops, so a slow check
            // in one does not delay the other.
            while (true) {
                Timber.tag("预警检查服务").i("闹钟任务循环中..")
                QueueTimerTask.checkTask()
                delay(1000)
            }
        }

        // 闹钟延迟任务
        coroutineScope.launch(Dispatchers.IO) {
            while (true) {
                Timber.tag("预警检查服务").i("闹钟延迟任务循环中..")
                DelayQueueTimerTask.checkTask()
                delay(1000)
            }
        }

        // 物料检查任务
        coroutineScope.launch {
            while (true) {
                Timber.tag("预警检查服务").i("检查物料过期状态")
                checkForExpiration()
                delay(60000) // 每隔一分钟检查一次
            }
        }
        return Service.START_STICKY
    }

    /**
     * 释放锁
     */
    private fun releaseLock() {
        Timber.tag("预警检查服务").i("releaseLock")
        // Released only if still held, since a timed acquire may already have expired; nulling the
        // field makes the next getLock create a fresh lock.
        if (mWakeLock != null && mWakeLock!!.isHeld) {
            mWakeLock!!.release()
        }
        mWakeLock = null
    }
}

// 预警检查服务
private const val TAG = "预警检查服务"
