/*
 * Adds unit selection on top of PrintFragment. It installs UnitPrinterViewModel as the shared
 * printer view model and, when AppConfig.multipleUnitsPrint is on, shows a three-column grid of
 * units fed by the model's unitStatusList. Taps on batch, status or unit items, plus confirm and
 * use-up-and-print, first call refreshUnit so goods.unitType matches the selected unit before the
 * base class acts. refreshContentText appends the unit name to the help text and fills the
 * estimate lines from oldPrintNum and newPrintNum. initView reads the lateinit unitPrinterVM, so
 * initViewModel has to run before it.
 */
package com.bratanex.printer.ui.print

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bratanex.printer.R
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.ui.PrintBatchItemEntity
import com.bratanex.printer.entity.ui.PrintStatusItemEntity
import com.bratanex.printer.entity.ui.UnitPrintItemEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.adapter.UnitPrintAdapter

/**
* @Description: 单位打印的Fragment布局
 */
class UnitPrintFragment(dialogFragment: DialogFragment?, goods: AppGoods?) : PrintFragment(dialogFragment, goods),
        View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /** The system recreates the page through this one; PrintFragment takes the goods and dialog back. */
    constructor() : this(null, null)

    private lateinit var unitPrinterVM: UnitPrinterViewModel

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes but not removal of the fragment.
        unitPrinterVM = ViewModelProvider(this).get(UnitPrinterViewModel::class.java)
        unitPrinterVM.goods = goods
        // Pointing printerVM at the same instance means the base class and this class share one
        // goods and one selected status.
        printerVM = unitPrinterVM
        printerVM.initCustomize()
    }

    override fun initView() {
        super.initView()
        if (AppConfig.multipleUnitsPrint) {    // 判断有多个单位是否打印
            // init posts the list with postValue, so the adapter starts from the current value or
            // an empty list and is filled later by the observer.
            unitPrinterVM.init()
            binding.clUnit.visibility = View.VISIBLE
            binding.tvUnitName.visibility = View.VISIBLE
            binding.rcvUnit.layoutManager = GridLayoutManager(context, 3)
            val unitAdapter = UnitPrintAdapter(requireContext(),
                    unitPrinterVM.unitStatusList.value ?: mutableListOf(), this)
            unitPrinterVM.unitStatusList.observe(viewLifecycleOwner) {
                if (it != null) {
                    // An empty list, for example goods with no unit ratio, hides the whole unit
                    // section again.
                    if (it.isEmpty()) {
                        binding.clUnit.visibility = View.GONE
                        binding.tvUnitName.visibility = View.GONE
                    } else {
                        binding.clUnit.visibility = View.VISIBLE
                        binding.tvUnitName.visibility = View.VISIBLE
                    }
                    unitAdapter.list = it
                    unitAdapter.notifyDataSetChanged()
                }
            }
            binding.rcvUnit.adapter = unitAdapter
        } else {
            binding.clUnit.visibility = View.GONE
            binding.tvUnitName.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_root -> {
                // Batch, status and unit rows all use cl_root and are told apart by the entity in
                // the tag; each branch returns so super.onClick below is not called twice.
                when (val item = v.tag) {
                    is PrintBatchItemEntity -> {
                        unitPrinterVM.refreshUnit()
                        super.onClick(v)
                        return
                    }
                    is PrintStatusItemEntity -> {
                        unitPrinterVM.refreshUnit()
                        super.onClick(v)
                        return
                    }
                    is UnitPrintItemEntity -> {
                        // Unit taps stay here and never reach the base class; the choice is
                        // stored, unitType follows it, and the text is redrawn only while a
                        // context is attached.
                        unitPrinterVM.selectedUnitPrintItemEntity = item
                        context?.let {
                            unitPrinterVM.refreshUnit()
                            refreshContentText()
                        }
                        return
                    }
                }
            }
        }
        super.onClick(v)
    }

    override fun refreshContentText() {
        super.refreshContentText()
        // Re-running init reposts the unit list so its isSelected flags follow the new unitType.
        unitPrinterVM.init()
        binding.tvUnitName.text = unitPrinterVM.unitName
        // The unit name is appended to whatever help text the base class just set.
        binding.tvHelpInfo.text = binding.tvHelpInfo.text.toString() + unitPrinterVM.unitName
        //填充预估信息显示
        val oldPrintNum = unitPrinterVM.oldPrintNum
        val newPrintNum = unitPrinterVM.newPrintNum

        var estimateOverageInfo = 0L //预估余量

        // With an estimate of 100 and 30 printed today the overage is 70; with 120 printed it is
        // -20 and is shown as 0. A null or zero estimate leaves the overage at 0 and shows the
        // no-estimate text.
        if (oldPrintNum != null && oldPrintNum > 0) {
            estimateOverageInfo = oldPrintNum - newPrintNum
            binding.tvEstimate2.text = "：$oldPrintNum${unitPrinterVM.unitName}"
        } else {
            binding.tvEstimate2.text = getString(R.string.there_are_no_estimates)
        }

        binding.tvTitles.text = String.format(
                getString(R.string.estimates),
                newPrintNum,unitPrinterVM.unitName, if (estimateOverageInfo > 0) estimateOverageInfo else 0L, unitPrinterVM.unitName
        )
    }

    override fun confirm() {
        // unitType is synced first so the base confirm works in the unit the user picked.
        unitPrinterVM.refreshUnit()
        super.confirm()
    }

    override fun useUpAndPrint() {
        unitPrinterVM.refreshUnit()
        super.useUpAndPrint()
    }
}
