/*
 * Binds each NewRecord in the list to an item_hint_record row showing its name, expiry, print
 * time, on-hand quantity and a pair of unit buttons. One TextWatcher instance is attached to the
 * quantity field of every row and writes into the adapter-wide quantity, so quantity holds the
 * text of whichever field was edited last. The unit buttons write the chosen unit into the record
 * itself by way of the adapter-wide mUnitType. They then redraw only the on-hand line through
 * refreshContentText.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.entity.http.NewRecord

class ExSoonItemAdapter(val context: Context, val list: MutableList<NewRecord>, val onClickListener: View.OnClickListener) : RecyclerView.Adapter<ExSoonItemAdapter.MyViewHolder>() {

    /**
     * Last unit chosen by a unit-button click in any row, either 0 or 1, the same values that are
     * written to data.unitType.
     */
    var mUnitType = 0
    /**
     * Latest quantity text from any row, kept as a string. It starts as "1" and goes back to "1"
     * when a field is cleared.
     */
    var quantity = "1"

    private val onClick = View.OnClickListener { view ->
        when (view?.id) {
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // An emptied field yields "1" rather than an empty string, so after any edit
                // quantity is never empty.
                quantity = if (TextUtils.isEmpty(it.toString())) {
                    "1"
                } else {
                    it.toString()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hint_record, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = list[position]
        holder.goodsName.text = data.goodsName
        holder.expired.text = String.format(context.getString(R.string.expiration_time_ts), HttpApiCommonParameter.df.format((data.expTime)))
        holder.printTime.text = String.format(context.getString(R.string.print_time_ts), HttpApiCommonParameter.df.format(data.printTime))
        holder.number.text = String.format(context.getString(R.string.onhand_quantity_ts), data.goodsShowNumber, data.selectUnitName)
        // Holders are recycled and the same watcher object is shared, so it is removed before it
        // is added. Without the remove, a recycled field would hold the watcher twice and fire it
        // twice on each edit.
        holder.etQuantity.removeTextChangedListener(textWatcher)
        holder.etQuantity.addTextChangedListener(textWatcher)
        holder.standardUnit.text = data.unitName
        holder.smallestUnit.text = data.customUnitName
        // Selection is rebuilt from the record on each bind, so a recycled row never keeps the
        // previous record's highlight. A unitType other than 0 or 1 leaves both buttons
        // unselected.
        holder.standardUnit.isSelected = data.unitType == 0
        holder.smallestUnit.isSelected = data.unitType == 1
        holder.standardUnit.setOnClickListener {
            // 0 means the standard unit and 1 means the smallest unit. data.unitType is written
            // on every click.
            if (mUnitType != 0) {
                mUnitType = 0
            }
            data.unitType = mUnitType
            it.isSelected = true
            holder.smallestUnit.isSelected = false
            refreshContentText(holder, data)
        }
        holder.smallestUnit.setOnClickListener {
            if (mUnitType != 1) {
                mUnitType = 1
            }
            data.unitType = mUnitType
            it.isSelected = true
            holder.standardUnit.isSelected = false
            refreshContentText(holder, data)
        }
    }

    /**
     * Re-reads goodsShowNumber and selectUnitName from the record after unitType changes, so only
     * the on-hand line is redrawn instead of the whole row.
     */
    private fun refreshContentText(holder: MyViewHolder, data: NewRecord) {
        holder.number.text = String.format(context.getString(R.string.onhand_quantity_ts), data.goodsShowNumber, data.selectUnitName)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodsName = view.findViewById(R.id.tv_goods_name) as TextView
        val select = view.findViewById(R.id.select) as View
        val expired = view.findViewById(R.id.tv_expired) as TextView
        val etQuantity = view.findViewById(R.id.et_quantity) as EditText
        val printTime = view.findViewById(R.id.tv_print_time) as TextView
        val number = view.findViewById(R.id.tv_number) as TextView
        val numberMinus = view.findViewById(R.id.ibtn_number_of_copies_minus) as AppCompatImageButton
        val numberAdd = view.findViewById(R.id.ibtn_number_of_copies_add) as AppCompatImageButton
        val standardUnit = view.findViewById(R.id.standard_unit) as Button
        val smallestUnit = view.findViewById(R.id.smallest_unit) as Button
    }

}
