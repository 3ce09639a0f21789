/*
 * Lists the goods names of SearchCustomNameEntity items as plain text rows. Every name view shares
 * one OnClickListener and carries its name as the view tag, so the listener reads the tapped name
 * from the view's tag rather than from a position. setList refills the constructor's list in place
 * and redraws all rows.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.SearchCustomNameEntity

/**
 * @ClassName SearchCustomNameAdapter
 */
class SearchCustomNameAdapter(
    val context: Context,
    val list: MutableList<SearchCustomNameEntity>,
    val listener: View.OnClickListener
) : RecyclerView.Adapter<SearchCustomNameAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates with the adapter's own context rather than the parent's, so the item is styled
        // by the context given at construction.
        val root = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false)
        return MyViewHolder(root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = list[position]
        holder.tvName.text = entity.goodsName
        // The tag is the only way the shared listener can tell which name was tapped. It is reset
        // on each bind, so a recycled view never reports a stale name.
        holder.tvName.tag = entity.goodsName
        holder.tvName.setOnClickListener(listener)
    }

    fun setList(list: List<SearchCustomNameEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }


}
