/*
 * Lists alarm-clock tasks in cards whose detail section expands and collapses, and shows a record
 * button chosen by the mode passed as type. setList either replaces or appends the tasks, then
 * redraws every row. onBindViewHolder fills the texts, resets the detail section and wires the
 * buttons, and expandOrCollapse toggles that section from the row's own current state. Button taps
 * reach the shared onClickListener with the row position stored in the clicked view's tag.
 */
package com.bratanex.printer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.entity.http.AlarmClock
import net.cachapa.expandablelayout.ExpandableLayout

class AlarmClockTaskAdapter(
    val context: Context,
    val type: Int,
    val list: MutableList<AlarmClock>,
    val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<AlarmClockTaskAdapter.MyViewHolder>() {

    /**
     * With isRefresh false the new page is appended after the current tasks, so 10 held plus 10
     * loaded gives 20 rows; with true only the new tasks remain.
     */
    fun setList(list: List<AlarmClock>, isRefresh: Boolean) {
        if (isRefresh) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_alarm_clock_task, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val task = list[position]
        holder.tvName.text = context.getString(R.string.alarm_clock_name_text, task.name)
        holder.tvTime.text = context.getString(R.string.alarm_clock_time_text, task.clockTime)
        holder.tvTimeOut.text =
            context.getString(R.string.alarm_clock_timeout_text, task.timeoutPeriod)
        holder.tvPrompt.text = context.getString(R.string.alarm_clock_prompt_text, task.hint)

        // Each bound row starts collapsed without animation, so a recycled holder that was
        // expanded for another task does not show this task opened; the label and down arrow are
        // reset to match.
        holder.expandableLayout.collapse(false)
        holder.tvShowDetails.text = context.getString(R.string.show_details)
        holder.ivShowDetails.setImageDrawable(
            ContextCompat.getDrawable(context, R.mipmap.ic_arrow_down_green)
        )
        holder.llShowDetails.setOnClickListener { expandOrCollapse(holder) }

        // Passes the item position to the outer listener via the view tag
        val l = View.OnClickListener {
            it.tag = position
            onClickListener.onClick(it)
        }

        // Type 1 makes only the upload button visible and type 3 only the view button; any other
        // type leaves both buttons as the layout declares them.
        when (type) {
            1 -> {
                holder.tvUploadRecord.visibility = View.VISIBLE
                holder.tvUploadRecord.setOnClickListener(l)
            }
            3 -> {
                holder.tvViewRecord.visibility = View.VISIBLE
                holder.tvViewRecord.setOnClickListener(l)
            }
        }
    }

    /**
     * Reads the current expanded state, animates to the opposite one and swaps the label and arrow
     * so they describe the next action: down arrow for show, up arrow for hide.
     */
    private fun expandOrCollapse(holder: MyViewHolder) {
        if (holder.expandableLayout.isExpanded) {
            holder.expandableLayout.collapse(true)
            holder.tvShowDetails.text = context.getString(R.string.show_details)
            holder.ivShowDetails.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_arrow_down_green
                )
            )
        } else {
            holder.expandableLayout.expand(true)
            holder.tvShowDetails.text = context.getString(R.string.hide_details)
            holder.ivShowDetails.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.ic_arrow_up_green
                )
            )
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val tvTimeOut: TextView = view.findViewById(R.id.tv_timeout)
        val llShowDetails: LinearLayout = view.findViewById(R.id.ll_show_details)
        val tvShowDetails: TextView = view.findViewById(R.id.tv_show_details)
        val ivShowDetails: ImageView = view.findViewById(R.id.iv_show_details)
        val expandableLayout: ExpandableLayout = view.findViewById(R.id.expandable_layout)
        val tvPrompt: TextView = view.findViewById(R.id.tv_prompt)
        val tvUploadRecord: TextView = view.findViewById(R.id.tv_upload_record)
        val tvViewRecord: TextView = view.findViewById(R.id.tv_view_record)
    }
}
