/*
 * Shows the general settings screen: each setting row opens its own dialog, and the summary text
 * beside each row is filled from AppConfig values. Eleven rows share one click listener, which
 * first drops rapid repeat clicks per view id, then creates the matching dialog on first use and
 * reuses it afterwards. Most dialogs get a callback that reruns showText, so the summaries are
 * redrawn whenever a dialog invokes it. initView wires the listeners, then fills the text and the
 * printer-dependent visibility; view access goes through a nullable binding, so calls made after
 * onDestroy clears it do nothing.
 */
package com.bratanex.printer.ui.generalsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.FragmentGeneralSettingBinding
import com.bratanex.printer.dialogs.BatchDialog
import com.bratanex.printer.dialogs.ConflictShowDialog
import com.bratanex.printer.dialogs.DefaultVoiceSettingDialog
import com.bratanex.printer.dialogs.FloatingDialog
import com.bratanex.printer.dialogs.IPPrintDialog
import com.bratanex.printer.dialogs.MainLayoutDialog
import com.bratanex.printer.dialogs.PrintHintDialog
import com.bratanex.printer.dialogs.PrinterSettingDialog
import com.bratanex.printer.dialogs.PromptDialog
import com.bratanex.printer.dialogs.ThemeSettingDialog
import com.bratanex.printer.dialogs.WarnCenterTimeFormatDialog
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshGoodsEvent
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.ui.activity.HomeActivity
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.FastClickUtils
import com.bratanex.printer.utils.ToastUtils
import timber.log.Timber

const val GENERAL_SETTINGS_TAG = "GeneralSettingsFragment"

private const val TAG = GENERAL_SETTINGS_TAG

class GeneralSettingsFragment : FSBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; while it is null, every binding?.apply block
     * below is skipped instead of throwing.
     */
    private var _binding: FragmentGeneralSettingBinding? = null

    private val binding get() = _binding

    /**
     * Each dialog is built on its row's first click and kept in its field, so later clicks call
     * show() on the same instance instead of constructing a new one.
     */
    private var themeSettingDialog: ThemeSettingDialog? = null
    private var printerSettingDialog: PrinterSettingDialog? = null
    private var conflictShowDialog: ConflictShowDialog? = null
    private var printHintDialog: PrintHintDialog? = null
    private var ipPrintDialog: IPPrintDialog? = null
    private var floatingDialog: FloatingDialog? = null
    private var batchDialog: BatchDialog? = null
    private var defaultVoiceSettingDialog: DefaultVoiceSettingDialog? = null
    private var mainLayoutDialog: MainLayoutDialog? = null
    private var warnCenterTimeFormatDialog: WarnCenterTimeFormatDialog? = null

    /** 快速点击map */
    private val fastClickMap = HashMap<Int, FastClickUtils>()
    /**
     * Checks the throttle for the clicked view id before dispatching on that id. On an id's first
     * click no FastClickUtils exists yet, so the click is never blocked and only creates the
     * entry; later clicks are dropped whenever that entry's isFastClick() returns true.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view != null) {
            Timber.i("设置页-点击-控件id:${view.id}")
            val fastClickUtils = fastClickMap[view.id]
            if (fastClickUtils?.isFastClick() == true) {
                Timber.w("设置页-点击-拦截-快速点击-控件id:${view.id}")
                return@OnClickListener
            }

            if (fastClickUtils == null) {
                fastClickMap[view.id] = FastClickUtils()
            }

            // Every branch needs a non-null host activity to construct or show its dialog; if the
            // fragment is detached, activity is null and the click does nothing.
            when (view.id) {
                R.id.cl_theme -> {
                    activity?.let {
                        // The theme dialog is the only one built without an onClick callback, so
                        // its label is not refreshed from here; it changes on the next showText
                        // call from another dialog's callback or from initView.
                        themeSettingDialog = themeSettingDialog?.let { data ->
                            data
                        } ?: kotlin.run { ThemeSettingDialog(it) }
                        themeSettingDialog?.show()
                    }
                }

                R.id.cl_print_setting -> {
                    activity?.let {
                        // The `?.let { data } ?: run { }` pattern returns the cached dialog when
                        // one exists and otherwise constructs it; the callback passed in reruns
                        // showText so the row summaries match AppConfig after the dialog invokes
                        // it.
                        printerSettingDialog = printerSettingDialog?.let { data ->
                            data
                        } ?: kotlin.run { PrinterSettingDialog(it, onClick = {
                            showText()
                        }) }
                        printerSettingDialog?.show()
                    }
                }

                R.id.cl_conflict_show -> {
                    activity?.let {
                        conflictShowDialog = conflictShowDialog?.let { data ->
                            data
                        } ?: kotlin.run { ConflictShowDialog(it, onClick = {
                            showText()
                        }) }
                        conflictShowDialog?.show()
                    }

                }

                R.id.cl_print_hint -> {
                    activity?.let {
                        printHintDialog = printHintDialog?.let { data ->
                            data
                        } ?: kotlin.run { PrintHintDialog(it, onClick = {
                            showText()
                        }) }
                        printHintDialog?.show()
                    }

                }

                R.id.cl_ip_print -> {
                    activity?.let {
                        ipPrintDialog = ipPrintDialog?.let { data ->
                            data
                        } ?: kotlin.run { IPPrintDialog(it, onClick = {
                            showText()
                        }) }
                        ipPrintDialog?.show()
                    }

                }

                R.id.cl_floating_ball -> {
                    activity?.let {
                        floatingDialog = floatingDialog?.let { data ->
                            data
                        } ?: kotlin.run { FloatingDialog(it, onClick = {
                            showText()
                        }) }
                        floatingDialog?.show()
                    }

                }

                R.id.cl_batch -> {
                    activity?.let {
                        batchDialog = batchDialog?.let { data ->
                            data
                        } ?: kotlin.run { BatchDialog(it, onClick = {
                            showText()
                        }) }
                        batchDialog?.show()
                    }
                }

                R.id.cl_main_layout -> {
                    activity?.let {
                        mainLayoutDialog = mainLayoutDialog?.let { data ->
                            data
                        } ?: kotlin.run { MainLayoutDialog(it, onClick = {
                            showText()
                        }) }
                        mainLayoutDialog?.show()
                    }

                }

                R.id.cl_default_voice -> {
                    activity?.let {
                        defaultVoiceSettingDialog = defaultVoiceSettingDialog?.let { data ->
                            data
                        } ?: kotlin.run { DefaultVoiceSettingDialog(it, onClick = {
                            showText()
                        }) }
                        defaultVoiceSettingDialog?.show()
                    }

                }

                R.id.cl_warn_center_time_format -> {
                    activity?.let {
                        warnCenterTimeFormatDialog = warnCenterTimeFormatDialog?.let { data ->
                            data
                        } ?: kotlin.run { WarnCenterTimeFormatDialog(it, onClick = {
                            showText()
                        }) }
                        warnCenterTimeFormatDialog?.show()
                    }

                }

                R.id.cl_refresh_goods -> {
                    activity?.let {
                        // Asks for confirmation before resyncing. setCancelable(false) means the
                        // user must press a button, and only btn1, labelled confirm, triggers any
                        // work; any other id, including the cancel button, falls through the when
                        // without action.
                        PromptDialog.Builder(it)
                            .setContent(getString(R.string.refresh_goods_confirm))
                            .setBtnName(getString(R.string.cancel))
                            .setBtn1Name(getString(R.string.confirm))
                            .setTitle(getString(R.string.prompt))
                            .setOnClickListener { clickedView ->
                                when (clickedView.id) {
                                    R.id.btn1 -> {
                                        // Online: the two stored max versions are zeroed first, so
                                        // they are already 0 when RequestSyncTask.task() and
                                        // updateConfig() run right after. Offline: only an error
                                        // toast is shown, and the versions keep their values.
                                        if (NetworkCheckTask.getInstance().isNetworkOnline()) {
                                            MaxVerConfig.maxVerEntity.materialMaxVer = 0
                                            MaxVerConfig.maxVerEntity.tagTemplateVer = 0
                                            RequestSyncTask.task()
                                            AppApplication.getInstance().updateConfig()
                                        } else {
                                            ToastUtils.showError(
                                                AppApplication.application,
                                                getString(R.string.no_network)
                                            )
                                        }

                                        // Posted outside the network check, so the top page
                                        // receives RefreshGoodsEvent(false) whether or not a sync
                                        // was started.
                                        MyEventBus.postEventInTopPage(
                                            RefreshGoodsEvent(
                                                false
                                            )
                                        )
                                    }
                                }
                            }
                            .setCancelable(false)
                            .show()
                    }

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentGeneralSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        // Start time for the elapsed-milliseconds log at the end of initView.
        val t = System.currentTimeMillis()
        Timber.i("通用设置界面初始化中")

        binding?.apply {
            // These eleven rows share onClickListener and its fast-click map; the class row below
            // has its own listener and is not throttled.
            clTheme.setOnClickListener(onClickListener)
            clConflictShow.setOnClickListener(onClickListener)
            clPrintSetting.setOnClickListener(onClickListener)
            clPrintHint.setOnClickListener(onClickListener)
            clIpPrint.setOnClickListener(onClickListener)
            clFloatingBall.setOnClickListener(onClickListener)
            clBatch.setOnClickListener(onClickListener)
            clMainLayout.setOnClickListener(onClickListener)
            clDefaultVoice.setOnClickListener(onClickListener)
            clWarnCenterTimeFormat.setOnClickListener(onClickListener)
            clRefreshGoods.setOnClickListener(onClickListener)
            // 显示班次
            clClass.setOnClickListener {
                // replace
                activity?.let {
                    // Puts ShowClassFragment into the activity's root_layout container. Whatever
                    // occupied that container is replaced, and this transaction records no back
                    // stack entry.
                    it.supportFragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(R.id.root_layout, ShowClassFragment::class.java, null)
                        .commit()
                    // The action bar indicators are switched only when the host is HomeActivity:
                    // clLight2 is hidden and clLight3 is shown.
                    if (it is HomeActivity) {
                        it.customActionBarBinding?.apply {
                            clLight2?.visibility = View.GONE
                            clLight3?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The IP print row is hidden for every printer type except 12. It is never set back to
            // VISIBLE here, so for type 12 the layout's own visibility applies.
            if (PrinterManager.getPrinterType() != 12) {
                clIpPrint.visibility = View.GONE
            }
        }

        showText()

        showPrintSetting()

        Timber.i("通用设置界面初始化完成-耗时:${System.currentTimeMillis() - t} 毫秒")
    }

    /**
     * Recomputes every row summary from AppConfig; called from initView and from each dialog
     * callback. Theme modes 0 and 1 have their own strings, and any other value, negatives
     * included, shows dark mode.
     */
    private fun showText() {
        binding?.apply {
            txThem.text = when (AppConfig.themeMode) {
                0 -> {
                    getString(R.string.follow_the_system)
                }
                1 -> {
                    getString(R.string.light_mode)
                }
                else -> {
                    getString(R.string.dark_mode)
                }
            }
            // Only directions 1 and 3 have labels; any other value leaves the summary empty.
            txPrinterSetting.text = when (AppConfig.printDirection) {
                1 -> {
                    getString(R.string.forward_printing)
                }
                3 -> {
                    getString(R.string.print_in_reverse)
                }
                else -> ""
            }
            // These switches treat exactly 1 as on; 0, 2 or any other value reads as off.
            txConflictShow.text =
                if (AppConfig.conflictShow == 1) getString(R.string.on) else getString(R.string.off)

            txPrintHint.text = if (AppConfig.printHint == 1) {
                getString(R.string.on)
            } else {
                getString(R.string.off)
            }
            txIpPrint.text = AppConfig.ipPrintName
            txFloatingBall.text = if (AppConfig.isFloatingBall == 1) {
                getString(R.string.on)
            } else {
                getString(R.string.off)
            }

            txBatch.text = if (AppConfig.isBatch == 1) {
                getString(R.string.on)
            } else {
                getString(R.string.off)
            }

            // The main layout row exists only in portrait and is re-shown on each call there. A
            // line count of 0 shows the default label; otherwise columns come first, e.g. 3
            // columns and 4 lines shows "3 x 4".
            if (ScreenUtils.isLandscape()) {
                clMainLayout.visibility = View.GONE
            } else {
                clMainLayout.visibility = View.VISIBLE
                txMainLayout.text = if (AppConfig.mainLayoutLineCount == 0) {
                    getString(R.string.default_)
                } else {
                    "${AppConfig.mainLayoutColumnCount} x ${AppConfig.mainLayoutLineCount}"
                }
            }

        }
    }

    /**
     * Shows the printer settings row for printer types 1, 4, 7, 12 and 18 and hides it for any
     * other type; getPrinterType() is called anew for each comparison, up to five times.
     */
    private fun showPrintSetting() {
        // 仅部分打印机类型显示打印机配置
        if ((PrinterManager.getPrinterType() == 1 || PrinterManager.getPrinterType() == 7
                    || PrinterManager.getPrinterType() == 12
                    || PrinterManager.getPrinterType() == 4
                    || PrinterManager.getPrinterType() == 18)
        ) {
            binding?.clPrintSetting?.visibility = View.VISIBLE
        } else {
            binding?.clPrintSetting?.visibility = View.GONE
        }
    }

    /**
     * After the binding is dropped, later binding?. calls, such as a dialog callback running
     * showText, become no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
