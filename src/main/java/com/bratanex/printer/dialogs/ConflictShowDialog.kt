/*
 * A dialog with the same on/off layout that stores the conflict-display setting. The on button
 * writes 1 to AppConfig.conflictShow, the off button writes 0, and both then forward the clicked
 * view to the caller's listener. The close view only dismisses. Unlike the batch variant, it
 * leaves the layout's title text unchanged.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogConflicShowBinding
import com.bratanex.printer.other.AppConfig

class ConflictShowDialog(context: Context, onClick: View.OnClickListener) :
    FSBaseDialog(context) {
    lateinit var binding: DialogConflicShowBinding

    override fun rootView(): View {
        binding = DialogConflicShowBinding.inflate(layoutInflater)
        // Runs only after the binding is assigned, since initView reads it.
        initView()
        return binding.root
    }

    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.v_close -> {
                dismiss()
            }

            R.id.rb_on -> {
                // The setting is written before the caller's listener runs, so the listener
                // already sees the new value.
                AppConfig.conflictShow = 1
                onClick.onClick(view)
            }

            R.id.rb_off -> {
                AppConfig.conflictShow = 0
                onClick.onClick(view)
            }
        }
    }


    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbOn.setOnClickListener(onClickListener)
        binding.rbOff.setOnClickListener(onClickListener)
        // Preselects the stored choice; values other than 0 or 1 leave neither button checked.
        when (AppConfig.conflictShow) {
            0 -> {
                binding.rbOff.isChecked = true
            }

            1 -> {
                binding.rbOn.isChecked = true
            }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
