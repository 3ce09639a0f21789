/*
 * Shows a list of names where at most one row is selected at a time. Each row takes its look from
 * the item's isSelected flag. Tapping an unselected row clears every other selected item and
 * selects this one. The adapter then redraws the changed rows and passes the clicked view, tagged
 * with its entity, to the caller's listener. Tapping a row that is already selected does nothing,
 * so a click can never clear the selection.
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
import com.bratanex.printer.entity.ui.UnitPrintItemEntity

class UnitPrintAdapter(
    val context: Context,
    var list: List<UnitPrintItemEntity>,
    val onClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<UnitPrintAdapter.MyHolder>() {


    /**
     * Caches the row's root layout and its text view, both looked up once when the holder is
     * created.
     */
    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: ConstraintLayout = view.findViewById(R.id.cl_root)
        val text1: TextView = view.findViewById(R.id.tv_text1)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_status_dialog, parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val entity = list[position]
        if (entity.isSelected) {
            holder.root.isSelected = true
            holder.text1.setTextColor(ContextCompat.getColor(context, R.color.app_common_white))
        } else {
            holder.root.isSelected = false
            holder.text1.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.textColorPrimaryDark
                )
            )
        }
        holder.text1.text = entity.name
        // The click handler captures this bind's entity and position, so it acts on the item that
        // was bound most recently.
        holder.root.setOnClickListener { view ->
            if (entity.isSelected) {
                return@setOnClickListener
            }
            // Deselects the other items before this one so the single-selection rule holds, and
            // redraws only the rows that changed.
            list.forEachIndexed { index, item ->
                if (item.isSelected && item != entity) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
            // Because already-selected entities returned above, this toggle always turns false
            // into true.
            entity.isSelected = !entity.isSelected
            view.isSelected = entity.isSelected
            notifyItemChanged(position)
            // The tag is set before the listener runs so the listener can read the chosen entity
            // from the view.
            view.tag = entity
            onClickListener.onClick(view)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
