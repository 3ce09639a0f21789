/*
 * Lists categories with a show/hide Switch on each row. setList flattens groups and their unfolded
 * children into one list, and the group or child layout is picked from whether an entry's classes
 * is null. A Switch tap flips the entity's isShow in place, then passes the view, tagged with the
 * entity, to the shared listener. A tap on a group's cl_vie area passes the entity without
 * changing it. Since flattening happens only in setList, a change to unfold shows only after
 * setList runs again.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.GoodsEntity

class ClassShowAdapter(
    val context: Context,
    val list: MutableList<GoodsEntity>,
    val onClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val GROUP = 1

    private val CHILD = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == GROUP) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_show_class, parent, false)
            GroupViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_show_class2, parent, false)
            ChildViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = list[position]
        if (holder is ChildViewHolder) {

            holder.name.text = entity.name
            // isChecked is set from isShow on each bind; because the switch uses a click listener
            // rather than a checked-change listener, this assignment does not report a change.
            holder.switch.isChecked = entity.isShow
            holder.switch.setOnClickListener {
                // isShow is flipped before the callback, so the listener already sees the new
                // value; the switch shows its new state on its own, without a rebind.
                entity.isShow = !entity.isShow
                it.tag = entity
                onClickListener.onClick(it)
            }
        }
        if (holder is GroupViewHolder) {
            // The side image appears only for entries with isList: the drop-down icon when
            // unfolded, the more icon when folded.
            if (entity.isList) {
                holder.img.visibility = View.VISIBLE
                if (entity.unfold) {
                    holder.img.setBackgroundResource(R.mipmap.ic_drop_down)
                } else {
                    holder.img.setBackgroundResource(R.drawable.ic_more)
                }

            } else {
                // INVISIBLE rather than GONE keeps the image's space, so names stay aligned across
                // groups.
                holder.img.visibility = View.INVISIBLE
            }

            holder.name.text = entity.name
            holder.switch.isChecked = entity.isShow
            holder.clVie.setOnClickListener {
                it.tag = entity

                onClickListener.onClick(it)
            }

            holder.switch.setOnClickListener {
                entity.isShow = !entity.isShow
                it.tag = entity

                onClickListener.onClick(it)
            }

        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].classes == null) {
            CHILD
        } else {
            GROUP
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: [A unfolded with a1, null, a2; B folded with b1] becomes [A, a1, a2, B]. Null
     * children are skipped, and the full list is redrawn.
     */
    @Synchronized
    fun setList(list: List<GoodsEntity>) {
        this.list.clear()
        val newList = mutableListOf<GoodsEntity>()
        list.forEach {
            newList.add(it)
            if (it.arrayList.size > 0) {
                if (it.unfold) {
                    it.arrayList.forEach { data ->
                        if (data != null) {
                            newList.add(data)
                        }
                    }
                }
            }

        }
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val root: View = view.findViewById(R.id.root_layout)
        val clVie = view.findViewById<View>(R.id.cl_vie)
        val switch: Switch = view.findViewById(R.id.sw_class)
        val img: ImageView = view.findViewById(R.id.iv_side_triangle)
    }

    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val switch: Switch = view.findViewById(R.id.sw_class2)
    }

}
