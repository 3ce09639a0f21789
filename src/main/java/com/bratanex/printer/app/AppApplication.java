/*
 * Sets up shared services when the process starts, and handles store authorization and expiry
 * reminders. onCreate prepares storage, logging, the Volley queue and background tasks, then asks
 * for camera, storage and phone-state permissions in turn; once all three are granted it reads the
 * device id and calls login. login sends the store check request or, when offline or asked to,
 * reuses Volley's cached response, and passes the result to saveLoginData. saveLoginData parses a
 * StoreInfo on a worker thread, caches its expiry fields and starts the per-minute timer in
 * handler; the timer broadcasts RECEIVE or RECEIVE_WARN, and MyBroadcastReciever turns those into
 * dialog events.
 */
package com.bratanex.printer.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.danikula.videocache.HttpProxyCacheServer;
import com.bratanex.library.entity.StoreInfo;
import com.bratanex.library.utils.HttpApiCommonParameter;
import com.bratanex.library.utils.SuperToastUtil;
import com.bratanex.library.utils.Utils;
import com.bratanex.printer.BuildConfig;
import com.bratanex.printer.R;
import com.bratanex.printer.bean.CheckBodyBean;
import com.bratanex.printer.db.DbConfig;
import com.bratanex.printer.db.RecordEntityDb;
import com.bratanex.printer.event.MyEventBus;
import com.bratanex.printer.event.RefreshStoreInfoEvent;
import com.bratanex.printer.event.ShowDialog1;
import com.bratanex.printer.event.ShowDialog2;
import com.bratanex.printer.event.UpdateAppEvent;
import com.bratanex.printer.http.api.LogAutoOtherDelete;
import com.bratanex.printer.http.api.UpdataApp;
import com.bratanex.printer.log.LogFileReportingTree;
import com.bratanex.printer.manager.PrinterManager;
import com.bratanex.printer.other.AppConfig;
import com.bratanex.printer.other.MaxVerConfig;
import com.bratanex.printer.service.EarlyCheckService;
import com.bratanex.printer.stale.CacheUtil;
import com.bratanex.printer.stale.MusicPlayer;
import com.bratanex.printer.stale.NameListActiveUtils;
import com.bratanex.printer.task.AppGoodsAndClassify;
import com.bratanex.printer.task.CheckTask;
import com.bratanex.printer.task.DelayQueueTimerTask;
import com.bratanex.printer.task.NetworkCheckTask;
import com.bratanex.printer.task.QueueTimerTask;
import com.bratanex.printer.task.RequestSyncTask;
import com.bratanex.printer.utils.AppUtils;
import com.bratanex.printer.utils.DeviceIdUtil;
import com.bratanex.printer.utils.MyGson;
import com.bratanex.printer.utils.RequestUtil;
import com.bratanex.printer.utils.ToastUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.DialogX;
import com.dorrorel.umeng.UmengClient;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import timber.log.Timber;

/**
 * 应用数据初始
 */
public class AppApplication extends MultiDexApplication {
    public static final String TAG = "应用";
    /**
     * Custom broadcast action sent by the handler timer once the cached server time has passed the
     * stop time; MyBroadcastReciever maps it to Show(1).
     */
    public static final String RECEIVE = "xy.time";
    /**
     * Broadcast action sent while still inside the warning window before the stop time;
     * MyBroadcastReciever maps it to Show(2).
     */
    public static final String RECEIVE_WARN = "xy.warn";
    /**
     * Filled by getIMEIAndCheck after READ_PHONE_STATE is granted; login refuses to run while it
     * is still empty.
     */
    public static String IMEI = "";
    /**
     * Set by login from a cached store check response. clearGoodsCache resets it to null.
     */
    public static CheckBodyBean mCheckBean;
    public Intent service;
    public static AppApplication application;
    private static AppApplication instance;


    private HttpProxyCacheServer proxy;

    /**
     * Creates the video cache proxy lazily on first call and reuses it afterwards. The context
     * must belong to this application, because its application context is cast to AppApplication.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppApplication app = (AppApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }


    public static AppApplication getInstance() {
        return instance;
    }

    public RequestQueue mQueue = null;
    private static final String ACTION_USB_PERMISSION =
            "com.android.usb.USB_PERMISSION";

    /**
     * One-shot receiver for the USB permission result, registered by usbPermissionRequest. For
     * that action it unregisters itself first, so each request needs a fresh registration. It then
     * starts the printer only when the grant extra is true.
     */
    final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    context.unregisterReceiver(mUsbReceiver);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        //user choose YES for your previously popup warning dialog
                        PrinterManager.INSTANCE.initPrinter();
                    } else {
                        //user choose NO for your previously popup warning dialog
                        ToastUtils.INSTANCE.showError(context, getString(R.string.manually_deny_usb_permissions));
                    }
                }
            }
        }
    };
    /**
     * Replaced in onCreate with BuildConfig.VERSION_CODE. checkNewV and getAppNewV compare server
     * version codes against this value.
     */
    private static int versionCode = 1;
    public static String versionName = "1.0";
    /**
     * Last parsed store authorization. saveLoginData keeps the previous value when a new response
     * has no "name" key, and clearGoodsCache resets it to null.
     */
    public StoreInfo storeInfo;
    public MyBroadcastReciever myBroadcastReciever = new MyBroadcastReciever();
    public CacheUtil mCache;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        instance = this;

        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        //初始化mmkv
        MMKV.initialize(this);
        mCache = new CacheUtil(this);
        // Created before the permission chain starts, because permissionRequest1 can reach login,
        // and so mQueue, synchronously when all permissions are already held.
        mQueue = Volley.newRequestQueue(getApplicationContext());//创建一个请求队列
        // Logging is set up before the database and URL steps, so Timber calls made later during
        // start-up reach the planted tree.
        initLog();
        initDb();
        // Sets the base host before any login request can be built.
        initUrl();

        //请求手机权限
        permissionRequest1();
        //初始化网络请求检测
        NetworkCheckTask.getInstance().init();
        //初始化音频文件
        initMusicFile();

        // Deletes the records marked as removed on a separate thread, so the database work does
        // not block onCreate.
        new Thread(() -> {
            RecordEntityDb.INSTANCE.deleteRecordByRemoveStatus();
        }).start();

        //启动定时长整任务
        QueueTimerTask.INSTANCE.init();
        DelayQueueTimerTask.INSTANCE.init();

        versionName = BuildConfig.VERSION_NAME;
        versionCode = BuildConfig.VERSION_CODE;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppApplication.RECEIVE);
        intentFilter.addAction(AppApplication.RECEIVE_WARN);

        // Registers the receiver for the two expiry actions that the handler timer broadcasts.
        registerReceiver(myBroadcastReciever, intentFilter);
        service = new Intent(application, EarlyCheckService.class);
        // From API 26 on, a service started from the background has to be started as a foreground
        // service. The platform then expects EarlyCheckService to call startForeground soon after
        // it starts.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(service);
        } else {
            startService(service);
        }

        // Creates the proxy eagerly; the returned instance is not needed here.
        getProxy(application);
        //启动销毁图片和日志事件
        LogAutoOtherDelete.INSTANCE.otherDeleteAll();
        //员工名单转移
        NameListActiveUtils.transferProducerToEmployee();
        DialogX.init(this);
        Timber.i("已打开应用-外部版本号: %s,内部版本号: %s", versionName, versionCode);
    }


    /**
     * Runs only after saveLoginData has found a StoreInfo: it starts the periodic order sync and
     * loads the category data.
     */
    private void initData() {
        //定时同步订单数据
        RequestSyncTask.INSTANCE.init();
        //初始化数据分类信息
        AppGoodsAndClassify.INSTANCE.init();
    }

    private void initLog() {
        Timber.plant(new LogFileReportingTree());
        //非调试模式启用友盟统计
        if (!AppUtils.INSTANCE.isDebug()) {
            //初始化U盟
            UmengClient.INSTANCE.init(AppApplication.application, false);
        }
    }

    /**
     * x.Ext.init has to run before DbConfig builds its manager. If getDbManager throws, the
     * exception is only printed, manager stays null and ActiveAndroid.initialize is skipped.
     */
    private void initDb() {
        try {
            x.Ext.init(this);
            manager = getDbManager();
            ActiveAndroid.initialize(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取相机权限
     */
    public void permissionRequest1() {
        // First step of the chain: camera, then storage, then phone state. Each step moves to the
        // next one only when its permission is held or granted, and a camera denial asks for the
        // camera again.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            permissionRequest();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    permissionRequest();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                    permissionRequest1();
                }
            }, Manifest.permission.CAMERA);
        }
    }

    /**
     * 获取存储权限
     */
    public void permissionRequest() {
        // Second step of the chain. A storage denial asks for storage again instead of moving on.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            dynamicPermissions();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    dynamicPermissions();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    permissionRequest();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Last step of the chain. When phone state is granted, it reads the device id and then logs in
     * without using the cache. On denial it only shows a toast, so login never runs and IMEI stays
     * empty.
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private void dynamicPermissions() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            getIMEIAndCheck();
            login(false);
        } else {

            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    getIMEIAndCheck();
                    login(false);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText(AppApplication.this, R.string.permission_denied, Toast.LENGTH_SHORT)
                            .show();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * 初始化提示音
     */
    private void initMusicFile() {
        // The warning, overdue and finish sounds are loaded into the PLAYER_EWV, PLAYER_OV and
        // PLAYER_FS slots. Sounds with an empty path are left unloaded.
        MusicPlayer.getInstance().init(application);
        // The voice paths come from AppConfig, and the players load off the main thread once
        // MusicPlayer has been initialised above.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                CacheUtil cacheUtil = new CacheUtil(application);
                String path = AppConfig.INSTANCE.getEarlyWarningVoiceFilePath();
                if (!TextUtils.isEmpty(path)) {
                    MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_EWV, path);
                }


                path = AppConfig.INSTANCE.getOverdueVoiceFilePath();
                if (!TextUtils.isEmpty(path)) {
                    MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_OV, path);
                }

                path = AppConfig.INSTANCE.getFinishVoiceFilePath();
                if (!TextUtils.isEmpty(path)) {
                    MusicPlayer.getInstance().putLoad(MusicPlayer.Type.PLAYER_FS, path);
                }
            }
        };
        new Thread(r).start();
    }

    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public void getIMEIAndCheck() {
        // Stored in the static IMEI so that login, which runs right after this call, can use it.
        String imeiString = DeviceIdUtil.INSTANCE.getDeviceId(this);
        IMEI = imeiString;
        Timber.i("生成imei号:%s", IMEI);
    }


    /**
     * 初始化接口地址信息
     */
    private void initUrl() {
        HttpApiCommonParameter.setHostBaseUrl(AppConfig.INSTANCE.baseHostUrl());
    }

    /**
     * USB权限申请
     */
    public boolean usbPermissionRequest(UsbDevice device) {
        // Returns true when permission is already held. Otherwise it registers mUsbReceiver, asks
        // the system for permission and returns false; the printer is then started from the
        // receiver if the user allows it.
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (!usbManager.hasPermission(device)) {
            PendingIntent mPermissionIntent = null;
            // From Android 12, a PendingIntent must declare whether it is mutable. It is made
            // mutable with an explicit package so that the system can add EXTRA_PERMISSION_GRANTED
            // to the result intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                //android 12
                mPermissionIntent = PendingIntent.getBroadcast(application, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()),
                        PendingIntent.FLAG_MUTABLE);
            } else {
                mPermissionIntent = PendingIntent.getBroadcast(application, 0, new Intent(ACTION_USB_PERMISSION), 0);
            }

            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // The filter also lists the attach and detach actions, but mUsbReceiver acts only on
            // the permission action.
            application.registerReceiver(mUsbReceiver, filter);
            usbManager.requestPermission(device, mPermissionIntent);
            ToastUtils.INSTANCE.showInfo(application, getString(R.string.usb_permission_is_not_obtained));
            return false;
        }
        return true;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

    //结束application
    public void exit() {
        stopService(service);
    }

    //定义全局的dbManager
    public DbManager manager;

    /**
     * DbConfig has to be initialised before its manager is read.
     */
    private DbManager getDbManager() throws DbException {
        DbConfig.INSTANCE.init();
        return DbConfig.INSTANCE.getDbManager();
    }


    /**
     * Parses and caches the store check response on a new thread. A body is parsed only when it
     * contains "\"name\":". A parse or number error is logged, and the code below still runs with
     * whatever storeInfo then holds.
     */
    private void saveLoginData(String response) {

        new Thread(() -> {
            try {
                if (!TextUtils.isEmpty(response)) {
                    if (response.contains("\"name\":")) {
                        Gson gson = new Gson();
                        storeInfo = gson.fromJson(response, new TypeToken<StoreInfo>() {
                        }.getType());
                    }
                    if (storeInfo != null) {


                        // stop_time arrives as a millisecond string and server_time as a number;
                        // both are stored in seconds. For example, "1700000000000" becomes
                        // 1700000000.
                        if (!TextUtils.isEmpty(storeInfo.getStop_time()) && storeInfo.getWarn_day() != null && storeInfo.getReg_time() != null) {
                            if (!TextUtils.isEmpty(storeInfo.getStop_time())) {
                                mCache.setParam("stop_time", Long.parseLong(storeInfo.getStop_time()) / 1000);
                            }
                            mCache.setParam("server_time", storeInfo.getServer_time() / 1000);
                            mCache.setParam("warn_day", storeInfo.getWarn_day());
                            mCache.setParam("reg_time", storeInfo.getReg_time());
                        }
                        if (!TextUtils.isEmpty(storeInfo.getBrand_name())) {
                            mCache.setParam("b_name", storeInfo.getBrand_name());
                        }
                        if (!TextUtils.isEmpty(storeInfo.getPhone())) {
                            mCache.setParam("b_phone", storeInfo.getPhone());
                        }
                        AppConfig.INSTANCE.setStoreName(storeInfo.getName());
                        CheckTask.INSTANCE.check(storeInfo);
                        MyEventBus.postEventInTopPage(new RefreshStoreInfoEvent(true));
                    }

                }
            } catch (Exception e) {
                Timber.e(e, "登录解析失败,请检查");
            }
            // No authorization: CheckTask is given null, the UI is told to refresh as logged out,
            // and cached goods are loaded instead. Because of the return, the timer and the update
            // check are skipped.
            if (storeInfo == null) {
                CheckTask.INSTANCE.check(null);
                ToastUtils.INSTANCE.showWarn(application, getString(R.string.Please_log_in_first));
                MyEventBus.postEventInTopPage(new RefreshStoreInfoEvent(false));
                Timber.w("门店未授权,请先登录");
                AppGoodsAndClassify.INSTANCE.initCacheJson();
                return;
            }
            // The stored stop time defaults to 0, so the expiry timer starts only when a positive
            // stop time has been cached.
            long oldLong = (long) mCache.getParam("stop_time", 0L);
            if (oldLong > 0) {//设置闹钟
                handler.sendEmptyMessage(1);
            }

            initData();
            checkNewV();
        }).start();
    }


    /**
     * Type 1 posts the expired dialog event, and any other value posts the warning dialog event.
     */
    private void Show(int type) {
        try {
            if (type == 1) {
                MyEventBus.postEventInTopPage(new ShowDialog1());
            } else {
                MyEventBus.postEventInTopPage(new ShowDialog2());
            }
        } catch (Exception e) {
            Timber.e(e, "发送过期弹窗消息异常");
        }
    }


    /**
     * 判断更新
     */
    private void checkNewV() {
        // Asks the server for update details only when the version in the store info is higher
        // than versionCode. It passes isClick true, so a "latest version" answer still shows a
        // toast.
        if (storeInfo != null) {
            int appversion = storeInfo.getAppv();
            Timber.tag(TAG).i("线上版本: " + appversion + ",当前app版本:" + versionCode);
            if (appversion > versionCode) {
                getAppNewV(true, false);
            }
            updateConfig();
        }
    }

    public void updateConfig() {
        Thread configThread = new Thread() {
            @Override
            public void run() {
                //目前不执行任何操作
            }
        };
        configThread.start();
    }

    /**
     * Does nothing while an update download is running. isClick controls whether the up-to-date
     * and error toasts appear. load is passed on as the flag for the confirm dialog in
     * UpdateAppEvent.
     */
    public void getAppNewV(boolean isClick, boolean load) {
        if (UpdataApp.isDownloading) {
            return;
        }

        JsonObjectRequest versionRequest = RequestUtil.getVersion(1, versionCode, response -> {
            try {
                int version = response.getInt("versionCode");
                int oldcode = versionCode;
                Timber.i("新版本:" + version + ",当前版本:" + oldcode);
                // Builds an update event only when the server's versionCode is strictly higher. An
                // equal code counts as up to date.
                if (version > oldcode) {
                    Timber.i("新版本地址%s", response.toString());
                    String appUrl = response.getString("downloadUrl");
                    String newCode = response.getString("versionName");
                    String md5 = response.getString("versionMD5");
                    UpdateAppEvent updateAppEvent = new UpdateAppEvent();
                    updateAppEvent.setDownloadUrl(appUrl);
                    updateAppEvent.setNewVersionCode(version);
                    updateAppEvent.setNewVersionName(newCode);
                    updateAppEvent.setNewversionMD5(md5);
                    updateAppEvent.setShowConfirmDialog(load);
                    MyEventBus.postEventInTopPage(updateAppEvent);
                } else {
                    if (isClick) {
                        SuperToastUtil.showToast(application, getString(R.string.latest_version));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Errors without a network response, such as timeouts, are never shown, even when the
            // check was triggered by a click.
            if (error.networkResponse != null && isClick) {
                String errorStr = getString(R.string.failed_latest_version) + Utils.getErrMsg(error.getMessage());
                SuperToastUtil.showToast(application, errorStr);
            }
        });
        mQueue.add(versionRequest);
    }

    /**
     * 登录
     *
     * @param isHasCache 是否使用缓存
     */
    public void login(boolean isHasCache) {
        String imei = IMEI;
        if (TextUtils.isEmpty(imei)) {
            ToastUtils.INSTANCE.showError(this, getString(R.string.authorization_failed_imei));
            return;
        }
        StringRequest checkRequest = RequestUtil.storeCheckHttp(imei, BuildConfig.VERSION_CODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppApplication.this.saveLoginData(response);
                Timber.i("检查门店授权接口:是否缓存%s 请求结果: %s", isHasCache, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.INSTANCE.showError(application, getString(R.string.authorization_failed_internet) + error.toString());
                Timber.e(error, "授权失败,网络请求错误");
                login(true);
            }
        });

        checkRequest.setTag("login");
        // Offline or cache mode: it looks up Volley's cached entry under this request's cache key.
        // If that entry parses, it updates mCheckBean and the stored maximum store version, then
        // passes the cached body to saveLoginData.
        if (!NetworkCheckTask.getInstance().isNetworkOnline() || isHasCache) {//网络不在线或者使用缓存
            Cache.Entry entry = mQueue.getCache().get(checkRequest.getCacheKey());
            if (entry != null) {
                try {
                    String jsonString = new String(mQueue.getCache().get(checkRequest.getCacheKey()).data);
                    JSONObject response = new JSONObject(jsonString);
                    CheckBodyBean checkBean = (new MyGson()).fromJson(response.toString(), CheckBodyBean.class);
                    if (checkBean != null) {
                        AppApplication.mCheckBean = checkBean;
                        if (MaxVerConfig.maxVerEntity.getStoreVer() < checkBean.getVer()) {
                            MaxVerConfig.maxVerEntity.setStoreVer(checkBean.getVer());
                            MaxVerConfig.INSTANCE.saveMaxVer();
                        }
                    }
                    saveLoginData(response.toString());
                    Timber.i("检查门店授权接口:获取缓存数据完成");
                    return;
                } catch (JSONException e) {
                    Timber.e(e, "读取授权缓存json异常");
                }
            }
            //尝试获取缓存里面的数据
            AppGoodsAndClassify.INSTANCE.initCacheJson();
            return;
        }

        //取消未完成的登录请求
        mQueue.cancelAll("login");
        mQueue.add(checkRequest);
    }

    /**
     * 清除商品信息
     */
    public void clearGoodsCache() {
        // Once both are cleared, the next response without a "name" key is treated as unauthorized
        // by saveLoginData.
        AppApplication.mCheckBean = null;
        storeInfo = null;
    }

    /**
     * Handles message 1 by running one expiry tick on a new thread. The handler is built on the
     * looper of the thread that creates the application. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Runnable createThread = () -> {
                long ser = (long) mCache.getParam("server_time", 0L);
                long oldStop = (long) mCache.getParam("stop_time", 0L);
                // Each tick uses cached seconds. If the server time has not passed the stop time,
                // it adds 60, saves the result and reschedules itself in 60000 ms, so the cached
                // clock keeps pace with real time. For example, ser=1000, stop=200000 and
                // warn_day=2 gives 1060 + 172800 = 173860, which is below the stop time, so no
                // warning is sent yet.
                if (ser <= oldStop) {
                    Timber.i("产品到期提醒: ${ser}");
                    ser += 60;
                    mCache.setParam("server_time", ser);
                    long wday = (long) mCache.getParam("warn_day", 0L);
                    ser += wday * 86400L;
                    // A warning is broadcast once the stop time falls within warn_day days of the
                    // updated server time.
                    if (ser >= oldStop) {
                        Intent intent = new Intent();
                        intent.setAction(AppApplication.RECEIVE_WARN);
                        sendBroadcast(intent);
                    }
                    handler.sendEmptyMessageDelayed(1, 60000);
                } else {
                    Timber.i("产品已经到期");
                    Intent intent = new Intent();
                    intent.setAction(AppApplication.RECEIVE);
                    sendBroadcast(intent);
                }
            };
            Thread thread = new Thread(createThread);
            thread.start();

            return false;
        }
    });

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    public class MyBroadcastReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Maps the two timer broadcasts to the expired dialog (RECEIVE) and the warning dialog
            // (RECEIVE_WARN).
            switch (action) {
                case AppApplication.RECEIVE:
                    Show(1);
                    break;
                case AppApplication.RECEIVE_WARN:
                    Show(2);
                    break;
            }
        }
    }
}
