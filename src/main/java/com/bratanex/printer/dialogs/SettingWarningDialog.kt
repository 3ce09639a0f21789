/*
 * Edits the expiring-soon warning setting and two sound switches, writing each click straight to
 * AppConfig. Turning the warning on also calls ExpiringSoonWarningTask.init(). Both warning
 * choices pass the click on to the caller's onClick, but the sound switches do not. initView
 * checks the controls to match the current AppConfig values.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogConflicShowBinding
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.ExpiringSoonWarningTask

import timber.log.Timber

/**
 * 设置警告
 */
class SettingWarningDialog(context: Context, onClick: View.OnClickListener) :
    FSBaseDialog(context) {

    /**
     * One listener serves every control and branches on the view id; a null view or an unknown id
     * does nothing.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.v_close -> {
                dismiss()
            }

            R.id.rb_on -> {
                // The flag is written before the task's init runs. rb_off below only clears the
                // flag and does not touch the task.
                AppConfig.isExpWarning = 1
                ExpiringSoonWarningTask.init()
                onClick.onClick(v)
            }

            R.id.rb_off -> {
                AppConfig.isExpWarning = 0
                onClick.onClick(v)
            }

            R.id.tv_didi->{
                Timber.i("点击了didi声按钮" + binding.tvDidi.isChecked)
                // A CompoundButton toggles before its click listener fires, so isChecked already
                // holds the new state.
                AppConfig.didi=binding.tvDidi.isChecked
            }

            R.id.tv_switch->{
                Timber.i("点击了music声按钮" + binding.tvSwitch.isChecked)
                AppConfig.music=binding.tvSwitch.isChecked
            }
        }
    }

    override fun rootView(): View {
        binding = DialogConflicShowBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.vClose.setOnClickListener(onClickListener)
        binding.rbOn.setOnClickListener(onClickListener)
        binding.rbOff.setOnClickListener(onClickListener)
        binding.tvDidi.visibility= View.VISIBLE
        binding.txDidi.visibility=View.VISIBLE
        binding.tvSwitch.visibility=View.VISIBLE
        binding.txSwitch.visibility=View.VISIBLE
        binding.tvSwitch.setOnClickListener(onClickListener)
        binding.tvDidi.setOnClickListener(onClickListener)

        // 设置标题
        binding.title.text = context.getString(R.string.expiring_active_popup_window)

        // Any value other than 0 or 1 leaves both radio buttons unchecked.
        when (AppConfig.isExpWarning) {
            0 -> binding.rbOff.isChecked = true
            1 -> binding.rbOn.isChecked = true
        }
        binding.tvDidi.isChecked=AppConfig.didi
        binding.tvSwitch.isChecked=AppConfig.music

        setCancelable(true) // 设置点击返回键可以取消显示
        setCanceledOnTouchOutside(true) // 设置点击弹窗外部区域可以取消显示
    }

    /**
     * Assigned in rootView; the click listener reads it, which works because clicks can only
     * arrive once the views exist.
     */
    lateinit var binding: DialogConflicShowBinding
}
