/*
 * Confirms switching one employee between the "ENABLE" and "DISABLE" states and sends the change.
 * initView picks the prompt from the current state. The btn1 handler flips the state and calls
 * setEnableEmployee. On success it saves the employee through EmployeeDb, and on failure it
 * restores the old state. It then posts an EmployeeEven and dismisses. setEmployees, like
 * rootView, calls initView, so it needs the binding to exist already.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogEmployeeBinding
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.event.EmployeeEven
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.http.CommonApiRequestHttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnableEmployeeDialog(context: Context, var employee: Employee) : FSBaseDialog(context) {
    private lateinit var binding: DialogEmployeeBinding
    override fun rootView(): View {
        binding = DialogEmployeeBinding.inflate(layoutInflater)
        initView()
        return binding.root

    }

    private fun initView() {
        // Only the exact string "ENABLE" counts as enabled; any other state, including an empty
        // one, gets the enable prompt.
        val isEnable = employee.state=="ENABLE"
        if (isEnable){
            binding.tvContent.text = context.getString(R.string.whether_to_disable) + employee.userName+"?"
        }else{
            binding.tvContent.text = context.getString(R.string.whether_it_is_enabled) + employee.userName+"？"
        }

        // The same listener serves both buttons and tells them apart by view id.
        binding.btn0.setOnClickListener(onClickListener)
        binding.btn1.setOnClickListener(onClickListener)
    }

    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                R.id.btn0 -> {
                    dismiss()
                }
                R.id.btn1 -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The state is flipped on the passed employee object before the request.
                        // It is restored when setEnableEmployee returns false.
                        val previousState = employee.state
                        if (employee.state == "ENABLE"){
                            employee.state = "DISABLE"
                        }else{
                            employee.state = "ENABLE"
                        }
                        // Only a true result is stored locally. The EmployeeEven below is posted
                        // whether the request succeeded or not, so listeners see the restored
                        // state after a failure.
                        if (CommonApiRequestHttp.setEnableEmployee(employee)){
                            EmployeeDb.saveOrUpdate(employee)
                        }else{
                            employee.state = previousState
                        }
                        MyEventBus.getPageScopeInstance().post(EmployeeEven())
                        dismiss()
                    }
                }
            }
        }

    fun setEmployees(employee: Employee) {
        this.employee = employee
        initView()
    }
}
