/*
 * Shows one row per GoodsDetailEntity with its type, its name joined to its count, its print time
 * and up to three status blocks (unhandled, used, scrap) built from the entity's status list. A
 * tap on the row hands the entity to the ScheduleClickCallback given at construction. setList
 * refills the list that was passed in, in place, so the caller's list and the adapter's list stay
 * the same object. Each bind first hides all three status blocks and then shows only the ones that
 * have a matching status entry, because a recycled holder keeps the visibility it had for an
 * earlier row.
 */
package com.bratanex.printer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ItemGoodsDetailBinding
import com.bratanex.printer.entity.ui.GoodsDetailEntity

/**
 * @ClassName ScheduleAdapter
 * @Description 食材详情
 */
class ScheduleAdapter(
    val context: Context,
    val list: MutableList<GoodsDetailEntity>,
    private val onScheduleClickCallback: ScheduleClickCallback
) :
    RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    var layoutInflater: LayoutInflater? = null


    /**
     * Clears and refills the constructor's list object instead of swapping the reference, then
     * redraws every row. The argument must be a different list object, because clearing first
     * would also empty it before it is copied.
     */
    fun setList(list: List<GoodsDetailEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            ItemGoodsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val goodsDetailEntity = list[position]
        val status = goodsDetailEntity.status
        holder.binding.tvType.text = goodsDetailEntity.type
        // There is no space around the "x": name "Milk" with number 3 shows "Milkx3".
        holder.binding.tvGoodsName.text = goodsDetailEntity.name + "x" + goodsDetailEntity.number
        holder.binding.tvPrintTime.text = goodsDetailEntity.printTime
        // Must run before the loop. Otherwise a recycled row would keep blocks from the previous
        // entity that this entity does not have.
        hideAll(holder)
        // With an empty status list, only type, name and time are shown and all three blocks stay
        // hidden.
        if (status.size > 0) {
            // Status values other than 0, 1 or 2 show nothing. If two entries share a status, the
            // later one overwrites the earlier one's text in the same block.
            for (statusEntity in status) {
                when (statusEntity.status) {
                    0 -> {
                        holder.binding.tvNumberUnHandle.visibility = View.VISIBLE
                        // The unit is appended in brackets only when unitName is non-empty: number
                        // 5 with unit "kg" gives "5(kg)", and an empty or null unit gives "5".
                        val unit =
                            if (TextUtils.isEmpty(statusEntity.unitName)) "" else "(" + statusEntity.unitName + ")"
                        holder.binding.tvNumberUnHandle.text =
                            statusEntity.number.toString() + unit
                        holder.binding.llStateUnHandle.visibility = View.VISIBLE
                        holder.binding.tvStateUnHandle.text =
                            context.getString(R.string.not_processed)
                    }
                    1 -> {
                        holder.binding.tvNumberUesed.visibility = View.VISIBLE
                        val unit =
                            if (TextUtils.isEmpty(statusEntity.unitName)) "" else "(" + statusEntity.unitName + ")"
                        holder.binding.tvNumberUesed.text = statusEntity.number.toString() + unit
                        holder.binding.llStateUesed.visibility = View.VISIBLE
                        holder.binding.tvStateUesed.text = context.getString(R.string.use_up)
                    }
                    2 -> {
                        holder.binding.tvNumberScrap.visibility = View.VISIBLE
                        val unit =
                            if (TextUtils.isEmpty(statusEntity.unitName)) "" else "(" + statusEntity.unitName + ")"
                        holder.binding.tvNumberScrap.text = statusEntity.number.toString() + unit
                        holder.binding.llStateScrap.visibility = View.VISIBLE
                        holder.binding.tvStaterScrap.text = context.getString(R.string.scrap)
                    }
                }
            }
        }
        // The listener is replaced on every bind, so a recycled view always reports the entity it
        // currently shows.
        holder.binding.clGood.setOnClickListener {
            onScheduleClickCallback.onScheduleClickCallback(goodsDetailEntity)
        }
    }

    /**
     * Puts the number text and state layout of all three status blocks back to GONE, so each bind
     * starts from the same blank state.
     */
    private fun hideAll(itemViewHolder: ScheduleViewHolder) {
        hideUes(itemViewHolder)
        hideUnHandle(itemViewHolder)
        hideScrap(itemViewHolder)
    }

    private fun hideUnHandle(itemViewHolder: ScheduleViewHolder) {
        itemViewHolder.binding.tvNumberUnHandle.visibility = View.GONE
        itemViewHolder.binding.llStateUnHandle.visibility = View.GONE
    }

    private fun hideUes(itemViewHolder: ScheduleViewHolder) {
        itemViewHolder.binding.tvNumberUesed.visibility = View.GONE
        itemViewHolder.binding.llStateUesed.visibility = View.GONE
    }

    private fun hideScrap(itemViewHolder: ScheduleViewHolder) {
        itemViewHolder.binding.tvNumberScrap.visibility = View.GONE
        itemViewHolder.binding.llStateScrap.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Keeps the generated binding so binds can reach the item's views directly.
     */
    class ScheduleViewHolder(val binding: ItemGoodsDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the screen that owns the list to react to a tapped goods row.
     */
    interface ScheduleClickCallback {
        fun onScheduleClickCallback(goodsDetailEntity: GoodsDetailEntity)
    }
}
