/*
 * Shows batch choices in the print dialog, where at most one row can be selected. A selected row
 * gets the selected background, white text and a visible available-amount line. Clicks are wired
 * only when NextPrintEvent.recordUuid is null. A click clears any other selection, toggles this
 * row, tags the view with its entity and then hands the view to the caller's listener.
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
import com.bratanex.printer.entity.ui.PrintBatchItemEntity
import com.bratanex.printer.ui.warningcenter.NextPrintEvent

//打印页面列表-批号设置
class PrintBatchItemAdapter(val context: Context, var list:List<PrintBatchItemEntity>, val onClickListener: View.OnClickListener):RecyclerView.Adapter<PrintBatchItemAdapter.MyHolder>() {

    class MyHolder(view: View): RecyclerView.ViewHolder(view){
        val root: ConstraintLayout = view.findViewById(R.id.cl_root)
        val text1: TextView = view.findViewById(R.id.tv_text1)
        val text2: TextView = view.findViewById(R.id.tv_text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_batch_dialog,parent,false)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val entity = list[position]
        // The selection state lives in the entity and not in the holder, so every bind redraws it
        // from isSelected.
        if (entity.isSelected) {
            holder.root.isSelected = true
            holder.text1.setTextColor(ContextCompat.getColor(context, R.color.app_common_white))
            holder.text2.visibility = View.VISIBLE
        } else {
            holder.root.isSelected = false
            holder.text1.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            holder.text2.visibility = View.GONE
        }
        holder.text1.text = entity.text1
        // The available_amount string is a format pattern filled with entity.number.
        holder.text2.text = String.format(context.getString(R.string.available_amount), entity.number)

        //设置点击事件
        if(NextPrintEvent.recordUuid==null){//批量打印/或者不是重新打印模式下，才可以选择
            holder.root.setOnClickListener {
                // The scan runs over the whole list, so only the clicked row can still be selected
                // afterwards.
                for ((i, item) in list.withIndex()) {
                    if (item.isSelected) {
                        if (item != entity) {//选中了其他项时，取消其选中
                            item.isSelected = false
                            notifyItemChanged(i)
                        }
                    }
                }

                // This toggles, so clicking the row that is already selected leaves nothing
                // selected.
                entity.isSelected = !entity.isSelected
                it.isSelected = entity.isSelected
                // position is the one captured at bind time, so a list changed without rebinding
                // would refresh the wrong row.
                notifyItemChanged(position)
                // The tag is set before onClick so the listener can read the chosen entity from
                // the view.
                it.tag = entity
                onClickListener.onClick(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
