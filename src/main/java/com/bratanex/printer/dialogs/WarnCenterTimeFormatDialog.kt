/*
 * Lets the user pick up to two time parts (month, day, hour, minute) from four checkboxes and
 * stores them as one joined pattern string in AppConfig.warnCenterTimeFormat. initView ticks each
 * box whose pattern already appears in the stored string and records it in list. Every later tap
 * goes through selectFormat, which updates list and rewrites the stored string at once, so no
 * confirm step exists.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogWarnCenterTimeFormatBinding
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.ToastUtils

/**
 *  预警中心时间格式选择弹窗
 */
class WarnCenterTimeFormatDialog(context: Context, onClick: View.OnClickListener) :
    FSBaseDialog(context) {
    lateinit var binding: DialogWarnCenterTimeFormatBinding
    /**
     * Current selections as slot id and pattern; the id is the option's fixed position in the
     * output string.
     */
    private val list: MutableList<IdNameModel> = ArrayList()

    //可选项最多2个
    private val selectLimit = 2

    //总共选项个数，用于拼接字符串
    private val optionCounts = 4

    override fun rootView(): View {
        binding = DialogWarnCenterTimeFormatBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private val onClickListener = View.OnClickListener { v ->
        if (v != null) {
            when (v.id) {
                R.id.v_close -> dismiss()
                R.id.cb_month -> selectFormat(binding.cbMonth, 0, "MM")
                R.id.cb_day -> selectFormat(binding.cbDay, 1, "dd")
                R.id.cb_hour -> selectFormat(binding.cbHour, 2, "hh")
                R.id.cb_minute -> selectFormat(binding.cbMinute, 3, "mm")
            }
        }
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.cbMonth.setOnClickListener(onClickListener)
        binding.cbDay.setOnClickListener(onClickListener)
        binding.cbHour.setOnClickListener(onClickListener)
        binding.cbMinute.setOnClickListener(onClickListener)

        // The contains checks are case-sensitive, so "MM" (month) and "mm" (minute) are told
        // apart.
        if (AppConfig.warnCenterTimeFormat.contains("MM")) {
            binding.cbMonth.isChecked = true
            list.add(IdNameModel(0, "MM"))
        }

        if (AppConfig.warnCenterTimeFormat.contains("dd")) {
            binding.cbDay.isChecked = true
            list.add(IdNameModel(1, "dd"))
        }

        if (AppConfig.warnCenterTimeFormat.contains("hh")) {
            binding.cbHour.isChecked = true
            list.add(IdNameModel(2, "hh"))
        }

        if (AppConfig.warnCenterTimeFormat.contains("mm")) {
            binding.cbMinute.isChecked = true
            list.add(IdNameModel(3, "mm"))
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * 选择对应的格式并生成
     */
    private fun selectFormat(checkBox: CheckBox, id: Int, name: String) {
        // The click has already toggled the box, so isChecked is its new state; a third pick is
        // undone by clearing the box again.
        if (checkBox.isChecked) {
            if (list.size == selectLimit) {
                ToastUtils.showInfo(context, context.getString(R.string.only_support_two_options))
                checkBox.isChecked = false
            } else {
                list.add(IdNameModel(id, name))
            }
        } else {
            // Breaking right after remove stops the loop from continuing over the list it just
            // changed.
            for (model in list) {
                if (model.id == id) {
                    list.remove(model)
                    break
                }
            }
        }

        // Slotting by id fixes the order whatever the click order: picking hour then month gives
        // [MM, null, hh, null], stored as "MMhh".
        val charArray = arrayOfNulls<String>(optionCounts)
        for (model in list) {
            if (model.id < optionCounts) {
                charArray[model.id] = model.name
            }
        }
        val sb = StringBuilder("")
        for (i in 0 until optionCounts) {
            // Empty slots add nothing, so with nothing selected the stored format becomes an empty
            // string.
            sb.append(charArray[i] ?: "")
        }
        AppConfig.warnCenterTimeFormat = sb.toString()
    }

    private class IdNameModel(var id: Int, var name: String)
}
