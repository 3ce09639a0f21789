/*
 * A two-choice dialog that stores the batch setting: the on button sets AppConfig.isBatch to 1,
 * the off button sets it to 0, and both pass the clicked view to the caller's listener. The close
 * view dismisses the dialog. rootView inflates the binding and runs initView before returning, so
 * the buttons are wired and the current setting is preselected when the dialog is built.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogConflicShowBinding
import com.bratanex.printer.other.AppConfig

class BatchDialog(context: Context, onClick: View.OnClickListener) :
    FSBaseDialog(context) {
    lateinit var binding: DialogConflicShowBinding

    override fun rootView(): View {
        binding = DialogConflicShowBinding.inflate(layoutInflater)
        // Must follow the inflate, because initView reads binding.
        initView()
        return binding.root
    }

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.v_close -> {
                dismiss()
            }

            R.id.rb_on -> {
                AppConfig.isBatch = 1
                // Choosing an option does not dismiss the dialog; closing after a choice is up to
                // the caller's listener.
                onClick.onClick(view)
            }

            R.id.rb_off -> {
                AppConfig.isBatch = 0
                onClick.onClick(view)
            }
        }
    }


    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbOn.setOnClickListener(onClickListener)
        binding.rbOff.setOnClickListener(onClickListener)
        binding.title.text = context.getString(R.string.batches_selected_default)
        // Any value other than 0 or 1 leaves both buttons unchecked.
        when (AppConfig.isBatch) {
            0 -> {
                binding.rbOff.isChecked = true
            }

            1 -> {
                binding.rbOn.isChecked = true
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
