/*
 * Runs the settings screen. It shows the device IMEI, version text, store name, the selected
 * printer and an employee-expiry ticker, and sends taps on its rows to activities, dialogs and
 * background jobs. onCreateView registers the activity-result launcher and inflates the binding.
 * initView then gets both view models, wires the listeners and refreshes the printer and store
 * views. Most row taps go through one shared listener that throttles repeated taps per view id
 * before choosing an action by id. The login/logout button is rewired on every refreshStoreInfo
 * call: at init, after returning from the login activity, and on a RefreshStoreInfoEvent.
 */
package com.bratanex.printer.ui.setting

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bratanex.library.entity.StoreInfo
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentSettingBinding
import com.bratanex.printer.dialogs.PrinterSelectDialog
import com.bratanex.printer.dialogs.ThemeSettingDialog
import com.bratanex.printer.dialogs.UpDataDialog
import com.bratanex.printer.dialogs.WPosPrintDialog
import com.bratanex.printer.entity.http.TaskListEntity
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.entity.ui.NameListEntity
import com.bratanex.printer.event.HintEven
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshStoreInfoEvent
import com.bratanex.printer.event.RemoteEvent
import com.bratanex.printer.db.UserDb
import com.bratanex.printer.http.api.LogUploadApi
import com.bratanex.printer.http.api.UpdataApp
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.NameListActiveUtils
import com.bratanex.printer.task.CheckTask
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.ui.activity.AlarmClockTaskActivity
import com.bratanex.printer.ui.activity.EmployeeActivity
import com.bratanex.printer.ui.activity.ScheduleActivity
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.ui.generalsettings.GeneralSettingsFragment
import com.bratanex.printer.utils.FastClickUtils
import com.bratanex.printer.utils.ToastUtils
import com.bratanex.printer.app.AppApplication as AppApp
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.rongta.RongtaPrinter

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class SettingFragment : FSBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. All UI updates go through ?. so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var _binding: FragmentSettingBinding? = null
    /**
     * Its logout(...) is called from the logout button's IO coroutine, and the returned status 1
     * is treated as success.
     */
    internal lateinit var _logoutBinding: LogoutViewModel
    /**
     * Supplies the expiredSoon/expired counts, read once in initView, and pushProofing, which the
     * calibration dialog runs.
     */
    internal lateinit var myViewModel: MyViewModel

    /**
     * Registered in onCreateView, before the fragment starts, as registerForActivityResult
     * requires. The login button launches it, and its callback refreshes store info whatever
     * result comes back.
     */
    lateinit var arl: ActivityResultLauncher<Intent>

    /**
     * Each of these dialogs is created on its first tap and reused afterwards, so repeated taps
     * show the same instance again.
     */
    private var wposPrintDialog: WPosPrintDialog? = null
    private var printerSelectDialog: PrinterSelectDialog? = null
    private var themeSettingDialog: ThemeSettingDialog? = null
    private var upDataDialog: UpDataDialog? = null


//------------------------------{Function}------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // 注册Activity结果回调
        arl = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data: Intent? = result.data
            result.resultCode
            //数据返回处理
            refreshStoreInfo(AppApp.application.storeInfo)//刷新新店铺信息
        }
        // 将View绑定给binding
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initView() {
        // Start timestamp for the elapsed-time log written at the end of initView.
        val start = System.currentTimeMillis()
        Timber.i("设置界面初始化中")
        // ViewModelProvider(this) scopes both view models to this fragment, so they outlive
        // configuration changes of the view.
        _logoutBinding = ViewModelProvider(this).get(LogoutViewModel::class.java)
        myViewModel = ViewModelProvider(this).get(MyViewModel::class.java)

        _binding?.apply {
            //版本信息
            tvImei.text = "IMEI: ${AppApp.IMEI}"
            // Fills the company_info template with the Android OS release and two fixed version
            // strings.
            tvVersion.text = getString(R.string.company_info, Build.VERSION.RELEASE, "1.8.335", "335")
            btnCopy.setOnClickListener(onClickListener)
            //员工管理
            clEmployee.setOnClickListener(onClickListener)
            clAlarmClockTask.setOnClickListener(onClickListener)
            //班次设置
            clOperationSchedule.setOnClickListener(onClickListener)
            //打印机设置
            clPrinter.setOnClickListener(onClickListener)
            //更新商品
            clUpdateGoods.setOnClickListener(onClickListener)
            //App更新
            clUpdateApp.setOnClickListener(onClickListener)
            //异常上报
            clUplog.setOnClickListener(onClickListener)
            //远程值守
            clRemotely.setOnClickListener(onClickListener)
            // General settings bypasses the shared click listener, so it has no fast-click guard.
            // It replaces the hosting activity's root_layout container and posts HintEven as
            // sticky, for a receiver that may register after the post.
            clGSettings.setOnClickListener {
                activity?.let {
                    it.supportFragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.root_layout, GeneralSettingsFragment(), "GeneralSettingsFragment").commit()
                    MyEventBus.getPageScopeInstance().postSticky(HintEven())
                }
            }
            // 微pos打印机连接
            if (PrinterManager.getPrinterType() == 17) {
                clWposPrint.visibility = View.VISIBLE
                clWposPrint.setOnClickListener(onClickListener)
                // An empty saved name leaves the layout's own text in place.
                if (AppConfig.wPosPrint.isNotEmpty()) {
                    txWposPrint.text = AppConfig.wPosPrint
                }
            }
            val list: ArrayList<String> = arrayListOf()
            // 数据校准
            if (AppConfig.closeUp) {
                clProofing.visibility = View.VISIBLE
                clProofing.setOnClickListener {
                    // The dialog cannot be cancelled, so the user must pick a button. Only the
                    // positive button runs pushProofing on IO, then dismisses the progress dialog
                    // and finishes the hosting activity on Main.
                    AlertDialog.Builder(context).setCancelable(false).setTitle(getString(R.string.tips2)).setMessage(getString(R.string.one_closed)).setNegativeButton(getString(R.string.cancel_closing)) { dialog, _ ->
                        dialog.dismiss()
                    }.setPositiveButton(getString(R.string.closed)) { dialog, which ->
                        dialog.dismiss()
                        showProgressDialog(getString(R.string.snapshot_upload))
                        // GlobalScope is not tied to this fragment, so the push continues after
                        // the view is destroyed; activity?.finish() then does nothing if the
                        // fragment has been detached.
                        GlobalScope.launch(Dispatchers.IO) {
                            myViewModel.pushProofing()
                            launch(Dispatchers.Main) {
                                dismissProgressDialog()
                                activity?.finish()
                            }
                        }
                    }.create().show()
                }
            } else {
                clProofing.visibility = View.GONE
            }
            //员工排班
            if (myViewModel.expiredSoon > 0) {
                list.add(String.format(getString(R.string.employees_expire_soon), myViewModel.expiredSoon))
            }
            if (myViewModel.expired > 0) {
                list.add(String.format(getString(R.string.employees_expire), myViewModel.expired))
            }
            txThem.list = list
            // Mode 0 means neither count is set, 1 only expiring soon, 2 only expired, 3 both. For
            // example, expiredSoon=0 and expired=3 fails the first two tests and passes the third,
            // giving mode 2.
            if (myViewModel.expiredSoon == 0 && myViewModel.expired == 0) {
                //全正常
                txThem.startScroll(0)
            } else if (myViewModel.expired == 0) {
                //全即将过期
                txThem.startScroll(1)
            } else if (myViewModel.expiredSoon == 0) {
                //过期
                txThem.startScroll(2)
            } else {
                //即将及过期
                txThem.startScroll(3)
            }

        }
        // Runs after the binding block so the printer label and login button reflect the current
        // state.
        refreshPrinter()
        refreshStoreInfo(AppApp.application.storeInfo)
        Timber.i("设置界面初始化完成-耗时:${(System.currentTimeMillis() - start)} 毫秒")
    }

    /**
     * Mutates and returns the same Date it is given, using the default time zone. For example,
     * 14:35:10.250 becomes 00:00:00.000 of the same day.
     */
    internal fun setStartTime(d: Date): Date {
        val calBegin = Calendar.getInstance()
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(d)
        // 设置当前日期 和时间为 日期 的 开始时间 00:00:00.000：
        calBegin[Calendar.HOUR_OF_DAY] = 0
        calBegin[Calendar.MINUTE] = 0
        calBegin[Calendar.SECOND] = 0
        calBegin[Calendar.MILLISECOND] = 0
        // 返回表示此 Calendar 时间值（从历元至现在的毫秒偏移量）的 long 值。
        d.setTime(calBegin.getTimeInMillis())
        return d
    }

    /**
     * Like setStartTime but moves to the last millisecond of the day, so the two together give an
     * inclusive range for the whole day.
     */
    internal fun setEndTime(d: Date): Date {
        val calBegin = Calendar.getInstance()
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(d)
        // 设置当前日期 和时间为 日期 的 结束时间 23:59:59.999：
        calBegin[Calendar.HOUR_OF_DAY] = 23
        calBegin[Calendar.MINUTE] = 59
        calBegin[Calendar.SECOND] = 59
        calBegin[Calendar.MILLISECOND] = 999
        // 返回表示此 Calendar 时间值（从历元至现在的毫秒偏移量）的 long 值。
        d.setTime(calBegin.getTimeInMillis())
        return d
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticker before the binding is dropped, so it doesn't keep scrolling a detached
        // view.
        _binding?.txThem?.stopScroll()
        _binding = null
    }

    /**
     * Creates an entry holding only the text, appends it to the caller's list and registers it
     * with NameListActiveUtils.
     */
    private fun addItem(text: String, nameList: MutableList<NameListEntity>) {
        var name: NameListEntity = NameListEntity()
        name.name = text
        nameList.add(name)
        NameListActiveUtils.addName(name)
    }

    /**
     * Unchecks every entry whose id differs from nameList[index].id and re-registers each one it
     * unchecks. Entries sharing that id keep their state. For ids [a,b,c] and index 1, a and c are
     * cleared. index must be within the list.
     */
    private fun checkUpdate(index: Int, nameList: List<NameListEntity>) {
        for (name in nameList) {
            if (name.id == nameList[index].id) {
                continue
            }
            name.check = false
            NameListActiveUtils.addName(name)
        }
    }

    /**
     * Passed to PrinterSelectDialog so the printer label is re-read after the dialog's button is
     * tapped.
     */
    private val dialogOnClickListener = View.OnClickListener {
        refreshPrinter()
    }

    private val dialogOnClickListener2 = View.OnClickListener {
        dismissProgressDialog()
    }

    // 创建了一个 HashMap 对象，用于存储控件的点击事件关联数据，
// 以控件的 ID 为键，FastClickUtils 对象为值。用于防止快速点击
    private val fastClickMap = HashMap<Int, FastClickUtils>()
    /**
     * The first tap on an id only creates its tracker, without consulting it, so that tap always
     * passes. Later taps on the same id are dropped whenever isFastClick() reports true.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view != null) {
            Timber.i("设置页-点击-控件id:${view.id}")
            //拦截快速点击
            var fastClickUtils = fastClickMap[view.id]
            if (fastClickUtils != null && fastClickUtils.isFastClick()) {
                Timber.w("设置页-点击-拦截-快速点击-控件id:${view.id}")
                return@OnClickListener
            } else if (fastClickUtils == null) {
                fastClickUtils = FastClickUtils()
                fastClickMap[view.id] = fastClickUtils
            }
            // 事件逻辑
            when (view.id) {
                // The "IMEI: " prefix added in initView is stripped, so only the bare identifier
                // reaches the clipboard.
                R.id.btn_copy -> {
                    _binding?.apply {
                        val myClipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val clip = ClipData.newPlainText("Label", tvImei.text.toString().replace("IMEI: ", ""))
                        myClipboard?.setPrimaryClip(clip)
                    }
                    activity?.let {
                        ToastUtils.showInfo(it, getString(R.string.copy_complete))
                    }
                }
                R.id.cl_alarm_clock_task -> {
                    // Started from the application context, which has no task of its own, so
                    // FLAG_ACTIVITY_NEW_TASK is required.
                    AppApp.application.startActivity(Intent(AppApp.application, AlarmClockTaskActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                R.id.cl_employee -> {
                    AppApp.application.startActivity(Intent(AppApp.application, EmployeeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                R.id.cl_operation_schedule -> {
                    AppApp.application.startActivity(Intent(AppApp.application, ScheduleActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                R.id.cl_printer -> {
                    activity?.let {
                        if (printerSelectDialog == null) {
                            printerSelectDialog = PrinterSelectDialog(it, dialogOnClickListener)
                        }
                        printerSelectDialog?.show()
                    }
                }
                R.id.cl_theme -> {
                    activity?.let {
                        if (themeSettingDialog == null) {
                            themeSettingDialog = ThemeSettingDialog(it)
                        }
                        themeSettingDialog?.show()
                    }
                }
                // The sync runs on IO while the dialog is shown at once without waiting; the
                // dialog appears even when the network check fails.
                R.id.cl_update_goods -> {
                    GlobalScope.launch(Dispatchers.IO) {
                        // updateConfig runs only after RequestSyncTask.task() returns and only
                        // when the network is reported online.
                        if (NetworkCheckTask.getInstance().isNetworkOnline()) {
                            RequestSyncTask.task()
                            AppApp.getInstance().updateConfig()
                        } else {
                            ToastUtils.showError(AppApp.application, getString(R.string.no_network))
                        }
                    }
                    activity?.let {
                        if (upDataDialog == null) {
                            upDataDialog = UpDataDialog(it)
                        }
                        upDataDialog?.show()
                    }
                }
                R.id.cl_update_app -> {
                    ToastUtils.showInfo(AppApp.application, getString(R.string.check_for_new_versions))
                    // Clears UpdataApp.isDownloading before asking for a newer version.
                    UpdataApp.isDownloading = false
                    PrinterManager.myApp.getAppNewV(true, false)
                }
                R.id.cl_remotely -> {
                    // The callback receives the tapped view, and only btn1 turns on remote
                    // attendance.
                    showConfirmPromptInfo(getString(R.string.turn_on_remote)) {
                        if (it.id == R.id.btn1) {
                            context?.let {
                                ToastUtils.showInfo(it, getString(R.string.oning))
                                MyEventBus.postEventInTopPage(RemoteEvent())//开启远程
                            }
                        }
                    }
                }
                R.id.cl_uplog -> {
                    context?.let {
                        ToastUtils.showInfo(it, getString(R.string.reporting))
                    }
                    // Collects logs for today, from local midnight to 23:59:59.999. The boolean
                    // from performingTasks picks the success or failure toast, which is posted on
                    // Main and skipped when the fragment no longer has a context.
                    CoroutineScope(Dispatchers.IO).launch {
                        val task = TaskListEntity.Data()
                        // Each call builds a fresh Date, so a tap at 14:35 gives startDate at
                        // today 00:00:00.000 and endDate at today 23:59:59.999, both in epoch
                        // milliseconds.
                        task.startDate = setStartTime(Date(System.currentTimeMillis())).time //当天开始时间
                        task.endDate = setEndTime(Date(System.currentTimeMillis())).time //当天结束时间
                        if (LogUploadApi.performingTasks(task)) {
                            launch(Dispatchers.Main) {
                                context?.let {
                                    ToastUtils.showInfo(it, getString(R.string.report_successfully))
                                }
                            }
                        } else {
                            launch(Dispatchers.Main) {
                                context?.let {
                                    ToastUtils.showWarn(it, getString(R.string.report_failed))
                                }
                            }
                        }
                    }
                }
                R.id.cl_wpos_print -> {
                    activity?.let {
                        if (wposPrintDialog == null) {
                            // The callback copies the saved AppConfig.wPosPrint into the label
                            // once the dialog calls back.
                            wposPrintDialog = WPosPrintDialog(it, {
                                _binding?.txWposPrint?.text = AppConfig.wPosPrint
                            })
                        }
                        wposPrintDialog?.show()
                    }
                }
            }
        }
    }

    //------------------------------{刷新界面}------------------------------
    private fun refreshPrinter() {
        _binding?.apply {
            // Type codes 1 to 5 map to fixed printer names. Any other code, including the -1 set
            // during logout, shows the "no printer selected" label.
            when (PrinterManager.getPrinterType()) {
                1 -> {
                    tvPrinterName.text = "佳博"
                }
                2 -> {
                    tvPrinterName.text = "汉印"
                }
                3 -> {
                    tvPrinterName.text = "斯普瑞特"
                }
                4 -> {
                    tvPrinterName.text = "天之河"
                }
                5 -> {
                    tvPrinterName.text = "商米"
                }
                else -> {
                    tvPrinterName.text = "未选择打印机"
                }
            }
        }
    }

    //-----------------------{EventBus}-----------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: RefreshStoreInfoEvent) {
        // Delivered on the main thread and ignored once the view is gone.
        if (_binding != null) {
            //刷新店铺信息
            refreshStoreInfo(AppApp.application.storeInfo)
        }
    }

    /**
     * A null storeInfo or name shows an empty string. The button text and listener follow
     * CheckTask.isLogin at the moment of this call and are not updated if it changes later.
     */
    private fun refreshStoreInfo(storeInfo: StoreInfo?) {
        _binding?.apply {
            tvName.text = storeInfo?.name ?: ""
            if (CheckTask.isLogin) {
                btnLoginOrLogout.text = getString(R.string.logout)
                btnLoginOrLogout.setOnClickListener {
                    showProgressDialog(getString(R.string.logging_out))
                    // lifecycleScope is cancelled when the fragment is destroyed. If no stored
                    // user matches the IMEI, a new entity holding only the IMEI is sent, so logout
                    // always has an identifier.
                    lifecycleScope.launch(Dispatchers.IO) {
                        var bindingUser = UserDb.findByIMEI(AppApp.IMEI)
                        if (bindingUser == null) {
                            bindingUser = BindingUserEntity()
                            bindingUser.imei = AppApp.IMEI
                        }
                        // 在 ViewModel 中调用方法
                        val result = _logoutBinding.logout(bindingUser)
                        launch(Dispatchers.Main) {
                            // Status 1 is success; otherwise the server msg is inserted into the
                            // logout_failed template.
                            if (result.status == 1) {
                                ToastUtils.showInfo(AppApp.getInstance(), getString(R.string.logout_successful))
                            } else {
                                ToastUtils.showInfo(AppApp.getInstance(), String.format(AppApp.getInstance().getString(R.string.logout_failed), result.msg))
                            }
                        }
                        // Only when checkPrinterStatus() returns 1 are the printer type reset to
                        // -1 and ipPrint cleared before disconnecting. Both listener callbacks are
                        // empty, so the disconnect outcome doesn't change anything here.
                        if (RongtaPrinter.checkPrinterStatus() == 1) {
                            PrinterManager.setPrinterType(-1)
                            AppConfig.ipPrint = ""
                            RongtaPrinter.disConnect(context, object : IConnectPrinter.OnConnectListener {
                                override fun onSuccess() {

                                }

                                override fun onFail() {

                                }

                            })
                        }
                    }
                    dismissProgressDialog()
                }
            } else {
                btnLoginOrLogout.text = getString(R.string.login)
                btnLoginOrLogout.setOnClickListener {
                    // When LoginActivity returns, the arl callback reruns refreshStoreInfo, which
                    // turns this button into logout if CheckTask.isLogin has become true.
                    arl.launch(Intent(context, LoginActivity::class.java))
                }
            }
        }
    }


    //------------------------------{sys相关}------------------------------

    override fun onDestroy() {
        super.onDestroy()
    }
}
