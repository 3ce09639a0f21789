/*
 * Shows a full-screen dialog with a bubble holding a list of entries, where item clicks go to the
 * given listener. rootView inflates the binding and sets up the list; _binding must exist before
 * setContentHorizontalBias runs. Tapping the background hides the dialog, and refreshAdapter swaps
 * the list's contents.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogTopBinding
import com.bratanex.printer.entity.ui.TopDialogItemEntity
import com.bratanex.printer.ui.adapter.TopDialogItemAdapter

open class TopDialog(
    context: Context,
    val list: List<TopDialogItemEntity>,
    val onClickListener: View.OnClickListener?
) : FSBaseDialog(context, R.style.TopDialog) {

    private lateinit var _binding: DialogTopBinding

    private var topItemAdapter: TopDialogItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentHorizontalBias(0.4F)
        // The window fills the screen so rootLayout covers it and catches taps outside the bubble.
        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun rootView(): View {
        _binding = DialogTopBinding.inflate(layoutInflater)
        initView()
        return _binding.root
    }

    private fun initView() {
        _binding.rootLayout.setOnClickListener {
            hide()
        }
        _binding.rcvList.layoutManager = LinearLayoutManager(context)
        // The adapter gets its own mutable copy, so later changes to list do not reach it.
        topItemAdapter = TopDialogItemAdapter(context, list.toMutableList(), onClickListener)
        _binding.rcvList.adapter = topItemAdapter
        _binding.clBubble.drawableState
    }

    fun refreshAdapter(list: List<TopDialogItemEntity>) {
        topItemAdapter?.setList(list)
    }

    fun setContentHorizontalBias(bias: Float) {

        _binding.clBubble.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).horizontalBias = bias
            _binding.clBubble.layoutParams = it
        }
    }

}
