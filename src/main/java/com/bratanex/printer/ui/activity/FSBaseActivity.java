/*
 * Turns page-scoped MyEventBus messages into dialogs, alert sounds, page switches and printer
 * connection prompts for the app's activities. Each page registers with the bus in onStart and
 * unregisters in onStop, so only started pages handle these events. Sticky events are removed as
 * soon as they arrive, so a page that registers later does not replay them. Dialogs live in
 * fields: the show methods reuse or rebuild them, and onDestroy dismisses and clears them all. The
 * home page stops the background check and warning tasks in onStop and onRestart starts them
 * again, while screen density is set through AutoSize in onResume and on configuration changes.
 */
package com.bratanex.printer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.printer.R;
import com.bratanex.printer.app.AppApplication;
import com.bratanex.printer.db.AlarmClockTaskDb;
import com.bratanex.printer.db.DelayTimerListDb;
import com.bratanex.printer.dialogs.MDialog;
import com.bratanex.printer.dialogs.PromptDialog;
import com.bratanex.printer.dialogs.PromptDialog2;
import com.bratanex.printer.dialogs.PromptGoodsDialog;
import com.bratanex.printer.dialogs.RefreshGoodsDialog;
import com.bratanex.printer.dialogs.UpDataDialog;
import com.bratanex.printer.dialogs.UpdateAppDialog;
import com.bratanex.printer.entity.http.AlarmClock;
import com.bratanex.printer.entity.http.TimerList;
import com.bratanex.printer.entity.ui.DelayTimerList;
import com.bratanex.printer.event.DueEvent;
import com.bratanex.printer.event.JumpEvent;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.event.PrintEvent2;
import com.bratanex.printer.event.PrinterConnectEvent;
import com.bratanex.printer.event.RefreshGoodsEvent;
import com.bratanex.printer.event.RemoteEvent;
import com.bratanex.printer.event.ShowDialog1;
import com.bratanex.printer.event.ShowDialog2;
import com.bratanex.printer.event.TimerListEvent;
import com.bratanex.printer.event.UpdateAppEvent;
import com.bratanex.printer.event.UpdateGoodsEvent;
import com.bratanex.printer.http.api.UpdataApp;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.UnexpiredQueries;
import com.bratanex.printer.stale.MusicPlayer;
import com.bratanex.printer.task.DelayQueueTimerTask;
import com.bratanex.printer.task.EarlyCountDownTimer;
import com.bratanex.printer.task.EarlyPlayerPool;
import com.bratanex.printer.task.ExpirationWarningTask;
import com.bratanex.printer.task.ExpiringSoonWarningTask;
import com.bratanex.printer.task.NetworkCheckTask;
import com.bratanex.printer.task.PrinterConnectCheckTask;
import com.bratanex.printer.task.QueueTimerTask;
import com.bratanex.printer.task.RequestSyncTask;
import com.bratanex.printer.ui.setting.LoginActivity;
import com.bratanex.printer.utils.EarlyPlayerUtils;
import com.bratanex.printer.utils.FastClickUtils;
import com.bratanex.printer.utils.MediaPlayerUtils;
import com.bratanex.printer.utils.MyGson;
import com.bratanex.printer.utils.RemoteUtils;
import com.bratanex.printer.utils.ToastUtils;
import com.hjq.base.BaseActivity;
import com.ralrevel.printerlibrary.view.BluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.CPCLBluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.GpBluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.JCBluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.SPRTBluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.SPRTNewBluetoothConnectDialog;
import com.ralrevel.printerlibrary.view.XBluetoothConnectDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements CustomAdapt so AutoSize reads getSizeInDp and isBaseOnWidth when it sets this page's
 * density.
 */
public abstract class FSBaseActivity extends BaseActivity implements CustomAdapt {

    /**
     * Current printer connection dialog; initBluetoothPrinter replaces it and the permission
     * result uses it to open the device chooser.
     */
    private BluetoothConnectDialog bluetoothConnectDialog;
    /**
     * Set to this in onCreate; the instanceof HomeActivity checks on it decide whether an event
     * acts in place or switches to the home page.
     */
    public FSBaseActivity mFSBaseActivity;
    private String TAG = "基类界面";


    /**
     * Cast from getApplication in onCreate; supplies the request queue, cache and exit call used
     * by the expiry dialogs.
     */
    protected AppApplication myApp;
    /**
     * Single expiration reminder dialog, built on first use and reused after that.
     */
    private PromptDialog promptDialog;

    /**
     * Created in onCreate; downloadApp builds another only if this is null.
     */
    private UpdataApp updataApp = null;
    private PromptDialog upgradeDialog = null;//更新框
    private PromptDialog updateDialog = null;//询问是否更新框

    /**
     * Each is built once by showDialog1 or showDialog2 and afterwards only shown again, so its
     * text stays as it was at first build.
     */
    private MDialog mDialog1 = null;
    private MDialog mDialog2 = null;

    /**
     * Built from the first UpdateAppEvent and reused for later ones.
     */
    public UpdateAppDialog updateAppDialog = null;

    private RefreshGoodsDialog refreshGoodsDialog = null;


    //上次闹钟触发时间
    private long lastTimerMillis = 0;


    /**
     * Shows the expiry alert for the named item. When the dialog exists and is already showing,
     * the call does nothing, so a second item expiring while it is open does not replace the shown
     * name. Otherwise the text is reformatted, the view refreshed and the dialog shown again.
     */
    public void showExpirationReminder(String name) {
        Timber.i("显示预警弹窗");
        if (promptDialog == null) {
            promptDialog = new PromptDialog.Builder(this)
                    .setContent(String.format(getString(R.string.timely_processing),name))
                    .setTitle(getString(R.string.alert_prompts))
                    .setCancelable(false)
                    .setOnClickListener(v -> {
                        // btn1 stops the ticking and opens the warning center, but only when the
                        // current page is home; btn0 only stops the ticking.
                        switch (v.getId()) {
                            case R.id.btn1:
                                Timber.i("跳转至预警弹窗");
                                MusicPlayer.getInstance().pauseDiDi();
                                if (mFSBaseActivity instanceof HomeActivity) {
                                    ((HomeActivity) mFSBaseActivity).goWarningCenter();
                                }
                                break;
                            case R.id.btn0:
                                Timber.i("取消预警弹窗,并停止滴滴声");
                                MusicPlayer.getInstance().pauseDiDi();
                                break;
                        }
                    })
                    .show();
        } else {

            if (!promptDialog.isShowing()) {
                promptDialog.setMsgText(String.format(getString(R.string.timely_processing),name));
                promptDialog.refreshView();
                promptDialog.show();
            }
        }
    }

    /**
     * Handles an item coming due: it may start a repeating countdown, plays the ticking sound as
     * the settings say and, when overdue tips are on, shows the reminder.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DueEvent bean) {
        // The sticky event is removed first, because every page that registers later would
        // otherwise receive it again.
        MyEventBus.getPageScopeInstance().removeStickyEvent(bean);
        // A countdown starts only when the total time and the interval are both positive and the
        // uuid is non-empty, and the pool keeps it under that uuid. With time 0, for example, no
        // timer starts, but the sound and dialog below still run.
        if ((bean.getTime()) > 0 && (bean.getInterval()) > 0 && !TextUtils.isEmpty(bean.getUuid())) {
            EarlyCountDownTimer earlyCountDownTimer = new EarlyCountDownTimer(bean.getTime(), bean.getInterval(), bean.getName());
            earlyCountDownTimer.start();
            EarlyPlayerPool.INSTANCE.addTask(bean.getUuid(), earlyCountDownTimer);
            Timber.i("加入间隔队列,总时长: %S,间隔时长(毫秒): %s", bean.getTime(), bean.getInterval());
        }
        // Settings checks and playback run off the main thread; the dialog is posted back with
        // runOnUiThread because it touches views.
        new Thread(() -> {
            // With ticking on, overdue tips pick the looping player, which the dialog buttons
            // later pause; without overdue tips EarlyPlayerUtils plays instead.
            if (Boolean.TRUE.equals(AppConfig.INSTANCE.getEnableTicking())) {
                if (AppConfig.INSTANCE.getEnableOverdueTips()) {
                    Timber.i("播放滴滴声音");
                    MusicPlayer.getInstance().loopPlayDiDi();
                } else {
                    Timber.i("播放滴滴声音");
                    EarlyPlayerUtils.INSTANCE.playerDiDi();
                }
            }
            // With overdue tips off no reminder dialog appears, whatever the ticking setting.
            if (!AppConfig.INSTANCE.getEnableOverdueTips()) return;
            runOnUiThread(() -> showExpirationReminder(bean.getName()));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Opens the warning center only on the home page; other pages ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JumpEvent msg) {
        if (mFSBaseActivity instanceof HomeActivity)
            ((HomeActivity) mFSBaseActivity).goWarningCenter();
    }

    /**
     * On a non-home page, starts home with the print request in a bundle under "print" (ids under
     * "list", the flag under "select") and finishes this page. On home this handler does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrintEvent2 msg) {
        if (!(mFSBaseActivity instanceof HomeActivity)) {
            Intent intent = new Intent(FSBaseActivity.this, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("list", msg.getList());
            bundle.putBoolean("select", msg.getSelect());
            intent.putExtra("print", bundle);
            startActivity(intent);
            mFSBaseActivity.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the AutoSize density each time the page resumes, using this page's getSizeInDp
        // and isBaseOnWidth.
        AutoSize.autoConvertDensityOfCustomAdapt(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Theme refresh, orientation and the page reference are set before super.onCreate, so they are
     * already in place while the base class creates the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //刷新主题
        AppConfig.INSTANCE.refreshTheme();

        //设置横屏显示
        if (AppConfig.INSTANCE.isLandscape() == 1) {
            // Only a landscape setting of 1 forces reverse landscape, and the request is made only
            // when that orientation is not already requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);//反向横屏

            }
        }
        mFSBaseActivity = this;

        myApp = (AppApplication) getApplication();
        // Builds the updater with this page and the "fs" tag, ready for a later download.
        updataApp = new UpdataApp(FSBaseActivity.this, "fs");

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持设备唤醒
        Timber.tag(TAG).i("保持设备唤醒");

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event handling to started pages;
        // sticky events waiting in the bus are delivered at this point.
        MyEventBus.registerPageScope(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the home page stops the four tasks when it leaves the screen; other pages leave
        // them running.
        if (this instanceof HomeActivity) {
            //停止 1.网络监听 2.打印机连接  3.即将过期定时任务 4.过期定时任务
            NetworkCheckTask.getInstance().stopTask();
            PrinterConnectCheckTask.INSTANCE.stopTask();
            ExpiringSoonWarningTask.INSTANCE.stopTask();
            ExpirationWarningTask.INSTANCE.stopTask();
        }
        MyEventBus.unregisterPageScope(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog field is dismissed and set to null, so a destroyed page leaves no window
        // open and holds no dialog.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (bluetoothConnectDialog != null) {
            bluetoothConnectDialog.dismissDialog();
            bluetoothConnectDialog = null;
        }

        if (mDialog1 != null) {
            mDialog1.dismiss();
            mDialog1 = null;
        }

        if (mDialog2 != null) {
            mDialog2.dismiss();
            mDialog2 = null;
        }

        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }

        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }

        if (refreshGoodsDialog != null) {
            refreshGoodsDialog.dismiss();
            refreshGoodsDialog = null;
        }

        if (updateAppDialog != null) {
            updateAppDialog.dismiss();
            updateAppDialog = null;
        }
    }

    /**
     * 屏幕适配方案
     */
    @Override
    public float getSizeInDp() {
        // In landscape the design size is 960 dp, measured across the width because isBaseOnWidth
        // returns true. Portrait returns 0, which leaves the size to AutoSize's global setting.
        int orientation = getResources().getConfiguration().orientation;
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 960F;
        }
        return 0;
    }

    /**
     * Opens a fresh printer connection dialog matched to the configured printer type.
     */
    public void initBluetoothPrinter() {

        // The old dialog is dismissed first, so only one connection dialog is open at a time.
        if (bluetoothConnectDialog != null) {
            bluetoothConnectDialog.dismissDialog();
            bluetoothConnectDialog = null;
        }

        // Each listed printer type code picks its own dialog subclass, and any other code falls to
        // the base BluetoothConnectDialog, so the field is never null when checkBlueTooth runs.
        // Every dialog gets a weak reference to this page and null as its second argument.
        if (PrinterManager.INSTANCE.getPrinterType() == 11) {
            Timber.tag(TAG).i("佳博蓝牙-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new GpBluetoothConnectDialog(new WeakReference<>(this), null);
        } else if (PrinterManager.INSTANCE.getPrinterType() == 10) {
            Timber.tag(TAG).i("(新对接)斯普瑞特蓝牙打印机-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new SPRTNewBluetoothConnectDialog(new WeakReference<>(this), null);
        } else if (PrinterManager.INSTANCE.getPrinterType() == 6) {
            Timber.tag(TAG).i("(旧项目)蓝牙斯普瑞特-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new SPRTBluetoothConnectDialog(new WeakReference<>(this), null);
        } else if (PrinterManager.INSTANCE.getPrinterType() == 7) {
            Timber.tag(TAG).i("芯烨打印机-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new XBluetoothConnectDialog(new WeakReference<>(this), null);
        } else if (PrinterManager.INSTANCE.getPrinterType() == 13) {
            Timber.tag(TAG).i(" 精臣蓝牙打印机-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new JCBluetoothConnectDialog(new WeakReference<>(this), null);
        }else if (PrinterManager.INSTANCE.getPrinterType() == 18) {
            Timber.tag(TAG).i(" A300汉印蓝牙打印机-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new CPCLBluetoothConnectDialog(new WeakReference<>(this), null);
        } else {
            Timber.tag(TAG).i("其他打印机-蓝牙弹窗打开中..");
            bluetoothConnectDialog = new BluetoothConnectDialog(new WeakReference<>(this), null);
        }
        // checkBlueTooth starts the connection check; the result of the 6630 permission request
        // comes back through onRequestPermissionsResult.
        bluetoothConnectDialog.checkBlueTooth();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6630 is handled here; other codes go only to the base class.
        if (requestCode == 6630) {
            doNext(requestCode, grantResults);
        }
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 6630) {
            // An empty result array, as Android returns when the request is interrupted, does
            // nothing. Otherwise the device chooser opens if a connection dialog exists, whether
            // or not the first permission was granted.
            if (grantResults.length == 0) {
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (bluetoothConnectDialog != null) {
                        bluetoothConnectDialog.showBluetoothDeviceChooseDialog();
                    }
                } else {
                    if (bluetoothConnectDialog != null) {
                        bluetoothConnectDialog.showBluetoothDeviceChooseDialog();
                    }
                }
            }
        }

    }

    /**
     * Each call opens a new dialog that is not kept in a field; a click on it stops both the
     * ticking and the media player.
     */
    public void showPromptInfo(String info) {
        new PromptDialog2.Builder(this)
                .setContent(info)
                .setTitle(getString(R.string.tips))
                .setOnClickListener(v -> {
                    MusicPlayer.getInstance().pauseDiDi();
                    MediaPlayerUtils.INSTANCE.stop();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows an alarm with snooze and dismiss buttons, plus two task buttons that are visible only
     * when taskConfig is 1.
     */
    public void showAlarmClockInfo(TimerList timerList) {
        // Click throttles keyed by button id, local to this one dialog.
        Map<Integer, FastClickUtils> mLastClickTime = new HashMap<>();
        new PromptGoodsDialog.Builder(this)
                .setContent(timerList.getContent())
                .setBtn2Visible(timerList.getTaskConfig() == 1)
                .setBtn3Visible(timerList.getTaskConfig() == 1)
                .setOnClickListener(v -> {
                    FastClickUtils lastClickTime = mLastClickTime.get(v.getId());
                    // A button clicked again within FastClickUtils' window is ignored.
                    if (lastClickTime != null && lastClickTime.isFastClick()) {
                        Timber.w("设置页-点击-拦截-快速点击-控件id:${v.id}");
                        return;
                    }
                    // The first click on a button creates its throttle and calls isFastClick once
                    // to record the time, then goes on to the action.
                    if (lastClickTime == null) {
                        lastClickTime = new FastClickUtils();
                        lastClickTime.isFastClick();
                        mLastClickTime.put(v.getId(), lastClickTime);
                    }

                    // Every button closes this alarm through QueueTimerTask, so the next queued
                    // alarm can show, and stops both sounds.
                    switch (v.getId()) {
                    case R.id.btn0:
                        QueueTimerTask.INSTANCE.cancelDialogAndShowNextDialog();
                        MusicPlayer.getInstance().pauseDiDi();
                            MediaPlayerUtils.INSTANCE.stop();
                        // Snooze: a copy is saved to the database and added to the delay queue on
                        // a background thread. The next reminder is in seconds, now plus 600,000
                        // ms then divided by 1000, so now at 1,000,000,000,000 ms gives
                        // 1,000,000,600.
                        new Thread(() -> {
                            DelayTimerList delayTimerList = DelayTimerList.Companion.copyTimerList(timerList);
                            delayTimerList.setNextReminderTime((System.currentTimeMillis() + 10 * 60 * 1000) / 1000);
                            DelayTimerListDb.INSTANCE.saveOrUpdate(delayTimerList);
                            DelayQueueTimerTask.INSTANCE.getTimerList().add(delayTimerList);
                        }).start();
                        break;
                    case R.id.btn1:
                        QueueTimerTask.INSTANCE.cancelDialogAndShowNextDialog();
                            MusicPlayer.getInstance().pauseDiDi();
                            MediaPlayerUtils.INSTANCE.stop();
                        break;
                    case R.id.btn2:
                        QueueTimerTask.INSTANCE.cancelDialogAndShowNextDialog();
                            MusicPlayer.getInstance().pauseDiDi();
                            MediaPlayerUtils.INSTANCE.stop();
                        // Opens the alarm task list.
                        startActivity(new Intent(this, AlarmClockTaskActivity.class));
                        break;
                    case R.id.btn3:
                        QueueTimerTask.INSTANCE.cancelDialogAndShowNextDialog();
                            MusicPlayer.getInstance().pauseDiDi();
                            MediaPlayerUtils.INSTANCE.stop();
                        // Looks up the first not-timed-out record for this timer id. If one exists
                        // it goes as Gson JSON under "data" to the upload page; otherwise the task
                        // list opens.
                        AlarmClock data = AlarmClockTaskDb.INSTANCE.findFirstTimeNotOutData(timerList.getId());
                        if (data != null) {
                            Intent intent = new Intent(this, AlarmClockTaskUploadActivity.class);
                            String json = new MyGson().toJson(data);
                            intent.putExtra("data", json);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, AlarmClockTaskActivity.class));
                        }
                        break;
                        default:
                    }


                })
                .setCancelable(false)
                .show();
    }

    /**
     * 提示更新框
     */
    public void showUpgradeConfirmPromptInfo(String msgInfo, View.OnClickListener onClickListener) {
        // While this dialog shows, the new message and listener are dropped. A hidden one is
        // discarded and rebuilt, so the new text and listener take effect; its buttons read later
        // and upgrade.
        if (upgradeDialog != null) {
            if (upgradeDialog.isShowing()) {
                return;
            } else {
                upgradeDialog.dismiss();
                upgradeDialog = null;
            }
        }

        upgradeDialog = new PromptDialog.Builder(this)
                .setContent(msgInfo)
                .setBtnName(getString(R.string.later))
                .setBtn1Name(getString(R.string.upgrade))
                .setTitle(getString(R.string.notice))
                .setOnClickListener(onClickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * 提示更新框
     */
    public void showUpdateConfirmPromptInfo(String msgInfo, View.OnClickListener onClickListener) {
        // Same rule as the upgrade prompt, with off and update buttons; the goods update event
        // uses this dialog.
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                return;
            } else {
                updateDialog.dismiss();
                updateDialog = null;
            }
        }

        updateDialog = new PromptDialog.Builder(this)
                .setContent(msgInfo)
                .setBtnName(getString(R.string.off))
                .setBtn1Name(getString(R.string.update))
                .setTitle(getString(R.string.notice))
                .setOnClickListener(onClickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Handles an alarm firing: it may pre-sync, records the fire time, then sends material alarms
     * to UnexpiredQueries and shows the rest as a dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimerListEvent msg) {
        // Removed at once so pages that register later do not receive the same alarm again.
        MyEventBus.getPageScopeInstance().removeStickyEvent(msg);
        if (msg != null) {
            // Pre-sync runs only for task alarms more than 1000 ms after the previous alarm;
            // lastTimerMillis starts at 0, so the first alarm passes the time check. If the last
            // alarm came at 10,000 ms and this one at 10,800, the gap is 800, so there is no sync,
            // but the alarm is still handled.
            if ((System.currentTimeMillis() - lastTimerMillis) > 1000 && msg.getTimerList().getTaskConfig() == 1) {
                Timber.tag("闹钟定时任务").i("两次闹钟间隔大于1秒且配置任务 预请求");
                RequestSyncTask.INSTANCE.task();
            } else {
                Timber.tag("闹钟定时任务").i("两次闹钟间隔小于1秒 不进行预请求");
            }

            // The time is recorded for every alarm, synced or not, so a burst of alarms keeps
            // suppressing the sync; the fire time is also stored under the timer id in
            // QueueTimerTask's map.
            lastTimerMillis = System.currentTimeMillis();
            QueueTimerTask.INSTANCE.getTimeMap().put(msg.getTimerList().getId(), System.currentTimeMillis());
            if (!msg.getTimerList().getMaterialIdStr().isEmpty()) {//物料预警闹钟不显示弹窗
                Timber.tag("闹钟定时任务").i("闹钟物料预警");
                // Passes the event together with this page to UnexpiredQueries.
                UnexpiredQueries.INSTANCE.queries(msg, this);
            } else {
                Timber.tag("闹钟定时任务").w("接受闹钟通知-显示弹窗,闹钟名称:%s,闹钟内容:%s, 闹钟是否配置任务:%s",
                        msg.getTimerList().getName(),
                        msg.getTimerList().getContent(),
                        msg.getTimerList().getTaskConfig() == 1);

                showAlarmClockInfo(msg.getTimerList());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on any page: the network check, printer check and expiration tasks always restart,
        // and the expiring-soon task restarts only when the expiry warning is 1 or the music or
        // didi setting is true.
        NetworkCheckTask.getInstance().restart();
        PrinterConnectCheckTask.INSTANCE.restart();
        if (Integer.valueOf(AppConfig.INSTANCE.isExpWarning()) == 1
                || Boolean.valueOf(AppConfig.INSTANCE.getMusic())
                || Boolean.valueOf(AppConfig.INSTANCE.getDidi())) {
            ExpiringSoonWarningTask.INSTANCE.restart();
        }
        ExpirationWarningTask.INSTANCE.restart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrinterConnectEvent msg) {
        if (msg != null) {
            // Any non-null event reopens the printer connection dialog for the current printer
            // type.
            initBluetoothPrinter();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAppEvent msg) {
        if (msg != null) {
            // The dialog keeps the event it was built with; later events only run initView and
            // show again.
            if (updateAppDialog == null) {
                updateAppDialog = new UpdateAppDialog(this, msg);
            }
            updateAppDialog.initView();
            updateAppDialog.show();
        }
    }


    /**
     * 商品更新提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateGoodsEvent msg) {
        if (msg != null) {
            // Goes through showUpdateConfirmPromptInfo, so the event is ignored while an update
            // prompt is showing. On btn1 the network check and sync run on a background thread,
            // while UpDataDialog opens at once without waiting for them; offline, an error toast
            // replaces the sync.
            showUpdateConfirmPromptInfo(msg.getNames(), v -> {
                if (v.getId() == R.id.btn1) {
                    new Thread() {
                        @Override
                        public void run() {
                            boolean isNetworkOnline = NetworkCheckTask.getInstance().isNetworkOnline();
                            if (isNetworkOnline) {
                                RequestSyncTask.INSTANCE.task();
                                AppApplication.getInstance().updateConfig();
                            } else {
                                ToastUtils.INSTANCE.showError(AppApplication.application, getString(R.string.no_network));
                            }
                        }
                    }.start();

                    new UpDataDialog(FSBaseActivity.this).show();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGoodsEvent msg) {
        if (msg != null) {

            // An unfinished refresh shows the progress dialog. A finished one shows a success
            // toast and dismisses the dialog only if it is showing, so a finish with the dialog
            // hidden does nothing.
            if (refreshGoodsDialog == null) {
                refreshGoodsDialog = new RefreshGoodsDialog(this);
            }
            if (!msg.isFinish()) {
                refreshGoodsDialog.show();
            } else {
                if (refreshGoodsDialog != null && refreshGoodsDialog.isShowing()) {
                    ToastUtils.INSTANCE.showSuccess(this, getString(R.string.the_item_update_is_complete));
                    refreshGoodsDialog.dismiss();
                }
            }
        }
    }

    /**
     * Creates the updater if missing and starts the download with the event's URL, version name,
     * version code and MD5.
     */
    private void downloadApp(UpdateAppEvent msg) {
        if (updataApp == null) {
            updataApp = new UpdataApp(FSBaseActivity.this, "fs");
        }
        updataApp.start(msg.getDownloadUrl(), msg.getNewVersionName(), msg.getNewVersionCode(), msg.getNewversionMD5());
    }

    @Override
    public boolean isBaseOnWidth() {
        // With width as the basis, the 960 dp from getSizeInDp is the screen width in landscape.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog1(ShowDialog1 dialog) {
        // On the login page the dialog is not shown here: a new ShowDialog1 is posted to the top
        // page after 3000 ms, so it appears on whichever page is on top by then.
        if (this instanceof LoginActivity) {
                //如果当前是在登录页面接口返回是过期信息时,推迟三秒显示
                Timber.i("当前处于LoginActivity,推迟3秒显示门店过期弹窗");
                getHandler().postDelayed(() -> MyEventBus.postEventInTopPage(new ShowDialog1()), 3000);
            }else{
                if(mDialog1 == null) {
                    mDialog1 = new MDialog(this, R.style.EDialog,
                            (getString(R.string.content1) + getString(R.string.content3)) + "\n IMEI:" + AppApplication.IMEI, dialog1 -> {
                        // Confirming clears the request queue cache, dismisses the dialog, calls
                        // the app's exit and then ends the process with System.exit(0).
                        myApp.mQueue.getCache().clear();
                        dialog1.dismiss();
                        myApp.exit();
                        System.exit(0);//正常退出App
                    });
                }
                if (!mDialog1.isShowing()) {
                    mDialog1.show();
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog2(ShowDialog2 dialog) {
        // stop_time comes from the cache with 0 as the default. It is kept in seconds and
        // multiplied by 1000 for df2, so 86,400 becomes 86,400,000 ms; confirming only dismisses
        // this dialog.
        long endTime = (long)(myApp.mCache.getParam("stop_time",0L));
        if (mDialog2 == null){
            mDialog2 = new MDialog(this, R.style.EDialog, (getString(R.string.content12)+HttpApiCommonParameter.df2.format(endTime*1000)+getString(R.string.content13)
                    +getString(R.string.content2)+getString(R.string.content3)) + "\n IMEI:" + AppApplication.IMEI, new MDialog.DialogClickListener() {
                @Override
                public void sure(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        if (!mDialog2.isShowing()) {
            mDialog2.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRemote(RemoteEvent msg) {
        // Opens the remote session only when getOpen is true; false events are ignored.
        if(msg.getOpen())
            RemoteUtils.INSTANCE.openRemote(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change of orientation can switch getSizeInDp between 960 and 0, so the density is
        // applied again.
        AutoSize.autoConvertDensityOfCustomAdapt(this, this);
    }

}
