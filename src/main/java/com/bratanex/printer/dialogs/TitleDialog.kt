/*
 * Shows a dialog whose title comes from titleText and whose body joins two string resources with a
 * blank line between them. rootView inflates the binding, fills the texts and wires the single
 * button, which forwards the click to onClickListener and then dismisses.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.EdialogBinding

class TitleDialog(
    context: Context,
    var onClickListener: View.OnClickListener? = null
) : FSBaseDialog(context) {

    lateinit var binding: EdialogBinding
    /**
     * Read only when rootView builds the view, so set it before then to change the shown title.
     */
    var titleText: String = context.getString(R.string.cause_of_the_exception)

    override fun rootView(): View {
        binding = EdialogBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        refreshView()
        binding.run {
            btn0.setOnClickListener {
                onClickListener?.onClick(it)
                dismiss()
            }
        }
    }

    private fun refreshView() {
        binding.run {
            tvTitle.text = titleText
            textView.text = context.getString(R.string.network_latency) + "\n\n" + context.getString(R.string.automatic_repair)
        }
    }

}
