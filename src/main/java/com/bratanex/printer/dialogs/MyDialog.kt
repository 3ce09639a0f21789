/*
 * Shows a fixed material-scrapping message in the shared two-button layout, where both buttons
 * only dismiss. The dialog can also be cancelled with back or by an outside touch. Each time it
 * starts, its window is sized to its content and centred.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogMaterialHandlingBinding

class MyDialog(context: Context, var x: Int, var y: Int) : FSBaseDialog(context) {

    private lateinit var binding: DialogMaterialHandlingBinding

    override fun rootView(): View {
        binding = DialogMaterialHandlingBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.content.text=context.getString(R.string.please_print_material_scrapping)
        binding.btn0.setOnClickListener {
            dismiss()
        }
        binding.btn1.setOnClickListener {
            dismiss()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * The window attributes are set before super.onStart, on every start.
     */
    override fun onStart() {
        resizeWindows()
        super.onStart()
    }

    private fun resizeWindows() {
        window?.let { win ->
            val size = Point()
            win.windowManager.defaultDisplay.getSize(size)

            val params = win.attributes
            // Both dimensions wrap the content, so the dialog is only as large as its layout.
            params.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = params
            win.setGravity(Gravity.CENTER)
        }
    }
}
