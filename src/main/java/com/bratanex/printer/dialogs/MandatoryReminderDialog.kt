/*
 * Shows a reminder naming one goods item in a two-button dialog. The first button passes its click
 * to the supplied listener and then closes the dialog. The second button only closes it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogMaterialHandlingBinding
import com.bratanex.printer.entity.goods.AppGoods

/**
 * 强制提醒
 */
class MandatoryReminderDialog(context: Context,val goods:AppGoods,val onClickListener:View.OnClickListener) : FSBaseDialog(context){
    private lateinit var binding: DialogMaterialHandlingBinding
    override fun rootView(): View {
        // The binding is inflated before initView runs, because initView reads its views.
        binding = DialogMaterialHandlingBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }
    private fun initView() {
        binding.content.text=String.format(context.getString(R.string.please_put_first),goods.name)
        binding.btn0.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
        binding.btn1.setOnClickListener {
            dismiss()
        }
    }
}
