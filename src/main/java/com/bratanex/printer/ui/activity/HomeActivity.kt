/*
 * Main screen. It hosts bottom navigation over the home, warning centre and "my" destinations and
 * switches action bar styles per page. It also reacts to EventBus events, some from tasks that
 * initView starts. Print requests arrive as PrintGoodsEvents and run one at a time on printQueue;
 * scanned codes are looked up by serial and shown in a dialog; expiry events open
 * ExpiringSoonDialog. A floating view, built when AppConfig.isFloatingBall is 1, opens that dialog
 * for the earliest due records, and destroying this activity closes the printer link, exits the
 * app and ends the process.
 */
package com.bratanex.printer.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ActivityHomeBinding
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.DIALOG_EXP
import com.bratanex.printer.dialogs.DIALOG_EXP_SOON
import com.bratanex.printer.dialogs.DIALOG_FINISHED
import com.bratanex.printer.dialogs.ExpiringSoonDialog
import com.bratanex.printer.dialogs.ScanCodeDialog
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.event.CompleteEvent
import com.bratanex.printer.event.ExpWarningEvent
import com.bratanex.printer.event.Expired
import com.bratanex.printer.event.ExpiringSoon
import com.bratanex.printer.event.HintEven
import com.bratanex.printer.event.HomeJumpWarning
import com.bratanex.printer.event.JumpEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintEvent
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.event.RefreshGoods
import com.bratanex.printer.event.ScanCodeEvent
import com.bratanex.printer.event.ShowFloatEven
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.ExpirationWarningTask
import com.bratanex.printer.task.ExpiringSoonWarningTask
import com.bratanex.printer.task.PrinterConnectCheckTask
import com.bratanex.printer.ui.generalsettings.GeneralSettingsFragment
import com.bratanex.printer.ui.goods.GoodsViewModel
import com.bratanex.printer.ui.goods.MaterialActionViewModel
import com.bratanex.printer.utils.FastClickUtils
import com.bratanex.printer.utils.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralrevel.printerlibrary.printer.ixdadex.XBConnect
import com.ixdadex.IxdaDex
import com.yy.floatserver.FloatClient
import com.yy.floatserver.FloatHelper
import com.yy.floatserver.IFloatPermissionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.HashMap

private const val TAG = "首页"

/**
 * A view of Dispatchers.IO with parallelism 1, top-level and so shared by every HomeActivity
 * instance; a blocking call inside one job holds up the jobs queued behind it.
 */
private val printQueue = Dispatchers.IO.limitedParallelism(1)

class HomeActivity : BaseScanActionBarActivity() {

    private lateinit var binding: ActivityHomeBinding

    private lateinit var navController: NavController

    // Time of the last back press that did not exit; 0 means none yet.
    private var backTime = 0L
    var floatHelper: FloatHelper? = null
    private lateinit var view: View

    // One FastClickUtils per bottom navigation item id, created on that item's first tap.
    private val fastClickMap = HashMap<Int,FastClickUtils>()

    override fun initView() {

        // On Android 11 and above without all-files access, this opens the system settings page
        // each time initView runs; the result is only logged.
        requestStoragePermission()

        // 启动各种定时任务
        initTask()

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home)
                    as NavHostFragment
        navController = navHostFragment.navController

        binding.navView.apply {
            // This listener is set after setupWithNavController, so item taps are handled by
            // onListener below, which does its own navigation.
            setupWithNavController(navController)
            setOnNavigationItemSelectedListener(onListener)
        }

        customActionBarBinding?.run {
            clLightBack.setOnClickListener(onClickListener)
            vBack.setOnClickListener(onClickListener)
            clLightBack2.setOnClickListener(onClickListener)
            clLightBack3.setOnClickListener(onClickListener)
        }

        setDarkActionBarStyle()

        // The float window is built here only at start-up; later changes to the setting arrive
        // through ShowFloatEven.
        if (AppConfig.isFloatingBall == 1) initFloatWindow()
    }

    /**
     * 申请所有文件访问权限（Android11及以上）
     */
    private fun requestStoragePermission() {
        // Below Android 11 nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断是否已经拥有所有文件的访问权限
            if (Environment.isExternalStorageManager()) {
                Timber.tag("首页").i("此手机是Android 11或更高的版本，且已获得访问所有文件权限")
            } else {
                Timber.tag("首页").i("此手机是Android 11或更高的版本，且没有访问所有文件权限")

                val getResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    val resultCode = it.resultCode
                    if (Activity.RESULT_OK == resultCode) {
                        Timber.tag("首页").i("权限申请结果：true")
                    } else {
                        Timber.tag("首页").i("权限申请结果：false")
                    }
                }
                //跳转页面，这会儿去授权访问所有文件权限
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                getResult.launch(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null){
            // An intent carrying a "print" bundle opens the warning centre and later posts a
            // PrintEvent with the bundle's "list" ids and "select" flag; any other intent is
            // ignored.
            val bundle = intent.getBundleExtra("print")
            if (bundle != null){
                goWarningCenter()
                CoroutineScope(Dispatchers.IO).launch {

                    // Once the extra is removed, a later read of this intent no longer finds the
                    // print bundle.
                    intent.removeExtra("print")

                    val data = ArrayList<Int>()

                    // A missing list gives a PrintEvent with an empty list.
                    val list = bundle.getIntegerArrayList("list")
                    if (list != null){
                        data.addAll(list)
                    }

                    val permission = bundle.getBoolean("select")

                    // The post waits 2.5 s after navigating to the warning centre, so only a page
                    // registered on the page-scope bus by then receives it.
                    delay(2500)

                    MyEventBus.getPageScopeInstance().post(PrintEvent(data,null,permission))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initFloatWindow(){
        val context = this

        // view is lateinit and set only here, so it exists only after the float window has been
        // built.
        view = View.inflate(context, R.layout.float_view, null)
        val llContainer: View = view.findViewById(R.id.llContainer)
        llContainer.setOnClickListener {

            CoroutineScope(Dispatchers.IO).launch {
                // The query runs on IO and the dialog is shown on Main. With no DUE records the
                // dialog gets an empty NewRecord and a count of 0; otherwise it gets the first
                // record and the list size.
                val list = RecordEntityDb.findEarlyList(RecordEntityDb.DUE, "")
                withContext(Dispatchers.Main) {
                    val record = if (!list.isNullOrEmpty()) {
                        list.first()
                    } else {
                        NewRecord()
                    }
                    val size = if (!list.isNullOrEmpty()) {
                        list.size
                    } else {
                        0
                    }
                    ExpiringSoonDialog.showDialog(this@HomeActivity.context, record, size, DIALOG_EXP_SOON)
                }
            }

        }

        // If the float permission is refused, requestPermission is called again from the callback.
        floatHelper = FloatClient.Builder().with(context)
            .addView(view)
            .addPermissionCallback(object : IFloatPermissionCallback{
                override fun onPermissionResult(result: Boolean) {
                    if (!result) {
                        floatHelper?.requestPermission()
                    }
                }

            })
            .enableDefaultPermissionDialog(true)
            .setClickTarget(HomeActivity::class.java)
            .build()


    }

    override fun initData() {
        PrinterManager.connectPrinter()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        doOnBackPressed()
    }

    /**
     * 按了两次返回键就退出，间隔时间是3秒
     */
    private fun doOnBackPressed() {
        // Example: a back press at 10 000 ms stores backTime. Another at 12 500 ms (2 500 later)
        // finishes; one at 13 500 ms (3 500 later) only warns again and restarts the window.
        if (backTime > 0 && System.currentTimeMillis() - backTime < 3000) {
            finish()
        } else {
            var exit = getString(R.string.press_exit_again)
            ToastUtils.showWarn(this, exit)
            backTime = System.currentTimeMillis()
        }
    }

    private fun hideNavigationBar() {
        binding.navView.visibility = View.GONE
    }

    private fun showNavigationBar() {
        binding.navView.visibility = View.VISIBLE
    }

    override fun setDarkActionBarStyle() {

        // Each style also recolours the page container: the green drawable for the dark style,
        // app_home_bg for the light one.
        binding.container.background =
            ContextCompat.getDrawable(this, R.drawable.item_bg_shape_green)

        super.setDarkActionBarStyle()
    }


    override fun setLightActionBarStyle() {

        binding.container.background =
            ContextCompat.getDrawable(this, R.color.app_home_bg)

        super.setLightActionBarStyle()
    }



    override fun getLayoutView(): View {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    private val onListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->

            Timber.i("首页-点击导航栏-控件id:${item.itemId}")

            // A tap rejected as a fast click returns false, so the item is not selected and
            // nothing navigates. The first tap on any item only creates its FastClickUtils and is
            // never rejected.
            val fastClickUtils = fastClickMap[item.itemId]
            if (fastClickUtils != null) {
                val isFastClick = fastClickUtils.isFastClick()

                if (isFastClick) {
                    Timber.w("首页-点击导航栏-拦截-快速点击-控件id:${item.itemId}")

                    return@OnNavigationItemSelectedListener false
                }

                // 超过防止重复点击的间隔时间，继续后续操作...
            }else{
                // 第一次点击，初始化防重复点击的工具类

                val utils = FastClickUtils()
                fastClickMap[item.itemId] = utils
            }

            when (item.itemId) {
                R.id.navigation_home -> {
                    setDarkActionBarStyle()
                    showNavigationBar()
                    goHome()
                    return@OnNavigationItemSelectedListener true
                }
                // Unlike the other two items, this returns false after navigating, so the tap
                // itself does not mark the item selected.
                R.id.navigation_warning_center -> {
                    goWarningCenter()
                    return@OnNavigationItemSelectedListener false
                }
                R.id.navigation_my -> {
                    setDarkActionBarStyle()
                    showNavigationBar()
                    goAboutMe()
                    return@OnNavigationItemSelectedListener true
                }
            }
            // Any other item id is ignored.
            return@OnNavigationItemSelectedListener false
        }


    private val onClickListener = View.OnClickListener { v ->
        v ?: return@OnClickListener
        when (v.id) {
            R.id.cl_light_back -> {
                setDarkActionBarStyle()
                showNavigationBar()
                goHome()
            }

            R.id.cl_light_back2 -> {
                // cl_light_back2 leaves the general settings page: it removes the fragment that
                // cl_light_back3 added under the same tag, then restores the dark bar and the
                // bottom navigation.
                val fragment = supportFragmentManager.findFragmentByTag("GeneralSettingsFragment")
                fragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }

                setDarkActionBarStyle()
                showNavigationBar()
                // 离开设置页时保存设备设置
                CoroutineScope(Dispatchers.IO).launch {
                    CommonApiRequestHttp.saveDevicesSetting()
                }
            }

            R.id.cl_light_back3 -> {

                // Adds the settings page in root_layout under the tag that cl_light_back2 uses to
                // find and remove it, then swaps which light panel is visible.
                supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                    .replace(R.id.root_layout, GeneralSettingsFragment(), "GeneralSettingsFragment")
                    .commit()

                customActionBarBinding?.clLight2?.visibility = View.VISIBLE
                customActionBarBinding?.clLight3?.visibility = View.GONE
            }
        }
    }

    private fun goHome() {
        // Tapping home while home is already selected posts a RefreshGoods with goToHome set
        // instead of navigating again.
        if (binding.navView.selectedItemId == R.id.navigation_home) {
            // 这里加一个通知让首页执行一次下拉刷新功能
            val refreshGoods = RefreshGoods()
            refreshGoods.goToHome = true
            MyEventBus.postEventInTopPage(refreshGoods)
        } else {
            navController.navigate(R.id.navigation_home)
        }
    }

    fun goAboutMe() {
        if (binding.navView.selectedItemId != R.id.navigation_my) {
            navController.navigate(R.id.navigation_my)
        }
    }

    fun goWarningCenter() {
        // The light style is applied only when navigation actually happens; an already selected
        // warning centre keeps its current style.
        if (binding.navView.selectedItemId != R.id.navigation_warning_center) {
            navController.navigate(R.id.navigation_warning_center)
            setLightActionBarStyle()
        }
    }

    override fun onDestroy() {

        // Leaving this activity ends the whole app: the printer link is closed if IxdaDex reports
        // a connection, myApp.exit runs and the process is killed.
        if (IxdaDex.isConnect()){
            XBConnect.close()
        }
        myApp.exit()
        Process.killProcess(Process.myPid())

        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
    }


    private fun initTask() {
        // Started from initView before the navigation controller is set up.
        PrinterConnectCheckTask.init()
        ExpiringSoonWarningTask.init()
        ExpirationWarningTask.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hintEven: HintEven?) {
        // HintEven switches to the second light panel and hides the bottom bar; the back handlers
        // in onClickListener restore the dark bar and the navigation.
        setDarkActionBarStyle2()

        hideNavigationBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowFloatEven) {
        // Keeps at most one float window: it is built only if missing, and disabling dismisses and
        // drops it, so a later enable builds a new one.
        if (AppConfig.isFloatingBall == 1) {
            if (floatHelper == null) initFloatWindow()
        } else {
            floatHelper?.dismiss()
            floatHelper = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(expWarningEvent: ExpWarningEvent?){
        expWarningEvent?.let {
            when(it.type){
                // ExpiringSoon and Expired open the dialog of the same kind; other types show
                // nothing.
                ExpiringSoon -> ExpiringSoonDialog.showDialog(context, it.record, it.size, DIALOG_EXP_SOON)
                Expired -> ExpiringSoonDialog.showDialog(context, it.record, it.size, DIALOG_EXP)
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onMessageEvent(completeEvent: CompleteEvent?){
        completeEvent?.let {
            // As a sticky subscriber it also receives a CompleteEvent posted before it registered.
            // Removing the sticky event makes the finished dialog appear once.
            MyEventBus.getPageScopeInstance().removeStickyEvent(completeEvent)
            ExpiringSoonDialog.showDialog(context, it.record, it.size, DIALOG_FINISHED)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: JumpEvent?) {
        // super handles the JumpEvent first; type 2 also posts HomeJumpWarning from a background
        // coroutine after 500 ms.
        super.onMessageEvent(event)
        if (event != null){
            if (event.type == 2){
                CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    MyEventBus.getPageScopeInstance().post(HomeJumpWarning())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScanCodeEvent?) {
        // A result of "ok" is skipped. A serial with no matching record shows record_not_exist
        // instead of the dialog.
        if (event != null && event.result != "ok") {
            Timber.tag("条码扫描").i("扫码结果:${event.result}")
            val list = RecordEntityDb.findBySerial(event.result)
            Timber.tag("条码扫描").i("该批次号对应记录条数:${list.size}")
            if (list.size == 0) {
                showPromptInfo(getString(R.string.record_not_exist))
                return
            }
            ScanCodeDialog.showDialog(this,list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun print(printGoodsEvent: PrintGoodsEvent){

        // ViewModelProvider returns the same GoodsViewModel for this activity on every event,
        // while each event gets a new MaterialActionViewModel.
        val homeViewModel = ViewModelProvider(this)[GoodsViewModel::class.java]
        val materialActionViewModel = MaterialActionViewModel()
        // When showLoadingDialog is set, the dialog is shown for single prints and for every batch
        // event except the one marked batchPrintingCompleted. Example: a batch of three events
        // with the last one marked completed shows the dialog on the first two and dismisses it
        // after the third.
        if (!printGoodsEvent.isBatchPrint || !printGoodsEvent.batchPrintingCompleted){
            if (printGoodsEvent.showLoadingDialog){
                val printing = getString(R.string.printing_please_later)
                showProgressDialog(printing)
            }
        }
        // One print at a time, in the order the events came: a batch prints its goods in order.
        GlobalScope.launch(printQueue) {
            // If the material check fails, nothing is printed and a warning is shown; the dialog
            // is still closed on the same condition as after a successful print.
            val canPrint = materialActionViewModel.checkAndProcessMaterials(printGoodsEvent.goods)
            if (canPrint) {
                homeViewModel.print(printGoodsEvent)

                var isBatchPrintingCompleted = false

                if (printGoodsEvent.isBatchPrint && printGoodsEvent.batchPrintingCompleted){
                    isBatchPrintingCompleted = true
                }

                // For a batch the dialog is closed only after the completing event; earlier batch
                // events leave it open.
                if (!printGoodsEvent.isBatchPrint || isBatchPrintingCompleted){
                    // For printer type 11 the print queue waits 1.5 s before the dialog is closed.
                    if (PrinterManager.getPrinterType() == 11){
                        Thread.sleep(1500)
                    }
                    launch(Dispatchers.Main){
                        dismissProgressDialog()
                    }
                }
            } else {
                launch(Dispatchers.Main) {
                    ToastUtils.showWarn(context, getString(R.string.scrap_run_out_and_print_again))
                }

                var isBatchPrintingCompleted = false

                if (printGoodsEvent.isBatchPrint && printGoodsEvent.batchPrintingCompleted){
                    isBatchPrintingCompleted = true
                }

                if (!printGoodsEvent.isBatchPrint || isBatchPrintingCompleted){
                    dismissProgressDialog()
                }
            }
        }

    }

}
