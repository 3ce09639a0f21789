/*
 * Draws a vertical timeline of GoodsDetailStateMoreEntity entries. Each row shows a time, a number
 * and a state label whose text and background drawable are picked from the entry's status. The
 * connector line above the first row and below the last row is hidden, so the line starts and ends
 * at the outer dots. setList replaces the contents of the constructor's list in place and rebinds
 * every row.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ItemUseDetailBinding
import com.bratanex.printer.entity.ui.GoodsDetailStateMoreEntity

/**
 * @ClassName ScheduleDetailAdapter
 * @Description 时间轴
 */
class ScheduleDetailAdapter(
    val context: Context,
    val list: MutableList<GoodsDetailStateMoreEntity>
) :
    RecyclerView.Adapter<ScheduleDetailAdapter.ScheduleDetailViewHolder>() {

    var layoutInflater: LayoutInflater? = null


    fun setList(list: List<GoodsDetailStateMoreEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleDetailViewHolder {
        layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemUseDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScheduleDetailViewHolder, position: Int) {
        val entity = list[position]
        // The first row drops its top connector. A one-item list hides both connectors, because
        // that row is first and last at once.
        if (position == 0) {
            holder.binding.vLineVT.visibility = View.GONE
        } else {
            holder.binding.vLineVT.visibility = View.VISIBLE
        }
        // This check uses the size at bind time. The notifyDataSetChanged in setList rebinds every
        // row, so a row that used to be last gets its bottom line back.
        if (position == list.size - 1) {
            holder.binding.vLineVB.visibility = View.GONE
        } else {
            holder.binding.vLineVB.visibility = View.VISIBLE
        }
        holder.binding.tvUseTime.text = entity.time
        // Status 1 gives the use_up text on the green shape, 2 gives scrap on the red shape, and
        // any other value, 0 included, falls back to not_processed on the blue shape.
        when (entity.status) {
            1 -> {
                holder.binding.tvUseState.text = context.getString(R.string.use_up)
                holder.binding.tvUseState.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_green)
            }
            2 -> {
                holder.binding.tvUseState.text = context.getString(R.string.scrap)
                holder.binding.tvUseState.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_red)
            }
            else -> {
                holder.binding.tvUseState.text = context.getString(R.string.not_processed)
                holder.binding.tvUseState.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_blue)
            }
        }
        // Shows the bare number, with no unit, unlike the bracketed unit in the goods list.
        holder.binding.tvUseNumber.text = entity.number.toString()
    }


    override fun getItemCount(): Int {
        return list.size
    }

    class ScheduleDetailViewHolder(val binding: ItemUseDetailBinding) :
        RecyclerView.ViewHolder(binding.root)


}
