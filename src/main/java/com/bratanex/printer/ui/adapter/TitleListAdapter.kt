/*
 * Shows a strip of title tabs from TitleListEntity items with a single selection. The selected tab
 * shows its marker view and bold text, and any tab whose number is above zero shows a count badge.
 * lastPosition holds the index of the selected tab. A click on another tab clears the old entity's
 * select flag, sets the new one, redraws both, stores the index in the clicked view's tag and then
 * calls the optional listener. The select flags are written straight into the entities of the
 * caller's list. Because lastPosition starts at 0, setLastPosition must be called when the first
 * selected tab is not index 0.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.TitleListEntity
import com.bratanex.printer.other.AppConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * @ClassName TitleListAdapter
 */
class TitleListAdapter(
    val context: Context,
    val list: List<TitleListEntity>,
    val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<TitleListAdapter.MyHolder>() {

    private var lastPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_title_list, parent, false)
        val holder = MyHolder(root)

        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, each tab gets a fixed width of 159dp, converted to pixels by
            // AutoSizeUtils. In portrait, the width from the layout is kept.
            holder.root.layoutParams.width = AutoSizeUtils.dp2px(context, 159f)
        }

        return holder
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // Reads the holder's adapter position instead of the position argument, and uses that same
        // index for the entity.
        val currentPosition = holder.adapterPosition

        val entity = list[currentPosition]
        holder.tvName.text = entity.name

        if (entity.select) {
            holder.vSelect.visibility = View.VISIBLE
            holder.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // The text colour is only set under the dark theme. Under the light theme, the colour
            // stays as the layout defines it.
            if (AppConfig.isDarkTheme(context))
                holder.tvName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_warning_center_title_name_selected
                    )
                )
        } else {
            if (AppConfig.isDarkTheme(context))
                holder.tvName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_warning_center_title_name
                    )
                )

            holder.vSelect.visibility = View.GONE
            holder.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }

        // A count of zero or less hides the badge. A positive count shows it as plain digits, for
        // example 7 shows "7".
        if (entity.number > 0) {
            holder.tvRed.visibility = View.VISIBLE
            holder.tvRed.text = "${entity.number}"
        } else {
            holder.tvRed.visibility = View.GONE
        }

        holder.root.setOnClickListener {
            // Tapping the tab that is already selected changes nothing and does not call the
            // listener.
            if (lastPosition == holder.adapterPosition) {
                return@setOnClickListener
            }
            // The old tab is cleared and redrawn before the new one is marked, so exactly one
            // entity is flagged. This holds only if lastPosition really points at the selected
            // entity.
            list[lastPosition].select = false
            notifyItemChanged(lastPosition)
            list[holder.adapterPosition].select = true
            // The listener receives the tapped index as an Int tag on the clicked view.
            it.tag = holder.adapterPosition
            lastPosition = holder.adapterPosition

            notifyItemChanged(holder.adapterPosition)
            onClickListener?.onClick(it)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 设置上一个选中的位置
     */
    fun setLastPosition(lastPosition: Int) {
        // The value must be the index of the entity whose select flag is true. Otherwise the next
        // click clears the wrong entity and two tabs end up drawn as selected.
        this.lastPosition = lastPosition
    }

    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view.findViewById(R.id.root_layout)
        val tvName: TextView = view.findViewById(R.id.tv_title_name)
        val vSelect: View = view.findViewById(R.id.v_selected)
        val tvRed: TextView = view.findViewById(R.id.tv_red)
    }
}
