/*
 * Lets the user pick one batch of a goods item from radio buttons built from listShow. The chosen
 * button's text comes back to the listener as the confirm view's tag, or as an empty tag on
 * cancel. Each later show rebuilds the options from the current multiState, so setMultiState takes
 * effect on the next show.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogMultiStatePromptBinding
import com.bratanex.printer.entity.ui.PrintShowBatchItemEntity

class MultiStatePromptDialog(
    context: Context,
    private var multiState: PrintShowBatchItemEntity,
    val onClick: View.OnClickListener
) : FSBaseDialog(context) {

    private lateinit var binding: DialogMultiStatePromptBinding

    override fun rootView(): View {
        binding = DialogMultiStatePromptBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // initView can run again from show, so the old buttons are removed before new ones are
        // added.
        binding.vRb.removeAllViews()
        binding.content.text =
            String.format(context.getString(R.string.there_is_a_batch_available), multiState.goodsName)
        var idx = 0
        multiState.listShow.forEach {
            var btnView = RadioButton(context)
            val rLp = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            rLp.setMargins(0, 30, 0, 0)
            btnView.layoutParams = rLp
            btnView.text = it.text1
            btnView.textSize = 20F
            // The first option starts checked, so confirm always has a selection when listShow is
            // not empty.
            if (idx==0){
                btnView.isChecked=true
            }
            // Each id equals the child's index, so the checked id can be used directly with
            // getChildAt on confirm. For example, the third option has id 2 and is child 2.
            btnView.id = idx
            binding.vRb.addView(btnView)
            idx++
        }
        binding.btn0.setOnClickListener {
            val btn = binding.vRb.getChildAt(binding.vRb.checkedRadioButtonId) as RadioButton
            it.tag = btn.text
            onClick.onClick(it)
            dismiss()
        }
        binding.btn1.setOnClickListener {
            // An empty tag tells the listener that no batch was chosen.
            it.tag=""
            onClick.onClick(it)
            dismiss()
        }
    }

    override fun show() {
        // On the first show the binding is not yet inflated, and rootView builds the views. Later
        // shows clear the check and rebuild from the current multiState.
        if (this::binding.isInitialized) {
            binding.vRb.clearCheck()
            initView()
        }
        super.show()
    }

    fun setMultiState(multiState: PrintShowBatchItemEntity) {
        // This only stores the value; the views change on the next show.
        this.multiState = multiState
    }
}
