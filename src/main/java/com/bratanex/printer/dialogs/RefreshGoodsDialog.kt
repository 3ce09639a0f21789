/*
 * Shows a refresh dialog that the back key and outside touches cannot close; only
 * btnBackgroundRefresh dismisses it.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.databinding.DialogRefreshGoodsBinding

/**
 * 刷新物料弹框
 */
class RefreshGoodsDialog(context: Context) : FSBaseDialog(context) {

    /**
     * Inflated lazily, on first access in rootView.
     */
    private val binding: DialogRefreshGoodsBinding by lazy {
        DialogRefreshGoodsBinding.inflate(layoutInflater)
    }

    override fun rootView(): View {
        initView()
        return binding.root
    }

    fun initView() {
        this.setCanceledOnTouchOutside(false)
        binding.btnBackgroundRefresh.setOnClickListener {
            dismiss()
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {

    }
}
