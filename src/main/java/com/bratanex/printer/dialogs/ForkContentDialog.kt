/*
 * Shows a bottom-anchored dialog for managing custom text entries stored through
 * CustomizeContentDb: entries can be added, deleted, or marked as the checked one. Every change
 * writes to the database first, then reloads all rows with findAll and passes them to the adapter
 * through setList, so the screen mirrors the stored rows. The binding is created in rootView, and
 * setList and show leave it alone until then. Every way of closing the dialog ends in dismiss,
 * which makes the PrintFragment refresh its customized content.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogForkContentBinding
import com.bratanex.printer.db.CustomizeContentDb
import com.bratanex.printer.entity.ui.CustomizeContentEntity
import com.bratanex.printer.ui.adapter.CustomizeAdapter
import com.bratanex.printer.ui.print.PrintFragment

class ForkContentDialog(context: Context, val list: MutableList<CustomizeContentEntity>, private val printFragment: PrintFragment ) :
    FSBaseDialog(context) {
    private lateinit var binding: DialogForkContentBinding
    var adapter: CustomizeAdapter? = null
    override fun rootView(): View {
        binding = DialogForkContentBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener { dismiss() }
        val rcvContent = binding.rcvContent
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rcvContent.layoutManager = linearLayoutManager
        // The adapter must put the row's CustomizeContentEntity in the tag of each clicked view. A
        // tag of any other type makes this cast throw.
        val onClickListener = View.OnClickListener {
            val entity: CustomizeContentEntity = it.tag as CustomizeContentEntity
            when (it.id) {
                R.id.v_delete -> {
                    CustomizeContentDb.deleteById(entity.id)
                    // If findAll returns null, the adapter keeps showing its previous rows.
                    CustomizeContentDb.findAll()?.let { it1 -> setList(it1) }
                }
                R.id.v_select -> {
                    // Entries whose id matches the clicked one take its isCheck value, and every
                    // other entry is cleared, so only the matching id can stay checked. This walks
                    // the list given to the constructor and then saves that whole list.
                    list.forEach {
                        if (it.id == entity.id) {
                            it.isCheck = entity.isCheck
                        } else {
                            it.isCheck = false
                        }
                    }
                    CustomizeContentDb.saveOrUpdate(list)
                    CustomizeContentDb.findAll()?.let { it1 -> setList(it1) }
                }
            }
        }
        adapter = CustomizeAdapter(context, list, onClickListener)
        adapter?.let {
            binding.rcvContent.adapter = it
        }
        binding.btAdd.setOnClickListener {
            val string = binding.edAddTo.text.toString()
            // A failed check only swaps the hint and leaves the typed text as it is. The limit is
            // 1000 characters, so an entry of 1001 characters is rejected.
            if ("" == string) {
                binding.edAddTo.hint =
                    context.resources.getString(R.string.the_input_cannot_be_empty)
                return@setOnClickListener
            }
            if (string.length > 1000) {
                binding.edAddTo.hint =
                    context.resources.getString(R.string.the_input_too_long)
                return@setOnClickListener
            }
            binding.edAddTo.setText("")
            binding.edAddTo.hint = context.resources.getString(R.string.please_enter_the_content_you_want_to_add)
            val entity = CustomizeContentEntity()
            entity.content = string
            CustomizeContentDb.saveOrUpdate(entity)
            CustomizeContentDb.findAll()?.let { it1 -> setList(it1) }
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        // The window is sized before the superclass onStart runs.
        resizeWindows()
        super.onStart()
    }

    /**
     * 窗口宽度铺满屏幕，高度为屏幕一半，显示在底部
     */
    private fun resizeWindows() {
        window?.let {
            val point = Point()
            val windowManager: WindowManager = it.windowManager
            windowManager.defaultDisplay.getSize(point)
            val layoutParams = it.attributes
            // The window takes full width and half the display height. For example, a 1080x2340
            // display gives a 1080x1170 window at the bottom.
            layoutParams.height = (point.y * 0.5).toInt()
            layoutParams.width = point.x
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM) // 窗口显示在屏幕底部
            it.setWindowAnimations(R.style.main_menu_animStyle)
            it.setDimAmount(0.2f)
        }
    }

    fun setList(list: MutableList<CustomizeContentEntity>) {
        // Calls made before rootView has created the binding are ignored.
        if (!::binding.isInitialized) return
        adapter?.setList(list)
    }

    override fun dismiss() {
        // This runs before the superclass dismiss, so the fragment is refreshed alike for the
        // close button, back press and an outside touch.
        printFragment.setCustomizeContent()
        super.dismiss()
    }

    override fun show() {
        if (::binding.isInitialized)
            binding.apply {
                title.requestFocus()
            }
        super.show()
    }
}
