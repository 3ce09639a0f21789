/*
 * Base class for fragments. It takes the custom action bar binding from a HomeActivity host, calls
 * initView once the view exists, and swaps child fragments by tag using hide and show. It
 * registers with MyEventBus only between onStart and onStop. It also keeps one reusable progress
 * dialog and one confirm dialog, created only when a context is available.
 */
package com.bratanex.printer.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.bratanex.printer.R
import com.bratanex.printer.databinding.MyCustomActionBarBinding
import com.bratanex.printer.dialogs.ProgressDialog
import com.bratanex.printer.dialogs.PromptDialog
import com.bratanex.printer.event.CommonEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.ui.activity.HomeActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class FSBaseFragment : Fragment() {

    /**
     * Tag of the child last shown by showFragment. It is null until the first call and decides
     * which child is hidden next.
     */
    var lastTag: String? = null

    //Custom Action Bar
    var customActionBarBinding: MyCustomActionBarBinding? = null

    //ProgressDialog
    private var pDialog: ProgressDialog? = null

    //PromptDialog
    private var confirmDialog: PromptDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With any other host the binding stays null, so subclasses must null-check it.
        if (activity is HomeActivity) {
            customActionBarBinding = (activity as HomeActivity).customActionBarBinding
        }
        Timber.v("Fragment创建${this}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 切换显示的子Fragment
     * @param containerViewId Int   根布局ID
     * @param showTag String?       目标Fragment的Tag
     * @param showFragment Fragment 目标Fragment
     */
    open fun showFragment(
        containerViewId: Int,
        showTag: String?,
        showFragment: Fragment
    ) {
        // Asking for the tag that is already showing does nothing.
        if (lastTag != null && lastTag == showTag) {
            return
        }
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        //隐藏上次显示的Fragment
        val fragment = childFragmentManager.findFragmentByTag(lastTag)
        fragment?.run {
            // 隐藏当前的Fragment
            transaction.hide(this)
        }
        //显示所需的Fragment
        val findFragmentByTag = childFragmentManager.findFragmentByTag(showTag)
        // Children are looked up by tag, so the showFragment argument is used only the first time.
        // For example, the tags "A", "B", "A" add A, then hide A and add B, then hide B and show
        // the same A instance again.
        if (findFragmentByTag == null) {
            // 如果目标Fragment不存在，则添加到界面上
            transaction.add(containerViewId, showFragment, showTag)
        } else {
            // 如果目标Fragment已存在，则直接将它显示出来
            transaction.show(findFragmentByTag)
        }
        // Lets the switch commit even after state has been saved, but the change can then be lost
        // when that state is restored.
        transaction.commitAllowingStateLoss()
        lastTag = showTag
    }

    //######################生命周期回调######################

    override fun onStart() {
        super.onStart()
        Timber.v("Fragment开始")
        // Paired with the unregister in onStop, so events reach this fragment only while it is
        // started.
        MyEventBus.registerPageScope(this)
    }

    override fun onResume() {
        Timber.v("Fragment运行")
        super.onResume()
    }

    override fun onPause() {
        Timber.v("Fragment暂停")
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        MyEventBus.unregisterPageScope(this)
    }

    override fun onDestroy() {
        Timber.v("Fragment销毁${this}")
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Timber.v("是否隐藏Fragment:${hidden}")
        super.onHiddenChanged(hidden)
    }

    /**
     * ProgressDialog
     * @param text String
     * @return ProgressDialog
     */
    fun showProgressDialog(text: String = ""): ProgressDialog? {
        val mContext: Context? = context
        if (mContext != null) {
            // One dialog is reused, and each call only updates its text and shows it if hidden.
            // Without a context nothing is created, and the existing dialog, which may be null, is
            // returned.
            if (pDialog == null) {
                pDialog = ProgressDialog(mContext)
            }
            pDialog!!.setContentText(text)
            if (!pDialog!!.isShowing) {
                pDialog!!.show()
            }
        }
        return pDialog
    }

    /**
     * 关闭加载Dialog
     */
    fun dismissProgressDialog() {
        // The dialog is kept after dismissal so the next showProgressDialog reuses it.
        if (pDialog != null) {
            pDialog!!.dismiss()
        }
    }

    /**
     * 提示对话框
     * @param info
     * @param onClickListener
     */
    open fun showConfirmPromptInfo(
        info: String,
        onClickListener: View.OnClickListener
    ) {
        // While a prompt is visible, a new request is dropped along with its info and listener. A
        // hidden old prompt is discarded so the new one carries the new text and listener.
        if (confirmDialog != null) {
            if (confirmDialog!!.isShowing) {
                return
            }
            confirmDialog!!.dismiss()
            confirmDialog = null
        }
        val mContext: Context? = context
        if (mContext != null) {
            confirmDialog = PromptDialog.Builder(mContext)
                .setContent(info)
                .setBtnName(mContext.getString(R.string.cancel))
                .setBtn1Name(mContext.getString(R.string.confirm))
                .setTitle(mContext.getString(R.string.prompt2))
                .setOnClickListener(onClickListener)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * 初始化视图，在onViewCreated中调用
     */
    open fun initView() {

    }

    //########################事件回调###########################
    /**
     * EventBus通知
     * @param event CommonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
    }
}
