/*
 * Shows a cancelable picker of four printer brands and pre-checks the radio button that matches
 * the type PrinterManager reports. Each button click writes the chosen type code to both
 * PrinterManager and AppConfig.isPrinterType. It then forwards the clicked view to the optional
 * caller listener, so the caller reacts only after both stores are updated.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPrinterSelectBinding
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig

class PrinterSelectDialog(context: Context, val onClickListener: View.OnClickListener? = null) : FSBaseDialog(context) {
    lateinit var binding : DialogPrinterSelectBinding

    override fun rootView(): View {
        binding  = DialogPrinterSelectBinding.inflate(layoutInflater)

        initView()

        return binding.root
    }

    private fun initView() {

        binding.vClose.setOnClickListener(myOnClickListener)
        binding.rbtnHanYin.setOnClickListener(myOnClickListener)
        binding.rbtnJiaBo.setOnClickListener(myOnClickListener)
        binding.rbtnTianZhiHe.setOnClickListener(myOnClickListener)
        binding.rbtnSunmi.setOnClickListener(myOnClickListener)
        // Codes 3 and 4 both check the same button, but choosing that button stores 4. Any other
        // code leaves every button unchecked.
        when(PrinterManager.getPrinterType()){
            1 -> binding.rbtnJiaBo.isChecked = true
            2 -> binding.rbtnHanYin.isChecked = true
            3, 4 -> binding.rbtnTianZhiHe.isChecked = true
            5 -> binding.rbtnSunmi.isChecked = true
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)


    }




    /**
     * The close view and all four buttons share this listener. Close only dismisses, yet the
     * caller listener still receives that view too.
     */
    private val myOnClickListener = View.OnClickListener { v ->
        if (v == null) return@OnClickListener
        when (v.id) {
            R.id.v_close -> {
                dismiss()
            }

            R.id.rbtn_jia_bo -> {
                PrinterManager.setPrinterType(1)
                AppConfig.isPrinterType = 1
            }
            R.id.rbtn_han_yin -> {
                PrinterManager.setPrinterType(2)
                AppConfig.isPrinterType = 2
            }
            R.id.rbtn_tian_zhi_he -> {
                PrinterManager.setPrinterType(4)
                AppConfig.isPrinterType = 4
            }
            R.id.rbtn_sunmi -> {
                PrinterManager.setPrinterType(5)
                AppConfig.isPrinterType = 5
            }
        }

        onClickListener?.onClick(v)
    }

}
