/*
 * Shows the print-status options as a single-choice list. Once an item is selected, the user can
 * move the selection but cannot clear it. Rows draw their look from each entity's isSelected flag.
 * Clicks are wired only when NextPrintEvent.recordUuid is null. A click on an unselected row
 * clears the other selections, selects this row, tags the view with its entity and then notifies
 * the caller's listener.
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
import com.bratanex.printer.entity.ui.PrintStatusItemEntity
import com.bratanex.printer.ui.warningcenter.NextPrintEvent

//打印页面列表-状态设置
class PrintStatusItemAdapter(val context: Context, var list:List<PrintStatusItemEntity>, val onClickListener: View.OnClickListener):RecyclerView.Adapter<PrintStatusItemAdapter.MyHolder>() {
    class MyHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder(view){
        val root: ConstraintLayout = view.findViewById(R.id.cl_root)
        val text1: TextView = view.findViewById(R.id.tv_text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_status_dialog,parent,false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val entity = list[position]
        if (entity.isSelected) {
            holder.root.isSelected = true
            holder.text1.setTextColor(ContextCompat.getColor(context, R.color.app_common_white))
        } else {
            holder.root.isSelected = false
            holder.text1.setTextColor(ContextCompat.getColor(context, R.color.app_print_text_secondary))
        }
        // The literal "默认状态" in text1 is replaced with the localized default_state string; all
        // other text is shown as it is.
        holder.text1.text = entity.text1.replace("默认状态", context.getString(R.string.default_state))

        //设置点击事件
        if(NextPrintEvent.recordUuid==null){//这个只有重新打印模式下不可选择，其他情况可选择
            holder.root.setOnClickListener {
                // Returning early means a tap on the selected row changes nothing and never
                // reaches the listener.
                if (entity.isSelected) //点击了本来就是选中的选项
                    return@setOnClickListener
                else {
                    // Every other selected item is cleared and redrawn, so at most one selection
                    // remains.
                    for ((i, item) in list.withIndex()) {
                        if (item.isSelected) {
                            if (item != entity) {//选中了其他项时，取消其选中
                                item.isSelected = false
                                notifyItemChanged(i)
                            }
                        }
                    }

                    // This branch runs only for an unselected entity, so this toggle always sets
                    // it to selected.
                    entity.isSelected = !entity.isSelected
                    it.isSelected = entity.isSelected
                    notifyItemChanged(position)
                    // The tag gives the listener the chosen PrintStatusItemEntity.
                    it.tag = entity
                    onClickListener.onClick(it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
