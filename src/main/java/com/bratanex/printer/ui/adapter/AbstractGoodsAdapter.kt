/*
 * Shared base for goods grids: it holds the goods list, inflates the common goods item layout and
 * caches that layout's child views in a holder, while subclasses supply onBindViewHolder to decide
 * how each row is drawn and clicked. The list object passed in is kept and changed in place by
 * setList, so the caller's list and the adapter's contents are the same object.
 */
package com.bratanex.printer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.GoodsEntity

abstract class AbstractGoodsAdapter(
    val context: Context,
    val list: MutableList<GoodsEntity>,
    val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<AbstractGoodsAdapter.MyViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<GoodsEntity>) {
        // Clearing happens before adding, so passing this adapter's own list instance here would
        // leave it empty.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vIcon: ImageView = view.findViewById(R.id.v_icon)
        val tvName: TextView = view.findViewById(R.id.tv_goods_name)
        val ivCollect: View = view.findViewById(R.id.iv_collect)
        val bgGoods: View = view.findViewById(R.id.bg_goods)
        val tvName2: TextView = view.findViewById(R.id.tv_goods_name2)
        val selected: ConstraintLayout = view.findViewById(R.id.cl_select)
    }
}
