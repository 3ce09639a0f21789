/*
 * Lets the user pick a print orientation of 0 or 180 degrees, stored in AppConfig.printDirection
 * as code 1 or 3. The caller's required listener is notified only after the new code is saved.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPrinterSettingBinding
import com.bratanex.printer.other.AppConfig

class PrinterSettingDialog(context: Context, onClick: View.OnClickListener) : FSBaseDialog(context) {
    lateinit var binding : DialogPrinterSettingBinding

    override fun rootView(): View {
        binding  = DialogPrinterSettingBinding.inflate(layoutInflater)

        initView()

        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbtn0.setOnClickListener(onClickListener)
        binding.rbtn180.setOnClickListener(onClickListener)
        // Any stored code other than 1 or 3 leaves both options unchecked.
        when(AppConfig.printDirection){
            1 -> binding.rbtn0.isChecked = true
            3 -> binding.rbtn180.isChecked = true
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }


    private val onClickListener = View.OnClickListener { v ->
        when (v?.id) {
            // Closing dismisses without calling onClick, so the caller hears only about an actual
            // orientation choice.
            R.id.v_close -> {
                dismiss()
            }
            R.id.rbtn_0 -> {
                AppConfig.printDirection = 1
                onClick.onClick(v)
            }
            R.id.rbtn_180 -> {
                AppConfig.printDirection = 3
                onClick.onClick(v)
            }
        }
    }
}
