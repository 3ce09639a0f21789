/*
 * Lets the user pick a theme mode: 0 for system, 1 for light, 2 for dark. Each choice is stored in
 * AppConfig.themeMode and then restarts the app through AppUtils.restartApp. initView checks the
 * radio button that matches the stored mode.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogThemeSettingBinding
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.AppUtils

/**
 * 设置主题
 */
open class ThemeSettingDialog(context: Context) : FSBaseDialog(context) {

    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.v_close -> {
                dismiss()
            }

            // The mode is written before restartApp, so the value is already set when the restart
            // begins.
            R.id.rb_system -> {
                AppConfig.themeMode = 0
                AppUtils.restartApp(context)
            }

            R.id.rb_light -> {
                AppConfig.themeMode = 1
                AppUtils.restartApp(context)
            }

            R.id.rb_dark -> {
                AppConfig.themeMode = 2
                AppUtils.restartApp(context)
            }
        }
    }

    override fun rootView(): View {
        binding = DialogThemeSettingBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbSystem.setOnClickListener(onClickListener)
        binding.rbLight.setOnClickListener(onClickListener)
        binding.rbDark.setOnClickListener(onClickListener)

        // A stored value outside 0 to 2 leaves no option checked.
        when (AppConfig.themeMode) {
            0 -> binding.rbSystem.isChecked = true
            1 -> binding.rbLight.isChecked = true
            2 -> binding.rbDark.isChecked = true
        }

        setCancelable(true) // 设置点击返回键可以取消显示
        setCanceledOnTouchOutside(true) // 设置点击弹窗外部区域可以取消显示
    }

    /**
     * Assigned in rootView before initView uses it.
     */
    lateinit var binding: DialogThemeSettingBinding
}
