/*
 * Asks the user to confirm deleting one employee and, once confirmed, sends the delete request.
 * rootView inflates the layout and wires the buttons through initView. setEmployees swaps in
 * another employee and runs initView again, so it needs rootView to have run first, because
 * binding is lateinit.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.view.View

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogEmployeeBinding
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.http.CommonApiRequestHttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteEmployeeDialog(context: Context, var employee: Employee) : FSBaseDialog(context) {
    private lateinit var binding: DialogEmployeeBinding
    override fun rootView(): View {
        binding = DialogEmployeeBinding.inflate(layoutInflater)
        initView()
        return binding.root

    }

    private fun initView() {
        // The prompt is the localized question, then the employee's userName, then a question
        // mark.
        binding.tvContent.text = context.getString(R.string.whether_to_delete) + employee.userName+"?"

        binding.btn0.setOnClickListener(onClickListener)
        binding.btn1.setOnClickListener(onClickListener)
    }

    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v ->
            when (v.id) {
                // btn0 only closes the dialog, while btn1 deletes and then closes it.
                R.id.btn0 -> {
                    dismiss()
                }
                R.id.btn1 -> {
                    // The request runs on the IO dispatcher, and the dialog is dismissed only
                    // after deleteEmployee returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        CommonApiRequestHttp.deleteEmployee(employee)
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
