/*
 * Replaces the support action bar with an inflated custom layout and lets subclasses switch it
 * between a dark panel and two light panels, each paired with a status bar mode. initLayout builds
 * the bar after the base layout. customActionBarBinding stays null until then, and the
 * view-changing helpers skip their view work while it is null. The Wi-Fi and printer icons take
 * their first state from NetworkCheckTask and PrinterConnectCheckTask, and EventBus events on the
 * main thread redraw them after that. One lazily created ProgressDialog is reused for every
 * progress message.
 */
package com.bratanex.printer.ui.activity

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bratanex.printer.R
import com.bratanex.printer.databinding.MyCustomActionBarBinding
import com.bratanex.printer.dialogs.ProgressDialog
import com.bratanex.printer.event.PrinterIconEvent
import com.bratanex.printer.event.WifiIconEvent
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.PrinterConnectCheckTask
import com.leaf.library.StatusBarUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

abstract class BaseCustomActionBarActivity : FSBaseActivity() {

    /**
     * Created on the first showProgressDialog call and reused afterwards, so dismissProgressDialog
     * does nothing before that call.
     */
    private var pDialog: ProgressDialog? = null

    /**
     * Assigned only at the end of initBaseActionBar, and stays null when the activity has no
     * support action bar. Every use below is then skipped.
     */
    var customActionBarBinding: MyCustomActionBarBinding? = null

    override fun initLayout() {
        super.initLayout()
        initBaseActionBar()
    }
    protected open fun initBaseActionBar(){
        // With no support action bar nothing is built and customActionBarBinding stays null.
        val ab = supportActionBar ?: return
        //填充整个布局
        val layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL//显示在中间
        // 禁用系统默认的 ActionBar 组件 (需要拿掉Home折叠按钮才能铺满全屏)
        ab.setDisplayShowTitleEnabled(false)// 禁用显示标题
        ab.setDisplayShowHomeEnabled(false)// 禁用显示home
        ab.setDisplayShowCustomEnabled(true)// 启用显示自定义ActionBar
        // setDisplayOptions replaces all display flags, so afterwards only DISPLAY_SHOW_CUSTOM is
        // set, which also clears the title and home flags set just above.
        ab.setDisplayOptions(DISPLAY_SHOW_CUSTOM)//自定义App去掉"返回菜单"

        //初始化自定义ActionBar的布局
        val binding = MyCustomActionBarBinding.inflate(layoutInflater)
        //初始化要显示的布局
        ab.setCustomView(binding.rootLayout, layoutParams)

        // The custom view's parent is cast to the AppCompat Toolbar; if it is anything else the
        // cast throws ClassCastException.
        val parent: ViewParent = ab.customView.parent
        val toolbar = parent as Toolbar
        toolbar.setPadding(0, 0, 0, 0)//去掉Xml布局中设置的Padding
        // Content insets are separate from padding, so both are zeroed for the custom layout to
        // reach the toolbar edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.elevation = 0f
        }

        //设置wifi Icon
        getActivity()?.let {
            // The icon state is read once here; later changes arrive only through the
            // WifiIconEvent handler below.
            if (NetworkCheckTask.getInstance().isNetworkOnline) {
                binding.vWifi.background = ContextCompat.getDrawable(it, R.mipmap.new_wifi)
            } else {
                binding.vWifi.background = ContextCompat.getDrawable(it, R.mipmap.new_no_wifi)
            }
        }

        //设置Printer Icon
        getActivity()?.let {
            if (PrinterConnectCheckTask.printerStatus) {
                binding.vPrint.background = ContextCompat.getDrawable(it, R.mipmap.printer)
            } else {
                binding.vPrint.background = ContextCompat.getDrawable(it, R.mipmap.no_printer)
            }
        }
        // Assigned last, so the binding is exposed only after both icons have been set.
        customActionBarBinding = binding
    }

    /**
     * Shows only clDark and hides both light panels, then always applies setLightStatusBar
     * whatever the app theme.
     */
    protected open fun setDarkActionBarStyle(){
        customActionBarBinding?.let { cab->
            cab.clDark.visibility = View.VISIBLE
            cab.clLight.visibility = View.GONE
            cab.clLight2.visibility = View.GONE
        }
        setLightStatusBar()
    }

    /**
     * 深色+扫码按钮
     */
    protected open fun setDarkActionBarStyle2(){
        // Same as setDarkActionBarStyle, but clLight2 is the visible panel instead of clDark.
        customActionBarBinding?.let { cab->
            cab.clDark.visibility = View.GONE
            cab.clLight.visibility = View.GONE
            cab.clLight2.visibility = View.VISIBLE
        }
        setLightStatusBar()
    }

    protected open fun setLightActionBarStyle(){
        customActionBarBinding?.let { cab->
            cab.clDark.visibility = View.GONE
            cab.clLight.visibility = View.VISIBLE
            cab.clLight2.visibility = View.GONE
        }
        // With the light panel the status bar follows the app theme: a dark theme gets the
        // transparent light-mode bar, any other theme gets a white bar in dark mode.
        if (AppConfig.isDarkTheme(this)){
            setLightStatusBar()
        }else{
            setDarkStatusBar()
        }
    }

    protected fun setLightStatusBar(){
        // Both status bar helpers do nothing below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取到状态栏,中间透明色,黑色文字
            StatusBarUtil.setTransparentForWindow(this)
            StatusBarUtil.setLightMode(this)
        }
    }

    protected fun setDarkStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //改变状态Bar背景色,黑色字体
            StatusBarUtil.setColor(this, Color.WHITE, 0)
            StatusBarUtil.setDarkMode(this)
        }
    }


    /**
     * Turns the bar into a page header: the logo and the print, Wi-Fi and scan icons are hidden,
     * and the back arrow finishes the activity. It always ends in the dark style.
     */
    protected fun setDefaultTitle(title: String){
        customActionBarBinding?.let { cab->
            cab.vLogo.visibility = View.GONE
            cab.vBack.visibility = View.VISIBLE
            cab.tvTitle.text = title
            cab.vPrint.visibility = View.GONE
            cab.vWifi.visibility = View.GONE
            cab.vScan.visibility = View.GONE
            cab.vBack.setOnClickListener {
                finish()
            }
        }
        setDarkActionBarStyle()
    }

    protected fun setTitle(title:String){
        customActionBarBinding?.let { cab->
            cab.tvTitle.text = title
        }
    }

    /**
     * Replaces any earlier back listener, including the finish() that setDefaultTitle installs.
     */
    protected fun setOnBackListener(listener:View.OnClickListener){
        customActionBarBinding?.let { cab->
            cab.vBack.visibility = View.VISIBLE
            cab.vBack.setOnClickListener(listener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WifiIconEvent?) {
        // 收到通知，刷新当前的WIFI图标
        event?.let {
            // Events that arrive while the bar is not built are dropped entirely, including the
            // isReceive flag, so the icon keeps the state initBaseActionBar drew.
            customActionBarBinding?.let { cab->
                cab.vWifi?.let { iv->
                    Timber.i("收到网络刷新通知,当前设备是否有网:%s",it.isNetworkOnline)
                    NetworkCheckTask.getInstance().isReceive = true//标记已经收到通知,防止收到回调时任务刚好结束
                    if (it.isNetworkOnline){
                        iv.background = ContextCompat.getDrawable(this, R.mipmap.new_wifi)
                    }else{
                        iv.background = ContextCompat.getDrawable(this, R.mipmap.new_no_wifi)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PrinterIconEvent?) {
        // 收到通知,刷新当前的Printer图标
        event?.let {
            customActionBarBinding?.let { cab->
                cab.vPrint?.let { iv->
                    Timber.i("收到打印机状态变更通知,通知连接状态:${it.isConnect},当前连接的打印机类型:${PrinterManager.getPrinterType()}")
                    // As with the Wi-Fi event, this flag is set only when the bar exists.
                    PrinterConnectCheckTask.isReceive = true//标记已经收到通知,防止收到回调时任务刚好结束
                    if (it.isConnect){
                        iv.background = ContextCompat.getDrawable(this, R.mipmap.printer)
                    }else{
                        iv.background = ContextCompat.getDrawable(this, R.mipmap.no_printer)
                    }
                }
            }
        }
    }

    /**
     * Reuses one dialog: a call while it is already showing only updates its text.
     */
    fun showProgressDialog(text:String = "") {
        if (pDialog == null) {
            pDialog = ProgressDialog(this)
        }
        pDialog?.run {
            setContentText(text)
            if (!isShowing){
                show()
            }
        }

    }

    /**
     * Keeps the dialog instance so the next showProgressDialog reuses it.
     */
    fun dismissProgressDialog(){
        pDialog?.dismiss()
    }
}
