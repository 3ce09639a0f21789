/*
 * Lets the user edit a name and an address for a printer, prefilled from AppConfig and written
 * back to it on confirm before the caller's listener runs.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.text.Editable
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogIpPrintBinding
import com.bratanex.printer.other.AppConfig

/**
 *  IP Edit Dialog
 */
class WPosPrintDialog(context: Context, onClick: View.OnClickListener) : FSBaseDialog(context) {
    lateinit var binding: DialogIpPrintBinding

    override fun rootView(): View {
        binding = DialogIpPrintBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    /**
     * Only the confirm button acts here; the cancel button is wired to this listener but hidden in
     * initView.
     */
    private val onClickListener = View.OnClickListener { v ->
        v?.let { view ->
            if (view.id == R.id.btn_confirm) {
                AppConfig.wPosPrintName = binding.etName.text.toString()
                AppConfig.wPosPrint = binding.etAdd.text.toString()
                // The caller is notified after AppConfig already holds the new values, so it can
                // read them from there.
                onClick.onClick(view)
                dismiss()
            }
        }
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener(onClickListener)
        binding.btnConfirm.setOnClickListener(onClickListener)
        binding.btnCancel.visibility = View.GONE

        binding.etName.text = Editable.Factory.getInstance().newEditable(AppConfig.wPosPrintName)
        binding.etAdd.text = Editable.Factory.getInstance().newEditable(AppConfig.wPosPrint)
    }
}
