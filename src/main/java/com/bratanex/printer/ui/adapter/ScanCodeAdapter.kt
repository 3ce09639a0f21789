/*
 * Shows a scan dialog's material records as RecyclerView rows, letting the user pick a quantity
 * and unit and then scrap or use up stock. Each row shows an expiry badge built from a
 * WarningCenterEntity. Rows with remind above 2 show only a handled time; other rows get a
 * quantity editor. Each bind keeps the quantity text and unit type in local variables shared by
 * the TextWatcher and click handlers. A confirmed action saves the record, uploads it through the
 * view model, posts a WarningNoticeEvent and reloads the list from the database by serial.
 */
package com.bratanex.printer.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bratanex.printer.R
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.OperatingMaterialViewModel
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.WarningNoticeEvent
import com.bratanex.printer.task.ExpiringSoonWarningTask
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils
import com.hjq.shape.view.ShapeTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The list is mutated in place by refreshData, so the caller's list reference sees the reloaded
 * records too.
 */
class ScanCodeAdapter(val context: Context, val list: MutableList<NewRecord>, private val oMViewModel: OperatingMaterialViewModel ):RecyclerView.Adapter<ScanCodeAdapter.MyViewHolder>() {
    private val TAG = "扫码弹窗adapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_scan_code_dialog, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Looks up every row view once so binds only assign text, visibility and listeners.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvExpirationStatus = view.findViewById<ShapeTextView>(R.id.tv_expiration_status)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number)
        val llDealTime = view.findViewById<LinearLayout>(R.id.ll_deal_time)
        val tvDealTime = view.findViewById<TextView>(R.id.tv_deal_time)
        val clAction = view.findViewById<ConstraintLayout>(R.id.cl_action)
        val ibtnNumberOfCopiesMinus = view.findViewById<AppCompatImageButton>(R.id.ibtn_number_of_copies_minus)
        val etQuantity = view.findViewById<EditText>(R.id.et_quantity)
        val ibtnNumberOfCopiesAdd = view.findViewById<AppCompatImageButton>(R.id.ibtn_number_of_copies_add)
        val standardUnit = view.findViewById<Button>(R.id.standard_unit)
        val smallestUnit = view.findViewById<Button>(R.id.smallest_unit)
        val tvScrap = view.findViewById<TextView>(R.id.tv_scrap)
        val tvUseUp = view.findViewById<TextView>(R.id.tv_use_up)
    }

    /**
     * All row state for this bind lives in the local quantity and mUnitType, which the closures
     * below capture; a later bind of the same holder creates fresh copies.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Quantity is kept as text and parsed with toInt wherever it is checked or changed.
        var quantity = "1"
        // 1 means the smallest unit and 0 the standard unit; the bind's final block overwrites
        // this from the record.
        var mUnitType = 1
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An emptied field counts as "0", so the action checks reject it with the "please
                // enter a quantity" warning rather than parsing an empty string.
                quantity = if (s.isNullOrEmpty()) "0" else s.toString()
            }
        }
        val record  = list[position]
        holder.tvNumber.text = "${record.goodsShowNumber}${record.selectUnitName}"
        val entity = recordToEntity(record)
        // API 24 and above use the flags overload of fromHtml; older versions use the one-argument
        // form. toString drops the spans, so the badge shows plain text only.
        holder.tvExpirationStatus.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(entity.htmlText2, Html.FROM_HTML_MODE_COMPACT).toString()
        }else{
            Html.fromHtml(entity.htmlText2).toString()
        }
        // Both colours come from the entity as strings; Color.parseColor throws
        // IllegalArgumentException if one cannot be parsed.
        holder.tvExpirationStatus.shapeDrawableBuilder.setSolidColor(Color.parseColor(entity.textBgColor)).intoBackground()
        holder.tvExpirationStatus.textColorBuilder.setTextColor(Color.parseColor(entity.textDarkBgColor)).intoTextColor()

        // Records with remind above 2 show only the handled time; for example, removeTime
        // 1700000000 becomes 1700000000000 ms before formatting.
        if (record.remind > 2){
            holder.llDealTime.visibility = View.VISIBLE
            holder.clAction.visibility = View.GONE
            holder.tvDealTime.text = TimeUtils.millis2String(record.removeTime * 1000L)
        }else{
            holder.llDealTime.visibility = View.GONE
            holder.clAction.visibility = View.VISIBLE

            (holder.etQuantity.tag as? TextWatcher)?.let { holder.etQuantity.removeTextChangedListener(it) }
            // The watcher is kept in the view's tag so that when this holder is bound again, the
            // old watcher is removed first. Without that, stale watchers would keep writing into
            // earlier binds' quantity variables.
            holder.etQuantity.tag = textWatcher
            holder.etQuantity.addTextChangedListener(textWatcher)
            // Runs all three checks without stopping early, so one tap can show several warnings;
            // the action runs only if none failed.
            holder.tvScrap.setOnClickListener {
                var canExecute = true
                Timber.tag(TAG).i("单位类型: $mUnitType ," + "${record.unitType}")
                if (quantity.toInt() <= 0) {//如果减完了
                    ToastUtils.showWarn(context, context.getString(R.string.small_please_quantity))
                    canExecute = false
                }
                // Only remind 2 can be acted on; rows with remind 0 or 1 show the panel but every
                // action is refused here.
                if (record.remind != 2) {
                    ToastUtils.showWarn(context, context.getString(R.string.has_been_used_or_scraped))
                    canExecute = false
                }
                // The limit is the record's available amount in the currently selected unit, so
                // the quantity and limit are compared in the same unit.
                if (quantity.toInt() > record.getShowNumberByUnitType(mUnitType)) {
                    ToastUtils.showWarn(context, context.getString(R.string.please_quantity_exceed))
                    canExecute = false
                }

                if (canExecute) {
                    // The chosen unit is stored and quantity is converted only once the checks
                    // have passed.
                    record.unitType = mUnitType
                    // standard units are converted to the smallest unit
                    if (record.unitType == 0) {
                        // For example, 3 standard units with unitRatio 12 become 36 smallest units
                        // before saving and uploading.
                        quantity = (quantity.toInt() * record.unitRatio).toString()
                    }
                    RecordEntityDb.saveOrUpdate(record)
                    Timber.tag(TAG)
                            .i("用完物料 名称:${record.goodsName} 自定义名称:${record.goodsCustomName} 数量:${quantity}")
                    // The scrap button hands the record and the smallest-unit quantity to the view
                    // model with action code 3.
                    oMViewModel.splitRecordsAndUpload(record, quantity.toInt(), 3)
                    MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                    // Once the record's goods count reaches 0, its uuid is dropped from the
                    // expiring-soon list so it is no longer tracked there.
                    if (record.goodsNum == 0) {
                        ExpiringSoonWarningTask.list.remove(record.uuid)
                    }
                    refreshData()
                }
            }
            // Same checks and steps as the scrap handler above; the difference is that this one
            // uploads with action code 4.
            holder.tvUseUp.setOnClickListener {
                var canExecute = true
                Timber.tag(TAG).i("单位类型: $mUnitType ," + "${record.unitType}")
                if (quantity.toInt() <= 0) {//如果减完了
                    ToastUtils.showWarn(context, context.getString(R.string.small_please_quantity))
                    canExecute = false
                }
                if (record.remind != 2) {
                    ToastUtils.showWarn(context, context.getString(R.string.has_been_used_or_scraped))
                    canExecute = false
                }
                if (quantity.toInt() > record.getShowNumberByUnitType(mUnitType)) {
                    ToastUtils.showWarn(context, context.getString(R.string.please_quantity_exceed))
                    canExecute = false
                }

                if (canExecute) {
                    record.unitType = mUnitType
                    // standard units are converted to the smallest unit
                    if (record.unitType == 0) {
                        quantity = (quantity.toInt() * record.unitRatio).toString()
                    }
                    RecordEntityDb.saveOrUpdate(record)
                    Timber.tag(TAG)
                            .i("废弃物料 名称:${record.goodsName} 自定义名称:${record.goodsCustomName} 数量:${quantity}")
                    oMViewModel.splitRecordsAndUpload(record, quantity.toInt(), 4)
                    MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                    if (record.goodsNum == 0) {
                        ExpiringSoonWarningTask.list.remove(record.uuid)
                    }
                    refreshData()
                }
            }
            // Switching to the smallest unit widens the input to 8 digits and refills the field
            // with the whole stock, capped at 99999999.
            holder.smallestUnit.setOnClickListener {
                if (1 == mUnitType) return@setOnClickListener
                mUnitType = 1
                record.unitType = 1
                holder.smallestUnit.isSelected = true
                holder.standardUnit.isSelected = false
                holder.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                // Both mUnitType and record.unitType were just set to 1, so this takes the last
                // branch and fills in goodsNum.
                quantity = if (record.unitType == 0) {
                    if (record.goodsNum / record.unitRatio > 9999) {
                        9999.toString()
                    } else {
                        (record.goodsNum / record.unitRatio).toString()
                    }
                } else if (record.unitType != mUnitType) {
                    ToastUtils.showWarn(context, context.getString(R.string.exceeding_the_available_amount), false)
                    0.toString()
                } else {
                    if (record.goodsNum > 99999999) {
                        99999999.toString()
                    } else {
                        record.goodsNum.toString()
                    }
                }
                holder.etQuantity.setText(quantity)
                holder.etQuantity.setSelection(holder.etQuantity.text.toString().length)
                if (1 == mUnitType && mUnitType != record.unitType) {
                    record.unitType = mUnitType
                }
                holder.tvNumber.text = "${record.goodsShowNumber} ${record.selectUnitName}"
            }

            // Switching to the standard unit limits input to 4 digits and fills in goodsNum /
            // unitRatio capped at 9999; for example, goodsNum 120 with ratio 12 gives 10.
            holder.standardUnit.setOnClickListener {
                if (0 == mUnitType) return@setOnClickListener
                mUnitType = 0
                record.unitType = 0

                holder.smallestUnit.isSelected = false
                holder.standardUnit.isSelected = true

                // The 4-digit filter matches the 9999 cap used for standard units elsewhere in
                // this bind.
                holder.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))


                quantity = if (record.unitType == 0) {
                    if (record.goodsNum / record.unitRatio > 9999) {
                        9999.toString()
                    } else {
                        (record.goodsNum / record.unitRatio).toString()
                    }
                } else if (record.unitType != mUnitType) {
                    ToastUtils.showWarn(context, context.getString(R.string.exceeding_the_available_amount), false)
                    0.toString()
                } else {
                    if (record.goodsNum > 99999999) {
                        99999999.toString()
                    } else {
                        record.goodsNum.toString()
                    }
                }

                holder.etQuantity.setText(quantity)
                holder.etQuantity.setSelection(holder.etQuantity.text.toString().length)
                if (1 == mUnitType && mUnitType != record.unitType) {
                    record.unitType = mUnitType
                }
                holder.tvNumber.text = "${record.goodsShowNumber} ${record.selectUnitName}"
            }

            // Moves the cursor to the end of whatever text the recycled view still holds; the
            // field is refilled with the record's quantity a few lines further down.
            holder.etQuantity.setSelection(holder.etQuantity.text.length)
            // Plus stops at 9999 when the record's unit is standard, and at the available amount
            // in the selected unit.
            holder.ibtnNumberOfCopiesAdd.setOnClickListener {
                var c = quantity.toInt()
                if (c >= 9999 && record.unitType == 0) {
                    return@setOnClickListener
                }
                if (c >= record.getShowNumberByUnitType(mUnitType)) {
                    return@setOnClickListener
                }
                quantity = (++c).toString()
                holder.etQuantity.setText(quantity)
                holder.etQuantity.setSelection(holder.etQuantity.text.toString().length)
            }


            // Minus never goes below 0; a 0 left here is rejected by the action checks.
            holder.ibtnNumberOfCopiesMinus.setOnClickListener {
                var c = quantity.toInt()
                if (c <= 0) return@setOnClickListener
                quantity = (--c).toString()
                holder.etQuantity.setText(quantity)
                holder.etQuantity.setSelection(holder.etQuantity.text.toString().length)
            }
            // Restores the unit from the record: 1 keeps the smallest unit, and any other value is
            // normalized to standard, so mUnitType and record.unitType agree before the first tap.
            if (record.unitType == 1) {
                mUnitType = 1
                record.unitType = 1
                holder.smallestUnit.isSelected = true
                holder.standardUnit.isSelected = false
                holder.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            } else {
                mUnitType = 0
                record.unitType = 0
                holder.smallestUnit.isSelected = false
                holder.standardUnit.isSelected = true
                holder.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            }
            // Prefills the editor with the full available stock in the chosen unit, capped to fit
            // the length filter set just above.
            quantity = if (record.unitType == 0) {
                if (record.goodsNum / record.unitRatio > 9999) {
                    9999.toString()
                } else {
                    (record.goodsNum / record.unitRatio).toString()
                }
            } else if (record.unitType != mUnitType) {
                ToastUtils.showWarn(context, context.getString(R.string.exceeding_the_available_amount), false)
                0.toString()
            } else {
                if (record.goodsNum > 99999999) {
                    99999999.toString()
                } else {
                    record.goodsNum.toString()
                }
            }
            // setText fires the TextWatcher added earlier, which copies the same value back into
            // quantity.
            holder.etQuantity.setText(quantity)
            holder.etQuantity.setSelection(holder.etQuantity.text.toString().length)
            if (1 == mUnitType && mUnitType != record.unitType) {
                record.unitType = mUnitType
            }
            holder.tvNumber.text = "${record.goodsShowNumber} ${record.selectUnitName}"
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * The entity computes its display fields in refreshEntityClass, which must run before
     * htmlText2 and the colour fields are read.
     */
    private fun recordToEntity(r: NewRecord): WarningCenterEntity {
        val entity = WarningCenterEntity(record = r)
        entity.refreshEntityClass()
        return entity
    }
    /**
     * Reloads the rows after an action; the 500 ms delay on the main thread gives the save and
     * upload time before the database is read again.
     */
    private fun refreshData(){
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            // The whole dialog is assumed to share one serial, taken from the first row.
            val recordList =  RecordEntityDb.findBySerial(list[0].serial)
            if (recordList.size > 0){
                // A last record with zero goods is dropped so an emptied entry is not shown.
                if (recordList[recordList.size - 1].goodsNum ==0){
                    recordList.removeAt(recordList.size - 1)
                }
                // If the remaining last record has no removeTime, it is moved to the front; for
                // example, [A, B, C] becomes [C, A, B].
                if (recordList.isNotEmpty() && recordList[recordList.size - 1].removeTime == 0L ){
                    recordList.add(0,recordList[recordList.size - 1])
                    recordList.removeAt(recordList.size - 1)
                }
                // When the query returns nothing, the current rows are left unchanged; otherwise
                // the list is replaced and fully redrawn.
                list.clear()
                list.addAll(recordList)
                notifyDataSetChanged()
            }

        }
    }

}
