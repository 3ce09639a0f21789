/*
 * Shows a message that the user cannot dismiss by touching outside or pressing back, so the owner
 * must close it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.databinding.DialogProgressBinding

class ProgressDialog(context: Context) : FSBaseDialog(context) {
    private var _binding: DialogProgressBinding? = null
    /**
     * Holds text set before the view exists; initView copies it in once the binding is inflated.
     */
    private var textContent = ""
    override fun rootView(): View {
        _binding = DialogProgressBinding.inflate(layoutInflater)
        initView()

        return _binding!!.root
    }

    private fun initView(){
        setCanceledOnTouchOutside(false)
        _binding!!.tvContent.text = textContent
    }


    override fun onBackPressed() {

    }


    fun setContentText(content: String){
        textContent = content
        _binding?.tvContent?.text = content
    }
}
