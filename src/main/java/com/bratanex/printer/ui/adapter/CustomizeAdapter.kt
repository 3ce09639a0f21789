/*
 * Lists custom text entries with a select toggle and a delete control on each row, and setList
 * copies the given entries into the adapter's own list. Both controls tag the clicked view with
 * the row's entity and forward it to the one listener. The adapter itself removes nothing when
 * delete is tapped.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.CustomizeContentEntity

class CustomizeAdapter(
    val context: Context,
    val list: MutableList<CustomizeContentEntity>,
    val onClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<CustomizeAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.item_customize, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = list[position]
        holder.content.text = entity.content
        // The icon follows isCheck only at bind time, so after a tap it changes only when the row
        // is bound again.
        if (entity.isCheck) {
            holder.select.setBackgroundResource(R.mipmap.ic_selected)
        } else {
            holder.select.setBackgroundResource(R.mipmap.ic_not_selected)
        }
        holder.select.setOnClickListener {
            // isCheck is flipped before the callback, so the listener sees the new value.
            entity.isCheck = !entity.isCheck
            it.tag = entity
            onClickListener.onClick(it)
        }
        holder.delete.setOnClickListener {
            it.tag = entity
            onClickListener.onClick(it)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replaces the contents and redraws every row with notifyDataSetChanged.
     */
    @Synchronized
    fun setList(list: MutableList<CustomizeContentEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: TextView = view.findViewById(R.id.tx_content)
        val select: View = view.findViewById(R.id.v_select)
        val delete: View = view.findViewById(R.id.v_delete)
    }

}
