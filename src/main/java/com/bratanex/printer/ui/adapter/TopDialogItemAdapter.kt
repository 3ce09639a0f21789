/*
 * Shows TopDialogItemEntity names as a vertical list of choices, with the selection kept only in
 * each entity's select flag and no stored index. A click on an unselected row clears the first
 * selected entity it finds, marks the tapped entity, redraws both rows, puts the entity in the
 * view's tag and calls the optional listener. The selected row gets fixed highlight colours and
 * loses its divider. Other rows use theme colours, and the last row never shows a divider.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ItemTopDialogBinding
import com.bratanex.printer.entity.ui.TopDialogItemEntity

/**
 * @ClassName TopDialogItemAdapter
 */

class TopDialogItemAdapter(
    val context: Context,
    val list: MutableList<TopDialogItemEntity>,
    val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<TopDialogItemAdapter.MyHolder>() {


    fun setList(list: List<TopDialogItemEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemTopDialogBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // The entity is captured here, so the click handler below acts on the entity this holder
        // was bound to.
        val currentPosition = holder.adapterPosition
        val entity = list[currentPosition]

        holder.binding.topItemRootLayout.setOnClickListener {
            // Tapping the selected row changes nothing and does not call the listener.
            if (entity.select) {
                return@setOnClickListener
            }
            // Deselect only the first selected item
            for ((index, item) in list.withIndex()) {
                // Because the loop stops at the first match, any further entities that arrive with
                // select already true keep it. If no entity is selected, nothing is cleared.
                if (item.select) {
                    item.select = false
                    notifyItemChanged(index)
                    break
                }
            }

            entity.select = true
            notifyItemChanged(holder.adapterPosition)
            // The listener gets the entity object itself through the tag, not its position.
            it.tag = entity

            onClickListener?.onClick(it)
        }

        holder.binding.tvName.text = entity.name

        // Hides the divider under the last row only. Every other row shows it unless it is
        // selected.
        if (list.size - 1 == position) {
            holder.binding.vLine.visibility = View.GONE
        } else {
            holder.binding.vLine.visibility = View.VISIBLE
        }

        // This runs after the position check, so a selected row hides its divider wherever it
        // sits. Its colours are literal hex values rather than resources.
        if (entity.select) {
            holder.binding.vLine.visibility = View.GONE
            holder.binding.topItemRootLayout.setBackgroundColor(Color.parseColor("#EBFDEA"))
            holder.binding.tvName.setTextColor(Color.parseColor("#21AA8D"))
        } else {
            // Unselected rows reset both colours to theme resources, because a recycled holder may
            // still carry the highlight from a row that was selected.
            holder.binding.topItemRootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.windowBackground
                )
            )
            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorPrimaryDark
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyHolder(val binding: ItemTopDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
