/*
 * Lets the user choose which employee actions need the employee password, and change that
 * password. Each of four switches maps a digit from 1 to 4 to an action, and the enabled digits
 * are kept as a string in AppConfig.passwordVerification; EmployeeFragment checks digit 1 before
 * opening the add form. Once a password has been set, any switch change is held back until that
 * password is confirmed.
 */
package com.bratanex.printer.ui.employee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bratanex.printer.databinding.FragmentEmployeeSettingBinding
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.PasswordUtils
import timber.log.Timber
import vn.luongvo.widget.iosswitchview.SwitchView

private const val TAG = "员工管理设置页"

class EmployeeSettingFragment : FSBaseFragment() {

    private var _binding: com.bratanex.printer.databinding.FragmentEmployeeSettingBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEmployeeSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        binding?.apply {
            Timber.tag(TAG).i("密码验证开关:${AppConfig.passwordVerification}")
            // The number passed here is the digit this switch appends to or removes from
            // AppConfig.passwordVerification.
            initSwitchView(1, svAddEmployee)
            initSwitchView(2, svEditEmployee)
            initSwitchView(3, svDisableEmployee)
            initSwitchView(4, svDeleteEmployee)
            //修改密码
            clEditPassword.setOnClickListener {
                context?.apply { PasswordUtils.editPassword(this) }
            }
        }
    }

    /**
     * Starts the switch from the stored setting, then edits the digit string on each toggle: with
     * "13" stored, turning on 2 gives "132" and turning off 1 gives "32".
     */
    private fun initSwitchView(num: Int, view: SwitchView) {
        view.isChecked = AppConfig.hasPasswordVerification(num)
        view.setOnCheckedChangeListener { _, isChecked ->
            if (AppConfig.employeePassword.isEmpty()) {
                if (isChecked) {
                    AppConfig.passwordVerification += num
                } else {
                    AppConfig.passwordVerification =
                        AppConfig.passwordVerification.replace(num.toString(), "")
                }
            } else {
                // Puts the switch back to its old state until the password is confirmed; if
                // onSuccess never fires, the setting and the switch stay as they were.
                view.isChecked = !isChecked
                context?.apply {
                    PasswordUtils.checkPassword(this, object : PasswordUtils.PasswordConfirmListener {
                        override fun onSuccess() {
                            if (isChecked) {
                                AppConfig.passwordVerification += num
                            } else {
                                AppConfig.passwordVerification =
                                    AppConfig.passwordVerification.replace(num.toString(), "")
                            }
                            // The digit string and the switch move to the requested state only
                            // after success.
                            view.isChecked = isChecked
                        }
                    })
                }
            }
        }
    }
}
