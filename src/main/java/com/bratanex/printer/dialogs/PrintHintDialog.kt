/*
 * Dialog that sets the print hint switch: the on and off buttons write 1 or 0 into
 * AppConfig.printHint and pass the click to the caller's listener, and the close view dismisses
 * it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogConflicShowBinding
import com.bratanex.printer.other.AppConfig

class PrintHintDialog(context: Context, onClick: View.OnClickListener) : FSBaseDialog(context) {
  /**
   * Set in rootView before initView runs, since initView reads it.
   */
  lateinit var binding: DialogConflicShowBinding

  /** 点击监听 */
  private val onClickListener = View.OnClickListener { view ->
    when (view?.id) {
      R.id.rb_on -> {
        AppConfig.printHint = 1
        // The dialog does not dismiss itself here; closing after a choice is left to the caller's
        // listener.
        onClick.onClick(view)
      }

      R.id.rb_off -> {
        AppConfig.printHint = 0
        onClick.onClick(view)
      }

      R.id.v_close -> {
        dismiss()
      }
    }
  }

  override fun rootView(): View {
    binding = DialogConflicShowBinding.inflate(layoutInflater)
    initView()
    return binding.root
  }

  private fun initView() {
    binding.vClose.setOnClickListener(onClickListener)
    binding.rbOn.setOnClickListener(onClickListener)
    binding.rbOff.setOnClickListener(onClickListener)
    binding.title.text = context.getString(R.string.multi_status_prompt)
    // Any stored value other than 0 or 1 leaves both buttons unchecked.
    when (AppConfig.printHint) {
      0 -> binding.rbOff.isChecked = true

      1 -> binding.rbOn.isChecked = true
    }
    setCancelable(true)
    setCanceledOnTouchOutside(true)
  }
}
