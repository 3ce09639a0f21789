/*
 * Shows a two-level category list as one flat RecyclerView list, drawing group rows and indented
 * child rows from the same GoodsEntity list. setList builds that flat list by placing each
 * unfolded entry's non-null children right after it. getItemViewType picks the row layout from
 * whether an entry's classes is null. Each bind paints the selection state from isSelect. On a
 * click, the adapter stores the bound entity in the view's tag and then hands the view to the
 * single listener passed in, so the caller learns from the tag which entry was tapped.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.other.AppConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class ClassAdapter(
    val context: Context,
    val list: MutableList<GoodsEntity>,
    val onClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; group rows
     * inflate item_class and child rows inflate item_class2.
     */
    private val GROUP = 1

    private val CHILD = 2
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == GROUP) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false)
            GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_class2, parent, false)
            ChildViewHolder(view)
        }
    }

    /**
     * Rows are recycled, so each branch sets every visual property it touches in both the selected
     * and unselected case; otherwise a reused view could keep a previous row's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = list[position]
        if (holder is ChildViewHolder) {
            // Vertical padding is 15dp at top and bottom, converted to pixels through
            // AutoSizeUtils on every bind.
            holder.root.setPadding(
                0,
                AutoSizeUtils.dp2px(context, 15f),
                0,
                AutoSizeUtils.dp2px(context, 15f)
            )
            holder.name.setBackgroundColor(Color.TRANSPARENT)
            if (entity.isSelect) {
                holder.name.setTextColor(Color.WHITE)
            } else {
                holder.name.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_secondary_class_text_bg
                    )
                )
            }
            holder.name.setText(entity.name)
            holder.name.gravity = Gravity.LEFT
            // The 58dp left padding indents child names under their group row.
            holder.name.setPadding(
                AutoSizeUtils.dp2px(context, 58f),
                AutoSizeUtils.dp2px(context, 8f),
                AutoSizeUtils.dp2px(context, 8f),
                AutoSizeUtils.dp2px(context, 8f)
            )
            // One listener serves both the row and its text, so a tap on either reports the same
            // entity through the tag.
            val listener = View.OnClickListener {
                it.tag = entity
                onClickListener.onClick(it)
            }
            holder.root.setOnClickListener(listener)
            holder.name.setOnClickListener(listener)

        }
        if (holder is GroupViewHolder) {
            if (entity.isSelect) {
                // In the dark theme a selected group shows the side triangle, and otherwise it
                // shows the vSelected view; both stay hidden when the group is not selected.
                if (AppConfig.isDarkTheme(context)) {

                    holder.ivSideTriangle.visibility = View.VISIBLE
                    holder.vSelected.visibility = View.INVISIBLE
                } else {
                    holder.ivSideTriangle.visibility = View.INVISIBLE
                    holder.vSelected.visibility = View.VISIBLE
                }
                // The fake bold is set in both branches because the paint belongs to the recycled
                // TextView.
                holder.name.paint.isFakeBoldText = true
                holder.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_home_class_selected_bg
                    )
                )


            } else {
                holder.vSelected.visibility = View.INVISIBLE
                holder.ivSideTriangle.visibility = View.INVISIBLE
                holder.name.paint.isFakeBoldText = false
                holder.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_home_class_bg
                    )
                )


            }
            holder.name.text = entity.name
            holder.root.setOnClickListener {
                it.tag = entity
                onClickListener.onClick(it)
            }
        }

    }

    /**
     * An entry with null classes is drawn as a child row, and any other entry as a group row.
     */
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
     * Example: [A unfolded with children a1, null, a2; B folded with child b1] becomes [A, a1, a2,
     * B]. Children are taken only one level deep, because unfold is read only on the entries
     * passed in. The whole list is replaced and redrawn with notifyDataSetChanged.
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
        val vSelected: View = view.findViewById(R.id.v_selected)
        val name: TextView = view.findViewById(R.id.tv_name)
        val root: View = view.findViewById(R.id.root_layout)
        val ivSideTriangle: ImageView = view.findViewById(R.id.iv_side_triangle)

    }

    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val root: ConstraintLayout = view.findViewById(R.id.cl_root)

    }

}
