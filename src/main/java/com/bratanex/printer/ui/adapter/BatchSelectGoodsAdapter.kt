/*
 * Binds goods rows for batch selection: a tap flips an item's check mark unless it is in print
 * status, and every tap is forwarded to the shared listener with the GoodsEntity in the view tag.
 * Rows that hold goods can also open a print dialog on long press through the event bus, while
 * rows without goods only forward taps.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.View
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.ShowPrintDialogEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.ClickUtils.clickWithTrigger

open class BatchSelectGoodsAdapter(
    context: Context, list: MutableList<GoodsEntity>, onClickListener: View.OnClickListener
) : AbstractGoodsAdapter(context, list, onClickListener) {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val goodsEntity = list[position]
        val goods = goodsEntity.goods

        if (goods != null) {
            if (goodsEntity.isSelect) {
                holder.selected.visibility = View.VISIBLE
            } else {
                holder.selected.visibility = View.GONE
            }

            holder.bgGoods.clickWithTrigger {
                //非打印状态
                if (!goodsEntity.isPrintStatus) {
                    goodsEntity.isSelect = !goodsEntity.isSelect
                    // Only this row is redrawn, so the check overlay follows the flipped isSelect
                    // flag.
                    notifyItemChanged(position)
                }
                it.tag = goodsEntity
                onClickListener.onClick(it)
            }

            // The long press is attached only when estimateDetailPop is 0; returning true marks
            // the long press as consumed.
            if (AppConfig.estimateDetailPop == 0) {
                holder.bgGoods.setOnLongClickListener {
                    goodsEntity.goods?.let { currentGoods ->
                        MyEventBus.postEventInTopPage(
                            ShowPrintDialogEvent(currentGoods)
                        )
                    }
                    true
                }
            }
        } else {
            holder.selected.visibility = View.GONE

            holder.bgGoods.setOnLongClickListener(null)

            holder.bgGoods.clickWithTrigger {
                it.tag = goodsEntity
                onClickListener.onClick(it)
            }
        }
    }
}
