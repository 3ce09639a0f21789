/*
 * Shows a dialog for choosing the default voice setting with two radio buttons, stored in
 * AppConfig.defaultVoiceSetting as 0 or 1. Picking either button stores its value and passes the
 * click on to the caller's listener without closing the dialog. The close view, back, or a touch
 * outside the dialog dismisses it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogDefaultVoiceBinding
import com.bratanex.printer.other.AppConfig

class DefaultVoiceSettingDialog(context: Context,onClick:View.OnClickListener):
    FSBaseDialog(context) {

    lateinit var binding: DialogDefaultVoiceBinding

    /**
     * Inflates the binding first and then wires the listeners, so initView must stay after the
     * inflate.
     */
    override fun rootView(): View {
        binding = DialogDefaultVoiceBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private val onClickListener = View.OnClickListener {
        // Ignores a null view.
        it?:return@OnClickListener
        when(it.id){
            R.id.v_close ->{
                dismiss()
            }
            R.id.rb_brand ->{
                AppConfig.defaultVoiceSetting = 0
                onClick.onClick(it)
            }
            R.id.rb_default ->{
                AppConfig.defaultVoiceSetting = 1
                onClick.onClick(it)
            }
        }
    }

    private fun initView(){
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbBrand.setOnClickListener(onClickListener)
        binding.rbDefault.setOnClickListener(onClickListener)
        // Any stored value other than 0 or 1 leaves both buttons unchecked.
        when(AppConfig.defaultVoiceSetting){
            0->{
                binding.rbBrand.isChecked = true
            }
            1->{
                binding.rbDefault.isChecked = true
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
