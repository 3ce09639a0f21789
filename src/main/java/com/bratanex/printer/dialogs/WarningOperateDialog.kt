/*
 * Shows a confirmation prompt with a fixed title and the given content. Cancel only logs and
 * closes, while confirm logs, closes and then passes the clicked view to the optional
 * onClickListener.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPromptBinding
import timber.log.Timber

class WarningOperateDialog(context: Context, val content: String, var onClickListener: View.OnClickListener? = null) : FSBaseDialog(context) {
    lateinit var binding: DialogPromptBinding

    override fun rootView(): View {
        binding = DialogPromptBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        refreshView()
        binding.btn0.setOnClickListener {
            Timber.i("用户点击取消")
            dismiss()
        }
        binding.btn1.setOnClickListener { view ->
            Timber.i("用户点击确定")
            dismiss()
            // With no listener set, confirm behaves like cancel apart from its log line.
            onClickListener?.onClick(view)
        }
    }

    private fun refreshView() {
        binding.tvTitle.text = context.getString(R.string.Item_action_reminders)
        binding.tvContent.text = content
    }
}
