/*
 * Shows modal password dialogs built from the shared dialog_edit_password layout and checks what
 * is typed against AppConfig.employeePassword. checkPassword shows the single-field group and
 * calls the listener's onSuccess only after a match. In debug builds an empty entry also counts as
 * a match. editPassword shows the change-password group, runs its checks in a fixed order and
 * writes the new value back to AppConfig. Both dialogs are made non-cancelable behind a mask. Any
 * failed check opens a warning dialog and leaves the input dialog open so the user can retry.
 */
package com.bratanex.printer.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogEditPasswordBinding
import com.bratanex.printer.other.AppConfig
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import timber.log.Timber

private const val TAG = "密码通用类"
object PasswordUtils {
    /**
     * Verifies the stored employee password. The listener runs only on success; cancelling or
     * failing never calls it.
     */
    fun checkPassword(context: Context, listener: PasswordConfirmListener)
     {
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_edit_password) {
            // onBind receives the inflated layout view, so every lookup and listener below is
            // wired through the binding created from it.
            override fun onBind(dialog: CustomDialog, v: View) {
                val bindingDialog = DialogEditPasswordBinding.bind(v)
                // The layout holds both the check group and the edit group. Only the check group
                // is made visible here.
                bindingDialog.groupPassword.visibility = View.VISIBLE
                bindingDialog.tvTitle.text = context.getString(R.string.str_input_password)


                bindingDialog.tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                // clickWithTrigger is an extension declared inside ClickUtils, so this with block
                // is what puts it in scope.
                with(ClickUtils) {
                bindingDialog.tvConfirm.clickWithTrigger {
                    //当app是debug时
                    if (AppUtils.isDebug()) {
                        //且密码为空时
                        if (bindingDialog.etPassword.text.isNullOrEmpty()) {
                            //免密
                            ToastUtils.showInfo(context, "调试模式免输密码")
                            KeyboardUtils.hideSoftInput(it)
                            dialog.dismiss()
                            listener.onSuccess()
                            return@clickWithTrigger
                        }
                    }
                    // This check must come after the debug bypass. If it came first, an empty
                    // entry in a debug build would hit this warning and the bypass could never
                    // run.
                    if (bindingDialog.etPassword.text.isNullOrEmpty()) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.check_edittext_empty))
                        return@clickWithTrigger
                    }
                    Timber.tag(TAG).i("密码验证")
                    // This is a plain string equality test. For example, typing "123456" passes
                    // only if employeePassword is exactly "123456".
                    if (bindingDialog.etPassword.text.toString() != AppConfig.employeePassword) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.password_error))
                    } else {
                        Timber.tag(TAG).i("密码正确")
                        // The keyboard is hidden through the clicked view before dismissing, and
                        // the dialog closes before onSuccess runs. Any dialog the caller opens
                        // next therefore appears without this one underneath.
                        KeyboardUtils.hideSoftInput(it)
                        dialog.dismiss()
                        listener.onSuccess()
                    }
                }
                }
            }
        }
        )
            .setMaskColor(Color.parseColor("#4D000000")).setCancelable(false)
    }

    /**
     * Changes the stored password. Unlike checkPassword, it notifies no caller; it only writes
     * AppConfig and shows a success dialog.
     */
    fun editPassword(context: Context) {
        CustomDialog.show(object :
            OnBindView<CustomDialog>(R.layout.dialog_edit_password) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val bindingDialog = DialogEditPasswordBinding.bind(v)
                bindingDialog.groupEditPassword.visibility = View.VISIBLE

                bindingDialog.tvCancel.setOnClickListener {
                    dialog.dismiss()
                }
                with(ClickUtils) {
                bindingDialog.tvConfirm.clickWithTrigger {
                    // The checks run in this order: all fields filled, each at least 6 characters,
                    // original matches, new equals confirm, new differs from original. The first
                    // failure returns early.
                    if (bindingDialog.etOriginPw.text.isNullOrEmpty()
                        || bindingDialog.etNewPw.text.isNullOrEmpty()
                        || bindingDialog.etConfirmPw.text.isNullOrEmpty()) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.check_edittext_empty))
                        return@clickWithTrigger
                    }
                    //密码长度不小于6位
                    if (bindingDialog.etOriginPw.text.length < 6
                            || bindingDialog.etNewPw.text.length < 6
                            || bindingDialog.etConfirmPw.text.length < 6) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.password_too_short))
                        return@clickWithTrigger
                    }
                    Timber.tag(TAG).i("修改密码")
                    if (bindingDialog.etOriginPw.text.toString() != AppConfig.employeePassword) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.origin_password_error))
                        return@clickWithTrigger
                    }
                    if (bindingDialog.etNewPw.text.toString() != bindingDialog.etConfirmPw.text.toString()) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.new_password_error))
                        return@clickWithTrigger
                    }
                    // Example: stored "123456", new "abcdef", confirm "abcdef" passes every check.
                    // New "123456" with confirm "123456" stops here.
                    if (bindingDialog.etNewPw.text.toString() == bindingDialog.etOriginPw.text.toString()) {
                        DialogUtils.showWarnDialog(context, context.getString(R.string.same_password_error))
                        return@clickWithTrigger
                    }
                    Timber.tag(TAG).i("密码修改成功")
                    // From here on, both checkPassword and the original-password check compare
                    // against this new value.
                    AppConfig.employeePassword = bindingDialog.etNewPw.text.toString()
                    DialogUtils.showSuccessDialog(context, context.getString(R.string.edit_success))
                    dialog.dismiss()

                }
                }
            }
        }
        )
            .setMaskColor(Color.parseColor("#4D000000")).setCancelable(false)
    }

    /**
     * This interface has a single success callback and no failure or cancel callback.
     */
    interface PasswordConfirmListener {
        fun onSuccess()
    }
}
