/*
 * Lets the user edit the name and address of a network printer, and saves both into AppConfig on
 * either button before calling RongtaPrinter. The confirm button disconnects from the saved
 * address, forwards the click to the caller's listener and closes the dialog. The cancel button
 * connects to that address and sends a PrintText job while the dialog stays open.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.text.Editable
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogIpPrintBinding
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.print.group.PrintText
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.rongta.RongtaPrinter

class IPPrintDialog(context: Context, onClick: View.OnClickListener) : FSBaseDialog(context) {

    /**
     * This listener is created before binding is set, but its body only runs on a click, after
     * rootView has set binding.
     */
    private val onClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.btn_confirm -> {
                AppConfig.ipPrintName = binding.etName.text.toString()
                AppConfig.ipPrint = binding.etAdd.text.toString()
                RongtaPrinter.disConnect(
                    AppConfig.ipPrint,
                    context, object : IConnectPrinter.OnConnectListener {
                        override fun onFail() {
                        }

                        override fun onSuccess() {
                        }
                    }
                )
                onClick.onClick(it)
                dismiss()
            }

            R.id.btn_cancel -> {
                AppConfig.ipPrintName = binding.etName.text.toString()
                AppConfig.ipPrint = binding.etAdd.text.toString()
                // The connect callbacks are empty, and print is called as soon as connect returns,
                // without waiting for onSuccess.
                RongtaPrinter.connect(
                    AppConfig.ipPrint,
                    context, object : IConnectPrinter.OnConnectListener {
                        override fun onFail() {
                        }

                        override fun onSuccess() {
                        }
                    }
                )
                RongtaPrinter.print(PrintGroupModel().conversion(PrintText().list))
            }
        }
    }

    override fun rootView(): View {
        binding = DialogIpPrintBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener(onClickListener)
        binding.btnConfirm.setOnClickListener(onClickListener)
        // Both fields are filled with the last saved values, so reopening the dialog shows them.
        binding.etName.text = Editable.Factory.getInstance().newEditable(AppConfig.ipPrintName)
        binding.etAdd.text = Editable.Factory.getInstance().newEditable(AppConfig.ipPrint)
    }

    lateinit var binding: DialogIpPrintBinding
}
