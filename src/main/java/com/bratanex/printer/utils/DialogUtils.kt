/*
 * Shows a single-button hint dialog through DialogX's CustomDialog over a translucent black mask.
 * The success, warning and error entry points pass levels 0, 1 and 2 to the private
 * showHintDialog, which binds the text, adds a matching icon when a context is given, and
 * dismisses on the confirm button.
 */
package com.bratanex.printer.utils

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogHintBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import timber.log.Timber

object DialogUtils {

    /**
     * 提示弹窗
     */
    fun showHintDialog(hint: String) {
        // Unlike the private overload, this one logs the text and sets no icon, so it needs no
        // Context.
        Timber.tag("DialogUtils").i("提示弹窗显示 提示内容:$hint")
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_hint) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = DialogHintBinding.bind(v)
                binding.tvHint.text = hint
                binding.tvCertain.setOnClickListener { dialog.dismiss() }
            }
        }).setMaskColor(Color.parseColor("#4D000000"))
    }

    /**
     * 成功弹窗
     */
    fun showSuccessDialog(context: Context?, hint: String) {
        showHintDialog(context, 0, hint)
    }

    /**
     * 警告弹窗
     */
    fun showWarnDialog(context: Context?, hint: String) {
        showHintDialog(context, 1, hint)
    }

    /**
     * 错误弹窗
     */
    fun showErrorDialog(context: Context?, hint: String) {
        showHintDialog(context, 2, hint)
    }

    /**
     * 提示弹窗
     */
    private fun showHintDialog(context: Context?, level: Int, hint: String) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_hint) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = DialogHintBinding.bind(v)
                binding.tvHint.text = hint
                // With a null context the dialog still shows, only without an icon.
                if (context != null) {
                    val drawable = when (level) {
                        0 -> ContextCompat.getDrawable(context, R.mipmap.ic_success_green)
                        1 -> ContextCompat.getDrawable(context, R.mipmap.ic_hint_yellow)
                        else -> ContextCompat.getDrawable(context, R.mipmap.ic_warn_red)
                    }
                    // The icon goes to the left of the text at its intrinsic size.
                    binding.tvHint.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
                binding.tvCertain.setOnClickListener { dialog.dismiss() }
            }
        }).setMaskColor(Color.parseColor("#4D000000"))
    }

}
