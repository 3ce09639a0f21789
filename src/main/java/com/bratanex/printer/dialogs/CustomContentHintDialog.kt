/*
 * A simple hint dialog that shows the custom-content hint string in the title layout, with one
 * button that closes it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogTitleBinding

class CustomContentHintDialog(context: Context) : FSBaseDialog(context) {
    private lateinit var binding: DialogTitleBinding

    override fun rootView(): View {
        binding = DialogTitleBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.content.text = getString(R.string.edit_custom_content_hint)
        // This button only dismisses the dialog and reports nothing back to the caller.
        binding.btn0.setOnClickListener { dismiss() }
    }
}
