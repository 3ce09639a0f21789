/*
 * Shows warning records in a grid made of two kinds of rows: title rows, which span the full
 * width, and item rows, one cell each. A row counts as a title when its titleName is non-empty,
 * and the same isTitle test decides the view type, the span size and which holder a row is bound
 * through. Item rows turn their two HTML texts into display text and colour their backgrounds from
 * the entity's colour strings. Their click handler toggles selection, or opens one shared dialog
 * when the record is abnormal. setList replaces the contents of the list passed to the constructor
 * in place, so the caller's list object is changed as well.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.printer.R
import com.bratanex.printer.dialogs.TitleDialog
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.other.AppConfig
import timber.log.Timber

private const val VIEW_TYPE_TITLE = 0
private const val VIEW_TYPE_ITEM = 1

class WarningCenterAdapter(
    val context: Context,
    val list: MutableList<WarningCenterEntity>,
    val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on the first click on an abnormal item and reused for every later abnormal click.
     */
    private var titleDialog: TitleDialog? = null

    /**
     * Runs with the adapter instance as the lock, then clears, refills and redraws every row.
     */
    @Synchronized
    fun setList(list: List<WarningCenterEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_warning_center_title, parent, false)
                TitleHolder(inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_warning_center, parent, false)
                ItemHolder(inflate)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's adapterPosition instead of the position argument, and returns early
        // when that position is negative or lies beyond the current list.
        if (holder.adapterPosition < 0) return
        if (holder.adapterPosition >= list.size) return
        val entity = list[holder.adapterPosition]
        if (isTitle(entity)) {
            val titleHolder = holder as TitleHolder
            titleHolder.tvTitleName.text = entity.titleName
        } else {
            val itemHolder = holder as ItemHolder
            // The status label is hidden for records that are not abnormal; the pending-colour
            // check below can make it visible again.
            if (!entity.record.abnormal) {
                itemHolder.title.visibility = View.GONE
            }
            itemHolder.clItemRoot.setOnClickListener{ v: View? ->
                if (entity.record.abnormal) {
                    var titleDialog = titleDialog
                    if (titleDialog == null) {
                        titleDialog = TitleDialog(context)
                        this.titleDialog = titleDialog
                    }
                    titleDialog.show()
                    return@setOnClickListener
                }
                // A position of -1 means the holder is no longer bound to a row, so the click is
                // ignored.
                if (itemHolder.adapterPosition != -1) {
                    // Flipping selected and rebinding the row shows or hides the select area and
                    // switches between the print time and the date.
                    entity.selected = !entity.selected
                    notifyItemChanged(itemHolder.adapterPosition)
                    v!!.tag = entity
                    onClickListener?.onClick(v)
                }
            }
            // An exact string match on this background colour shows the pending label.
            if (entity.textBgColor == "#D7D7D7") {
                itemHolder.title.text = context.getString(R.string.pending)
                itemHolder.title.visibility = View.VISIBLE
            }
            // API 24 and later take the flag-based fromHtml; older versions use the one-argument
            // form.
            @Suppress("DEPRECATION")
            val htmlText1 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    entity.htmlText1,
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(entity.htmlText1)

            @Suppress("DEPRECATION")
            val htmlText2 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    entity.htmlText2,
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(entity.htmlText2)

            // toString drops the HTML styling, so the goods name is shown as plain text.
            var srcText = htmlText1.toString()

            // With goodsCustomName set to 1 and a non-empty custom name, every case-sensitive
            // occurrence of goodsName is replaced. For example, "Milk x2" with goodsName "Milk"
            // and custom name "Fresh Milk" becomes "Fresh Milk x2".
            if (AppConfig.goodsCustomName == 1) {
                if (entity.record.goodsCustomName.isNotEmpty()) {
                    srcText = srcText.replace(entity.record.goodsName, entity.record.goodsCustomName,false);
                }
            }

            itemHolder.tvGoodsName.text = srcText.replace("默认状态", context.getString(R.string.default_state),false);

            // A selected item with a print time shows that time through the single_time2 format
            // and clears the date. Otherwise the date shows htmlText2 with its styling kept.
            if (entity.selected) {
                itemHolder.clSelect.visibility = View.VISIBLE
                //显示打印的时间
                if (entity.printtime.isNotEmpty()) {
                    itemHolder.tvDate.text = ""
                    itemHolder.tvTime.text = String.format(
                        context.getString(R.string.single_time2),
                        entity.printtime
                    )
                } else {
                    itemHolder.tvDate.text = htmlText2
                    itemHolder.tvTime.text = ""
                }
            } else {
                itemHolder.clSelect.visibility = View.GONE
                itemHolder.tvDate.text = htmlText2
                itemHolder.tvTime.text = ""
            }
            // parseColor throws on strings it cannot parse, and the GradientDrawable casts throw
            // on other background types; both are caught and logged, leaving the current colours
            // in place. Calling mutate() first keeps the recolouring from reaching other views
            // that share the same drawable.
            try {
                val bgColor = Color.parseColor(entity.textBgColor)
                val bgDarkColor = Color.parseColor(entity.textDarkBgColor)
                (itemHolder.tvGoodsName.background.mutate() as GradientDrawable).setColor(bgColor)
                (itemHolder.tvDate.background.mutate() as GradientDrawable).setColor(bgDarkColor)
                itemHolder.tvGoodsName.setTextColor(bgDarkColor)
            } catch (e: Exception) {
                Timber.e(e, "颜色解析异常")
            }
        }

    }

    /**
     * Requires a GridLayoutManager. With spanCount 3, a title row gets span 3 and fills the line,
     * while each item gets span 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (isTitle(list[position])) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else {
                            1
                        }
                    }
                }
        }
    }

    /**
     * Uses the same isTitle test as onBindViewHolder, so the holder casts there match the holders
     * created here.
     */
    override fun getItemViewType(position: Int): Int {
        if (isTitle(list[position])) {
            return VIEW_TYPE_TITLE
        }
        return VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitleName = view.findViewById<TextView>(R.id.tv_title_name)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clItemRoot = view.findViewById<View>(R.id.cl_item_root)
        val tvGoodsName = view.findViewById<TextView>(R.id.tv_goods_name)
        val tvDate = view.findViewById<TextView>(R.id.tv_date)
        val clSelect = view.findViewById<View>(R.id.cl_select)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val title = view.findViewById<TextView>(R.id.title)
    }

    /**
     * A row is a title when titleName is neither null nor empty.
     */
    fun isTitle(warningCenterEntity: WarningCenterEntity): Boolean {
        return warningCenterEntity.titleName.isNullOrEmpty().not()
    }

}
