/*
 * A print dialog that sizes its window from the screen size and orientation and hosts a single
 * BatchPrintFragment for a list of goods. The list comes from the fragment arguments under
 * PARAM_GOODS_LIST. resizeWindows runs in onStart. initView, called by the base class once the
 * view exists, reads the list, hides the tab bar and shows the fragment through the base class's
 * tag-based showFragment.
 */
package com.bratanex.printer.dialogs

import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.ui.print.BatchPrintFragment

class BatchPrintDialog : BasePrintDialog() {
    companion object {
        /**
         * Arguments key for the ArrayList of AppGoods; initView fails with a NullPointerException
         * if it is absent.
         */
        const val PARAM_GOODS_LIST = "GOODS_LIST"
    }

    private lateinit var list: ArrayList<AppGoods>

    override fun onStart() {
        // Adjusts the window attributes before the base onStart shows the dialog.
        resizeWindows()
        super.onStart()
    }

    // Sizes the dialog window relative to the screen, depending on orientation.
    private fun resizeWindows() {
        dialog!!.apply {
            window?.let {
                val size = Point()
                val windowManager = it.windowManager
                windowManager.defaultDisplay.getSize(size)
                val windowsLayoutParams = it.attributes
                // For example, a 1080x1920 portrait screen gives 918x960 px, and a 1920x1080
                // landscape screen gives 1152x756 px.
                if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    windowsLayoutParams.width = (size.x * 0.85).toInt()
                    windowsLayoutParams.height = (size.y * 0.5).toInt()
                } else {
                    windowsLayoutParams.width = (size.x * 0.6).toInt()
                    windowsLayoutParams.height = (size.y * 0.7).toInt()
                }
                it.attributes = windowsLayoutParams
            }
        }
    }

    override fun initView() {
        super.initView()
        list = arguments?.getParcelableArrayList(PARAM_GOODS_LIST)!!
        // Tabs are hidden because this dialog hosts only one page.
        binding.tblTabs.visibility = View.GONE
        initDefaultFragments()
    }

    private fun initDefaultFragments() {
        // If initView runs again on the same instance, lastTag already equals "PRINT_TAG", so the
        // base class returns early and adds no second fragment.
        showFragment(
            R.id.fragment_container, "PRINT_TAG",
            BatchPrintFragment.newInstance(this, list)
        )
    }
}
