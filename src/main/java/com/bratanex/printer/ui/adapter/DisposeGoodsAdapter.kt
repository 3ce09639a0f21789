/*
 * Shows each DisposeRecordEntity as an item_dispose_goods row with its name, dates, material,
 * stock, unit buttons, selection icon and an editable processing quantity. User changes are
 * written back into the row's entity. Typed digits reach entity.quantity through a TextWatcher
 * that is attached only while the field has focus. The +/- buttons go through quantityChanges and
 * the unit buttons through setUpUnits. Selection, +/- and unit clicks put the entity in the
 * clicked view's tag and forward to the shared onClickListener, while losing focus on the quantity
 * field calls the optional Set callback instead.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.DisposeRecordEntity
import com.bratanex.printer.other.AppConfig

class DisposeGoodsAdapter(
    val context: Context,
    val list: MutableList<DisposeRecordEntity>,
    val onClickListener: View.OnClickListener,
) : RecyclerView.Adapter<DisposeGoodsAdapter.MyViewHolder>() {

    /**
     * Type codes for quantityChanges, matched against its type argument in a when.
     */
    private var minus : Int = 0 //减

    private val add : Int = 1 //加

    /**
     * Looks up the row's child views once per inflated view, so rebinding a recycled holder reuses
     * them.
     */
    class MyViewHolder : RecyclerView.ViewHolder {

        val customName: TextView
        val expired: TextView
        val printTime: TextView
        val material: TextView
        val number: TextView //该规格原有库存
        val minus: ImageButton //该批次-
        val add: ImageButton //该批次+
        val standardUnit: Button //标准单位
        val smallestUnit: Button //最小单位
        val quantity: EditText //处理数量
        val isSelect : View

        /**
         * Clickable area that toggles selection, while isSelect only shows the selected or
         * unselected icon.
         */
        val clSelect : ConstraintLayout

        constructor(view: View) : super(view) {
            customName = view.findViewById(R.id.tv_custom_name)
            expired = view.findViewById(R.id.tv_expired)
            printTime = view.findViewById(R.id.tv_print_time)
            material = view.findViewById(R.id.tv_material)
            number = view.findViewById(R.id.tv_number)
            minus = view.findViewById(R.id.ibtn_number_of_copies_minus)
            add = view.findViewById(R.id.ibtn_number_of_copies_add)
            standardUnit = view.findViewById(R.id.standard_unit)
            smallestUnit = view.findViewById(R.id.smallest_unit)
            quantity = view.findViewById(R.id.et_quantity)
            isSelect = view.findViewById(R.id.select)
            clSelect = view.findViewById(R.id.cl_select)
        }

    }

    /**
     * Callback given the entity when the quantity field loses focus; while null, nothing is told.
     */
    var set : Set? = null

    interface Set{

        fun set(entity: DisposeRecordEntity)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dispose_goods, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = list[position]

        // A new watcher is built on every bind and captures this position's entity, so typed text
        // lands in the row currently shown.
        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // An emptied field stores 1 in entity.quantity even though the field itself stays
                // empty.
                val quantity = if (s.isNullOrEmpty()){
                    1
                }else{
                    s.toString().toInt()
                }
                entity.quantity = quantity
            }

        }

        //自定义品名
        if (AppConfig.goodsCustomName == 1 && entity.record.goodsCustomName.isNotEmpty()) {
            holder.customName.visibility = View.VISIBLE
            holder.customName.text = String.format(
                context.getString(R.string.custom_name_ts),
                entity.record.goodsCustomName
            )
        } else {
            holder.customName.visibility = View.GONE
        }

        //商品到期时间
        holder.expired.text = String.format(
            context.getString(R.string.expiration_time_ts),
            HttpApiCommonParameter.df.format(entity.record.expTime * 1000L)
        )

        //打印时间
        holder.printTime.text = String.format(
            context.getString(R.string.single_time2),
            HttpApiCommonParameter.df.format(entity.record.time * 1000L)
        )

        //材质
        if (entity.record.materialDetailName.isEmpty()) {
            holder.material.text = context.getString(R.string.item_status)
        } else {
            holder.material.text = String.format(
                context.getString(R.string.item_status2),
                entity.record.materialDetailName
            )
        }

        //该规格原有库存
        holder.number.text = String.format(
            context.getString(R.string.onhand_quantity_ts),
            entity.record.goodsShowNumber,
            entity.record.selectUnitName
        )

        //标准单位
        holder.standardUnit.text = entity.record.unitName

        //最小单位
        holder.smallestUnit.text = entity.record.customUnitName

        // 1 selects the smallest unit and allows 8 characters, 0 selects the standard unit and
        // allows 4; any other value leaves the recycled holder's previous selection and filter as
        // they were.
        when (entity.unitType) {
            1 -> {
                holder.smallestUnit.isSelected = true
                holder.standardUnit.isSelected = false
                holder.quantity.filters = arrayOf(InputFilter.LengthFilter(8))
            }
            0 -> {
                holder.standardUnit.isSelected = true
                holder.smallestUnit.isSelected = false
                holder.quantity.filters = arrayOf(InputFilter.LengthFilter(4))
            }
        }

        //处理数量
        (holder.quantity.tag as? TextWatcher)?.let { holder.quantity.removeTextChangedListener(it) }
        // The watcher kept in the tag was removed just before, so this setText does not write into
        // the entity the recycled holder showed earlier.
        holder.quantity.setText(entity.quantity.toString())
        // A holder rebound while already focused gets no new focus event, so its watcher is
        // attached here instead.
        if (holder.quantity.hasFocus()) {
            holder.quantity.addTextChangedListener(textWatcher)
            holder.quantity.tag = textWatcher
        }
        // Replaced on each bind so it refers to the current entity and watcher; the watcher is
        // attached on gaining focus and removed after notifying set on losing it.
        holder.quantity.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    holder.quantity.setSelection(holder.quantity.text.length)
                    holder.quantity.addTextChangedListener(textWatcher)
                    holder.quantity.tag = textWatcher
                } else {
                    set?.set(entity)
                    holder.quantity.removeTextChangedListener(textWatcher)
                }
            }

        if (entity.isSelect){
            holder.isSelect.setBackgroundResource(R.mipmap.ic_selected)
        }else{
            holder.isSelect.setBackgroundResource(R.mipmap.ic_not_selected)
        }

        //选择
        val clSelect = View.OnClickListener { view ->
            entity.isSelect = !entity.isSelect
            // The entity in the tag tells the shared listener which row was toggled; the icon is
            // only redrawn on the next bind.
            view.tag = entity
            onClickListener.onClick(view)
        }
        holder.clSelect.setOnClickListener(clSelect)

        //该批次+
        holder.add.setOnClickListener {
            quantityChanges(holder,entity,it,add)
        }

        //该批次-
        holder.minus.setOnClickListener {
            quantityChanges(holder,entity,it,minus)
        }

        //最小单位
        holder.smallestUnit.setOnClickListener {
            setUpUnits(it,entity,1)
        }

        //标准单位
        holder.standardUnit.setOnClickListener {
            setUpUnits(it,entity,0)
        }

    }

    /**
     * Works from the field's text, not entity.quantity, and ignores an empty field. For example,
     * with stock 5 in the current unit, text 3 becomes 4 on add, and text 5 stays 5.
     */
    private fun quantityChanges(holder: MyViewHolder, entity: DisposeRecordEntity, view: View, type: Int){
        if (holder.quantity.text.toString().isEmpty()){
            return
        }
        var num : Int = holder.quantity.text.toString().toInt()
        when(type){
            add -> {
                if (num >= entity.record.getShowNumberByUnitType(entity.unitType)) { //若批次处理数量和已有库存
                    return
                }
                // The 9999 cap applies only to the standard unit, matching its 4-character filter;
                // the smallest unit is limited only by stock.
                if (num >= 9999 && entity.unitType == 0){ //标准单位质量以内, 9999以内
                    return
                }
                num += 1
            }
            minus -> {
                // Minus stops at 0, so the quantity never goes negative through the buttons.
                if (num <= 0) {
                    return
                }
                num -= 1
            }
        }
        holder.quantity.setText(num.toString())

        // Set directly because the watcher is attached only while the field has focus.
        entity.quantity = num
        view.tag = entity
        onClickListener.onClick(view)
    }

    /**
     * Clicking the button that is already selected does nothing. The type is written to both the
     * record and the entity, and the buttons' selected look is only updated in onBindViewHolder.
     */
    private fun setUpUnits(view: View, entity: DisposeRecordEntity, type: Int){
        if (view.isSelected) return
        entity.record.unitType = type
        entity.unitType = type
        view.tag = entity
        onClickListener.onClick(view)
    }

    /**
     * Refills the list instance given to the constructor rather than replacing it, then redraws
     * every row.
     */
    fun setList(list: List<DisposeRecordEntity>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Same effect as assigning the set property directly.
     */
    fun set(set: Set) {
        this.set = set
    }

}
