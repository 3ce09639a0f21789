/*
 * Runs the device login screen. It checks that an account and password were typed, then sends them
 * with the device's IMEI and system version through OverlayBindingViewModel.goLogin on a
 * background coroutine. A refused answer leads either to a warning toast or, when the entity
 * reports that overlay binding is allowed, to a confirm dialog that resends the same entity with
 * overlayBind set. An accepted answer is only logged; the progress dialog stays up until a
 * RefreshStoreInfoEvent with isLogin true arrives. Every exit passes through the overridden
 * finish, which first starts the device settings and store estimate requests.
 */
package com.bratanex.printer.ui.setting

import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.ActivityLoginBinding
import com.bratanex.printer.databinding.MyCustomActionBarBinding
import com.bratanex.printer.db.UserDb
import com.bratanex.printer.dialogs.PromptDialog
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.event.RefreshStoreInfoEvent
import com.bratanex.printer.http.api.StoreEstimateReq
import com.bratanex.printer.ui.activity.BaseScanActionBarActivity
import com.bratanex.printer.utils.ToastUtils
import com.king.keyboard.KingKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class LoginActivity : BaseScanActionBarActivity() {
    private val TAG = "登录界面"
    lateinit var mLoginBinding: ActivityLoginBinding
    private var overlayBindingDialog: PromptDialog? = null
    lateinit var mOverlayBindingViewModel: OverlayBindingViewModel

    override fun getLayoutView(): View {
        // The binding and view model are lateinit and assigned only here, so initView, goLogin and
        // finish need this to have run first or they throw on access.
        mLoginBinding = ActivityLoginBinding.inflate(layoutInflater)
        mOverlayBindingViewModel =
            ViewModelProvider(this).get(OverlayBindingViewModel::class.java)
        return mLoginBinding.root
    }

    override fun initView() {
        setLightActionBarStyle()
        initActionBar()
        val StandardClick = View.OnClickListener {
            if (it != null) {
                goLogin()
            }
        }
        mLoginBinding.btnLogin.setOnClickListener(StandardClick)
        mLoginBinding.tvImei.text = "IMEI:${AppApplication.IMEI}"
        // The stored user is only logged when one exists; nothing from it fills the form.
        val user = UserDb.findFist()
        if (user != null)
            Timber.i("user: ${user.id},list size : ${UserDb.findAll().size}")


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The custom keyboard is created only on Lollipop and later; onResume and onDestroy
            // repeat the same version check before forwarding to it.
            kingKeyboard = KingKeyboard(this, mLoginBinding.keyboardParent)
            kingKeyboard!!.register(mLoginBinding.etAccount, 1)
            kingKeyboard!!.register(mLoginBinding.etPassword, 1)
            kingKeyboard!!.isBringToFront = true
        }
    }

    private lateinit var kingKeyboard: KingKeyboard

    private fun goLogin() {
        lifecycleScope.launch (Dispatchers.Main){
            // Only plain spaces are stripped for this check: "  " counts as empty and shows the
            // warning below, while " ab " passes and is sent as " ab ", since the entity takes the
            // untrimmed text.
            if (!TextUtils.isEmpty(mLoginBinding.etAccount.text.toString().replace(" ",""))
                &&
                !TextUtils.isEmpty(mLoginBinding.etPassword.text.toString().replace(" ",""))
            ) {
                var msg = getString(R.string.sign_in_please)
                // 展示对话框
                showProgressDialog(msg)
                launch(Dispatchers.IO) {
                    val bindingUserEntity = BindingUserEntity(
                        mLoginBinding.etAccount.text.toString(),
                        mLoginBinding.etPassword.text.toString()
                    )
                    bindingUserEntity.imei = AppApplication.IMEI
                    bindingUserEntity.vcode = 335
                    bindingUserEntity.SystemVer = Build.VERSION.RELEASE
                    val resp = mOverlayBindingViewModel.goLogin(bindingUserEntity)
                    if (resp.status == 0) { //登录验证不通过，判断是否允许覆盖绑定
                        // overlayBindEnable is read from the entity after goLogin returns; nothing
                        // in this activity sets it.
                        if (bindingUserEntity.overlayBindEnable) {
                            //确认框
                            launch(Dispatchers.Main) {
                                // The prompt is built non-cancelable, so the user must pick a
                                // button: btn1 resends, and btn0 leaves through finish, which
                                // still fires the settings and estimate requests.
                                showOverlayBindingPromptInfo(getString(R.string.cover_binding_prompts_content))
                                { v: View ->
                                    when (v.id) {
                                        R.id.btn1 -> {
                                            // 再次登录，携带覆盖用户操作
                                            bindingUserEntity.overlayBind = true
                                            // The retry runs in GlobalScope rather than
                                            // lifecycleScope, so it is not cancelled when the
                                            // activity is destroyed; an accepted retry is again
                                            // completed only by the login event.
                                            GlobalScope.launch(Dispatchers.IO) {
                                                val retry = mOverlayBindingViewModel.goLogin(bindingUserEntity)
                                                // A refused retry is told and closes the progress
                                                // dialog, as a refused first attempt is.
                                                if (retry.status == 0) {
                                                    ToastUtils.showWarn(myApp, String.format(getString(R.string.login_failed), retry.msg))
                                                    dismissProgressDialog()
                                                }
                                            }
                                        }
                                        R.id.btn0 -> {
                                            finish()
                                        }
                                    }
                                }
                            }
                        } else {
                            //登录信息校验失败
                            ToastUtils.showWarn(myApp, String.format(getString(R.string.login_failed), resp.msg))
                            dismissProgressDialog()
                        }
                    } else {
                        // 登录验证通过，登录成功
                        Timber.i("登录绑定成功")
                    }
                }
            } else {
                ToastUtils.showWarn(myApp, getString(R.string.number_and_password_cannot_be_empty))
            }
        }
    }


    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            kingKeyboard!!.onResume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            kingKeyboard!!.onDestroy()
        }
        super.onDestroy()
    }

    override fun finish() {
        // Both requests are started on every exit: back button, cancel on the prompt, or
        // successful login.
        mOverlayBindingViewModel.getDevicesSetting()
        StoreEstimateReq.storeEstimateReq()
        super.finish()
    }

    override fun initData() {

    }

    private fun initActionBar() {
        // Without a custom action bar binding the title and back handler are skipped.
        val binding: MyCustomActionBarBinding = customActionBarBinding ?: return
        binding.tvLightTitle.text = getString(R.string.login)
        val StandardClick = View.OnClickListener {
            // The back button switches the bar to the dark style before closing the screen.
            setDarkActionBarStyle()
            this@LoginActivity.finish()
        }
        binding.clLightBack.setOnClickListener(StandardClick)
    }

    /* ---------------------------订阅授权检查完成登录事件----------------------------- */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(refreshStoreInfoEvent: RefreshStoreInfoEvent) {
        Timber.i("已接收授权检查通知,是否登录" + refreshStoreInfoEvent.isLogin)
        // Events with isLogin false are ignored, leaving the progress dialog and screen as they
        // are.
        if (refreshStoreInfoEvent.isLogin) {
            var msg = myApp.getString(R.string.login_successful)
            ToastUtils.showInfo(myApp, msg)
            dismissProgressDialog()
            finish()
        }
    }


    fun showOverlayBindingPromptInfo(info: String, onClickListener: View.OnClickListener) {
        // While a prompt is already showing, the call returns and the new text and listener are
        // dropped; a hidden old dialog is dismissed and replaced.
        if (overlayBindingDialog != null) {
            if (overlayBindingDialog!!.isShowing) {
                return
            } else {
                overlayBindingDialog!!.dismiss()
                overlayBindingDialog = null
            }
        }
        overlayBindingDialog = PromptDialog.Builder(this)
            .setContent(info)
            .setBtnName(getString(R.string.cancel))
            .setBtn1Name(getString(R.string.confirm))
            .setTitle(getString(R.string.prompt2))
            .setOnClickListener(onClickListener)
            .setCancelable(false)
            .show()
    }

}
