/*
 * Shows a prompt with a message and four buttons, where each button passes its click to the
 * optional onClickListener and then closes the dialog. The nested Builder sets fields on one
 * dialog instance and then shows it. rootView inflates the binding and calls initView, which reads
 * msgText and the two visibility flags only once. Changes made after initView has run do not reach
 * the views.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.databinding.DialogAlarmPromptBinding

/**
 * desc : 选择物料弹框
 */
open class PromptGoodsDialog(context: Context, open var onClickListener: View.OnClickListener? = null) : FSBaseDialog(context) {

    /**
     * Assigned in rootView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogAlarmPromptBinding

    /**
     * 提示内容
     */
    var msgText = ""

    /**
     * When false, the button is set to INVISIBLE rather than GONE, so it still takes up its space
     * in the layout.
     */
    var isBtn2Visible = true
    var isBtn3Visible = true

    override fun rootView(): View {
        binding = DialogAlarmPromptBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    open fun initView() {
        binding.tvContent.text = msgText

        // The listener runs before dismiss and receives the clicked view, so the caller can tell
        // the four buttons apart by the view's id.
        binding.btn0.setOnClickListener { v ->
            onClickListener?.onClick(v)
            dismiss()
        }

        binding.btn1.setOnClickListener { v ->
            onClickListener?.onClick(v)
            dismiss()
        }

        binding.btn2.setOnClickListener { v ->
            onClickListener?.onClick(v)
            dismiss()
        }

        binding.btn3.setOnClickListener { v ->
            onClickListener?.onClick(v)
            dismiss()
        }

        binding.btn2.visibility = if (isBtn2Visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.btn3.visibility = if (isBtn3Visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    class Builder(context: Context) {

        /**
         * The builder holds one dialog instance: every setter changes it, and show returns that
         * same instance.
         */
        private var promptDialog: PromptGoodsDialog = PromptGoodsDialog(context, null)

        fun setOnClickListener(onClickListener: View.OnClickListener): Builder {
            promptDialog.onClickListener = onClickListener
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            promptDialog.setCancelable(isCancelable)
            return this
        }

        fun setContent(msg: String): Builder {
            promptDialog.msgText = msg
            return this
        }

        fun setBtn2Visible(isVisible: Boolean): Builder {
            promptDialog.isBtn2Visible = isVisible
            return this
        }

        fun setBtn3Visible(isVisible: Boolean): Builder {
            promptDialog.isBtn3Visible = isVisible
            return this
        }

        fun show(): PromptGoodsDialog {
            promptDialog.show()
            return promptDialog
        }
    }
}
