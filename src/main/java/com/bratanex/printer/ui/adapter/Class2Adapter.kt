/*
 * Draws class chips whose look follows each entity's isSelect flag: selected chips get a filled
 * green background with white text, and others go back to the look the layout inflated. The holder
 * saves that inflated look once, and onBindViewHolder either paints over it or restores it.
 * getItemCount caps the rows at one, so at most the first entity is shown.
 */
package com.bratanex.printer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.GoodsEntity
import kotlin.math.min

class Class2Adapter(
    val context: Context, val list: MutableList<GoodsEntity>,
    val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<Class2Adapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_class2, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        // mutate gives this view its own drawable, so setting the color does not change other
        // views sharing the same background state; the cast requires the background to be a
        // GradientDrawable.
        val background = holder.tvName.background.mutate() as GradientDrawable
        holder.tvName.text = item.name
        if (item.isSelect) {
            background.setColor(Color.parseColor("#2cbd87"))
            holder.tvName.setTextColor(Color.WHITE)
            holder.root.setBackgroundColor(Color.TRANSPARENT)
        } else {
            holder.tvName.background = holder.defaultNameBackground?.newDrawable()
            holder.tvName.setTextColor(holder.defaultTextColors)
            holder.root.background = holder.defaultRootBackground
        }
    }

    override fun getItemCount(): Int {
        return min(1, list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<GoodsEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val root: View = view.findViewById(R.id.cl_root)
        val defaultTextColors: ColorStateList = tvName.textColors
        /**
         * Saved from the freshly inflated view before any binding changes it, so newDrawable later
         * rebuilds the original background.
         */
        val defaultNameBackground: Drawable.ConstantState? = tvName.background.constantState
        val defaultRootBackground: Drawable? = root.background
    }
}
