/*
 * Dialog that shows a fixed explanatory text about how estimate values are calculated
 * (week-on-week, N-day daily average, holiday year-on-year, rounding), with a single button that
 * closes it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View
import com.bratanex.printer.databinding.DialogTitleBinding

class PrintTitleDialog(context: Context) : FSBaseDialog(context) {

    private lateinit var binding: DialogTitleBinding

    override fun rootView(): View {
        binding = DialogTitleBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // The text is hard-coded Chinese rather than a string resource, so it is not switched with
        // the app's language.
        binding.content.text = "预估值算法：\n" +
                "1.周同比预估值\n" +
                "（1）取该物料上周同期的打单量作为预估值。如今日是周一，则预估值取上周一该物料的打单量。\n" +
                "（2）若遇到上周同期该物料无数据的情况，则取近7天内有打单数据的日均值。\n" +
                "（3）若此物料为新增的物料，无历史打单量，则返回暂无预估值的提示\n" +
                "\n" +
                "2.近N天日均打单量\n" +
                "（1）取该物料近N天（不包括今天）的打单量作为预估值。\n" +
                "（2）若遇到指定期间内该物料无数据的情况则返回暂无预估值的提示\n" +
                "\n" +
                "3.节假日年同比预估值\n" +
                "（1）遇到节假日，则会优先取去年此物料的打单量作为预估值展示。\n" +
                "（2）如果在节假日遇到去年同期无打单数据的情况，则依然按原算法展示预估值\n" +
                "（3）元旦、除夕、春节、情人节、元宵节、妇女节、劳动节、儿童节、七夕节、端午节、中秋节、教师节、国庆节、圣诞节\n" +
                "\n" +
                "4.预估值四舍五入取整"
        // This button is the only control wired up here.
        binding.btn0.setOnClickListener { dismiss() }
    }
}
