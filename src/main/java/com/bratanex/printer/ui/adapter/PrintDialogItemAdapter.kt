/*
 * Lists employees for choosing the person who prints, with at most one checked at a time. The
 * check flag lives on each Employee and is written back through EmployeeDb whenever it changes.
 * nameEntity holds the employee that is currently checked, or null, and is seeded from the
 * incoming list. The click listener is always attached; it updates flags, refreshes rows, calls
 * the caller's listener and then saves.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee

//打印页面列表-打印人
class PrintDialogItemAdapter(val context: Context, var list:List<Employee>, val onClickListener:View.OnClickListener):RecyclerView.Adapter<PrintDialogItemAdapter.MyHolder>() {
    /**
     * The owner can read this field to get the current choice; it is null when nothing is checked.
     */
    var nameEntity: Employee? = null
    init {
        // If the list arrives with several employees checked, the last of them becomes nameEntity.
        for (employee in list) {
            if (employee.isCheck) nameEntity = employee
        }
    }
    class MyHolder(view: View):RecyclerView.ViewHolder(view){
        val root: ConstraintLayout = view.findViewById(R.id.cl_root)
        val name: TextView = view.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_print_dialog,parent,false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val entity = list[position]
        if (entity.isCheck) {
            holder.root.isSelected = true
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.app_common_white))
        } else {
            holder.root.isSelected = false
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.app_print_text_secondary))
        }
        // The row shows userName; the check state only changes the background and text color.
        holder.name.text = entity.userName

        //设置点击事件
        holder.root.setOnClickListener{
            // Each employee unchecked here is saved at once, so the stored flags match the screen.
            for ((i, employee) in list.withIndex()) {
                if (employee.isCheck) {
                    if (employee != entity) {//选中了其他项时，取消其选中
                        employee.isCheck = false
                        notifyItemChanged(i)
                        //保存到数据库
                        EmployeeDb.saveOrUpdate(employee)
                    }
                }
            }
            // This toggles, so tapping the checked employee unchecks it and sets nameEntity to
            // null.
            entity.isCheck = !entity.isCheck
            if (entity.isCheck) {
                nameEntity = entity
            } else {
                nameEntity = null
            }
            it.isSelected = entity.isCheck
            notifyItemChanged(position)
            // The listener runs after nameEntity is updated but before the clicked employee is
            // saved.
            onClickListener.onClick(it)
            EmployeeDb.saveOrUpdate(entity)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
