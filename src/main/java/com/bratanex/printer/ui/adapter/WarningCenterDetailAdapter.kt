/*
 * Shows warning-center entries as selectable cards, keeping only entries whose titleName is empty,
 * both at construction and in setList. Each bind fills a card from the entry's record and puts the
 * entry into the tag of any clicked view before calling the single shared listener. That listener
 * therefore reads the entry from the view, not from a position.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.utils.TimeUtils
import com.hjq.shape.view.ShapeTextView

class WarningCenterDetailAdapter(
    val context: Context,
    val list: MutableList<WarningCenterEntity>,
    val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<WarningCenterDetailAdapter.MyHolder>() {

    /**
     * Removes every entry with a non-empty titleName from the same list object passed in, so the
     * caller's list shrinks too. Filtering into a separate list first keeps the removal loop from
     * changing the collection it is iterating.
     */
    init {
        list.filter {
            it.titleName.isNotEmpty()
        }.forEach {
            list.remove(it)
        }
    }

    /**
     * Locks on the adapter instance, refills the list with only the empty-titleName entries, then
     * redraws every row.
     */
    @Synchronized
    fun setList(list: List<WarningCenterEntity>) {
        this.list.clear()
        list.filter {
            it.titleName.isEmpty()
        }.forEach {
            this.list.add(it)
        }
        notifyDataSetChanged()
    }

    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clItemRoot: View = view.findViewById(R.id.cl_item_root)
        val clSelect: View = view.findViewById(R.id.cl_select)
        val tvGoodsName: TextView = view.findViewById(R.id.tv_goods_name)
        val tvExpirationStatus: ShapeTextView = view.findViewById(R.id.tv_expiration_status)
        val tvCustomNameTitle: TextView = view.findViewById(R.id.tv_custom_name_title_dt)
        val tvCustomName: TextView = view.findViewById(R.id.tv_custom_name_dt)
        val tvBatchNumber: TextView = view.findViewById(R.id.tv_batch_number)
        val tvStatus: TextView = view.findViewById(R.id.tv_status)
        val tvProducer: TextView = view.findViewById(R.id.tv_producer)
        val tvMakeTime: TextView = view.findViewById(R.id.tv_make_time)
        val tvExpirationTime: TextView = view.findViewById(R.id.tv_expiration_time)
        val tvReprint: TextView = view.findViewById(R.id.tv_reprint)
        val tvUseUp: TextView = view.findViewById(R.id.tv_use_up)
        val tvScrap: TextView = view.findViewById(R.id.tv_scrap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_warning_center_detail,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = list[position]
        val entity = item.record
        holder.clItemRoot.setOnClickListener { v ->
            val clickedPosition = holder.adapterPosition
            // The position is read at click time because rows can move after binding. A row that
            // is being removed reports NO_POSITION, and its click is ignored.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            item.selected = !item.selected
            notifyItemChanged(clickedPosition)
            // The tag is set after the flag flips, so the listener sees the new selected value.
            v.tag = item
            onClickListener?.onClick(v)
        }
        holder.clSelect.visibility = if (item.selected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For example, goodsName "Milk", goodsShowNumber 2 and selectUnitName "pcs" display as
        // "Milk x2pcs".
        holder.tvGoodsName.text = entity.goodsName + " x" + entity.goodsShowNumber + entity.selectUnitName

        // The HTML is parsed and then reduced to plain text, so only its characters show.
        // Color.parseColor throws IllegalArgumentException if textBgColor or textDarkBgColor is
        // not a colour string.
        holder.tvExpirationStatus.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                item.htmlText2,
                Html.FROM_HTML_MODE_COMPACT
            )
                .toString() else Html.fromHtml(item.htmlText2).toString()
        holder.tvExpirationStatus.shapeDrawableBuilder.setSolidColor(Color.parseColor(item.textBgColor))
            .intoBackground()
        holder.tvExpirationStatus.textColorBuilder.setTextColor(Color.parseColor(item.textDarkBgColor))
            .intoTextColor()


        holder.tvCustomName.text = entity.goodsCustomName
        holder.tvBatchNumber.text = entity.serial
        holder.tvStatus.text = entity.materialDetailName
        holder.tvProducer.text = entity.producer
        holder.tvMakeTime.text = TimeUtils.millis2String(entity.printTime)

        // An expTime of 0 falls back to the print time. Otherwise expTime holds seconds, and the
        // 1000L factor makes the product a Long, so 1,700,000,000 becomes 1,700,000,000,000 ms
        // without overflowing Int.
        when (entity.expTime) {
            0 -> {
                holder.tvExpirationTime.text = TimeUtils.millis2String(entity.printTime)
            }
            else -> {
                holder.tvExpirationTime.text =
                    TimeUtils.millis2String(entity.expTime * 1000L)
            }
        }
        // When remind is above 2, the use-up and scrap actions are hidden. At 2 or below, both
        // show and carry the entry in their tag.
        if (entity.remind > 2) {
            holder.tvUseUp.visibility = View.GONE
            holder.tvScrap.visibility = View.GONE
        } else {
            holder.tvUseUp.visibility = View.VISIBLE
            holder.tvScrap.visibility = View.VISIBLE
            holder.tvUseUp.tag = item
            holder.tvUseUp.setOnClickListener(onClickListener)
            holder.tvScrap.tag = item
            holder.tvScrap.setOnClickListener(onClickListener)
        }

        // Reprint is wired on every row, whatever remind is.
        holder.tvReprint.tag = item
        holder.tvReprint.setOnClickListener(onClickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
