/*
 * Shows a modal dialog for one or more scanned material records and lets the user mark a quantity
 * of the first record as scrapped or used up. showDialog reorders the list, builds the dialog,
 * creates the view model and calls initText. initText fills the views from recordList[0] and then
 * either wires the single-record controls or hands the whole list to ScanCodeAdapter. The quantity
 * lives as a string in shared object state and is changed by the plus and minus buttons, the text
 * watcher and selectUnit, while refreshQuantityText writes it back into the field. On a scrap or
 * run-out click, confirm checks the quantity and converts it to smallest units before the view
 * model uploads it.
 */
package com.bratanex.printer.dialogs

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.DialogScanCodeBinding
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.WarningNoticeEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.ExpiringSoonWarningTask
import com.bratanex.printer.ui.adapter.ScanCodeAdapter
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.SoftReference
import timber.log.Timber

/**
 * As a Kotlin object, all fields below are shared state that outlives one dialog; each showDialog
 * call overwrites them.
 */
object ScanCodeDialog {
    /**
     * Dialog, binding and context are held through SoftReference, so every use goes through get()
     * and skips its work when the reference has been cleared.
     */
    private lateinit var dialog: SoftReference<CustomDialog>
    private lateinit var binding: SoftReference<DialogScanCodeBinding>
    private lateinit var context: SoftReference<Context>
    /**
     * Set by initText to recordList[0]; the click handlers, selectUnit and confirm all read and
     * change this record.
     */
    private lateinit var record: NewRecord
    /**
     * 0 selects the standard unit and 1 the smallest unit, as applied in selectUnit.
     */
    private var mUnitType = 0
    private lateinit var recordList: MutableList<NewRecord>
    /**
     * Held in the unit given by mUnitType until confirm rewrites it in smallest units.
     */
    private var quantity = "1"
    private lateinit var oMViewModel: OperatingMaterialViewModel

    val onClickListener = View.OnClickListener { v ->
        when (v?.id) {
            R.id.smallest_unit -> selectUnit(1,false)
            R.id.standard_unit -> selectUnit(0,false)
            R.id.ibtn_number_of_copies_minus -> {
                val quantity = quantity.toInt()//当前数量
                // The minus button stops at 0, so the field can show 0; confirm then rejects it
                // with a warning.
                if (quantity <= 0){
                    return@OnClickListener
                }else{
                    this.quantity = (quantity-1).toString()
                }
                refreshQuantityText()
            }
            R.id.ibtn_number_of_copies_add -> {
                val quantity = quantity.toInt()//当前数量
                // In the standard unit the count cannot pass 9999, matching its 4-digit input
                // filter; in any unit it cannot pass the amount available in that unit.
                if (quantity >= 9999 && record.unitType == 0){
                    return@OnClickListener
                }else if (quantity>= record.getShowNumberByUnitType(mUnitType)){
                    return@OnClickListener
                }else{
                    this.quantity = (quantity+1).toString()
                }
                refreshQuantityText()
            }
            R.id.btn_scrap -> {
                if (confirm()) {
                    // Runs only after confirm returned true, so quantity is already in smallest
                    // units here; this button passes 3, the run-out button passes 4.
                    oMViewModel.splitRecordsAndUpload(
                        record,
                        quantity.toInt(),
                        3
                    )
                    MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                    // A record with nothing left is removed from the warning task's list;
                    // otherwise the views are filled again from recordList[0] before the dialog
                    // closes.
                    if (record.goodsNum == 0) {
                        ExpiringSoonWarningTask.list.remove(record.uuid)
                    } else {
                        initText()
                    }
                    dialog.get()?.dismiss()
                }
            }
            R.id.btn_run_out -> {
                if (confirm()) {
                    // Same steps as the scrap button, differing only in the code 4 passed to the
                    // upload.
                    oMViewModel.splitRecordsAndUpload(
                        record,
                        quantity.toInt(),
                        4
                    )
                    MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                    if (record.goodsNum == 0) {
                        ExpiringSoonWarningTask.list.remove(record.uuid)
                    } else {
                        initText()
                    }
                    dialog.get()?.dismiss()
                }
            }
        }
    }

    fun showDialog(context: Context, list: MutableList<NewRecord>){
        // The list must not be empty, since the last index is read directly; a last record with
        // goodsNum 0 is dropped.
        if (list[list.size - 1].goodsNum == 0) {
            list.removeAt(list.size - 1)
        }
        // A last record with removeTime 0 is moved to the front, where initText reads it; for
        // example [A, B, C] becomes [C, A, B].
        if (list[list.size-1].removeTime == 0L) {
            list.add(0, list[list.size - 1])
            list.removeAt(list.size - 1)
        }
        recordList = list
        this.context = SoftReference(context)
        dialog = SoftReference(
            CustomDialog.build(object : OnBindView<CustomDialog>(R.layout.dialog_scan_code) {
                override fun onBind(
                    dialog: CustomDialog,
                    v: View,
                ) {
                    binding = SoftReference(DialogScanCodeBinding.bind(v))

                }
            }).setCancelable(true)
                .setWidth(
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        (ScreenUtils.getScreenWidth() * 0.9).toInt()
                    } else {
                        (ScreenUtils.getScreenWidth() * 0.7).toInt()
                    }
                )
                .setMaskColor(Color.parseColor("#B2000000"))
                .show(context as Activity)
        )
        // The view model is created from the application-wide factory on every call and is needed
        // by the adapter and the action buttons.
        oMViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppApplication.getInstance())
            .create(OperatingMaterialViewModel::class.java)
        initText()
    }

    private fun initText(){
        binding.get()?.apply {
            record = recordList[0]//备份一份第一个的值
            val warningCenterEntity = recordToEntity(record)
            tvGoodsName.text = record.goodsName
            val html: Spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    warningCenterEntity.htmlText2,
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(warningCenterEntity.htmlText2)
            // The HTML is parsed and then flattened to plain text, so only its characters reach
            // the view; colors come from the entity fields below.
            tvExpirationStatus.text = html.toString()
            tvExpirationStatus.shapeDrawableBuilder.setSolidColor(
                Color.parseColor(warningCenterEntity.textBgColor)
            ).intoBackground()
            tvExpirationStatus.textColorBuilder.setTextColor(
                Color.parseColor(warningCenterEntity.textDarkBgColor)
            ).intoTextColor()
            tvBatchNumber.text = record.serial
            tvStatus.text = record.materialDetailName
            tvProducer.text = record.producer
            tvPrintTime.text = TimeUtils.millis2String(record.printTime)
            // expTime is multiplied by 1000 before formatting, while printTime is passed as it is.
            tvExpirationTime.text =
                TimeUtils.millis2String(record.expTime * 1000L)
            var goodsCustomName = ""
            // The custom name is shown in full-width parentheses only when the AppConfig switch is
            // 1 and the name is not empty.
            if (AppConfig.goodsCustomName == 1 && record.goodsCustomName.isNotEmpty()) {
                goodsCustomName = "（${record.goodsCustomName}）"
            }
            if (recordList.size == 1){
                tvGoodsCustomName.text =
                    "$goodsCustomName x${record.goodsShowNumber}${record.selectUnitName}"
                // Records with remind above 2 get no action bar; confirm also accepts only remind
                // equal to 2.
                if (record.remind > 2){
                    clAction.visibility = View.GONE
                }else{
                    initClickListener()
                    standardUnit.text = record.unitName
                    smallestUnit.text = record.customUnitName
                }
            }else{
                // With several records the total is shown and per-record actions move into the
                // list adapter, so the single-record action bar is hidden.
                // goodsNum is in the smallest unit, so the total is shown through a copy holding it.
                val total = record.copyYourself()
                // For example, records holding 5 and 7 give a shown total built from goodsNum 12.
                total.goodsNum = recordList.sumOf { it.goodsNum }
                tvGoodsCustomName.text = "$goodsCustomName x${total.goodsShowNumber}${total.selectUnitName}"
                tvExpirationStatus.visibility = View.GONE
                clAction.visibility = View.GONE
                rvRecord.visibility = View.VISIBLE
                context.get()?.let {
                    rvRecord.adapter = ScanCodeAdapter(it, recordList, oMViewModel)
                }
            }

        }
    }

    private fun initClickListener() {
        val binding = binding.get() ?: return
        binding.btnScrap.setOnClickListener(onClickListener)
        binding.btnRunOut.setOnClickListener(onClickListener)
        binding.smallestUnit.setOnClickListener(onClickListener)
        binding.standardUnit.setOnClickListener(onClickListener)
        // Places the caret after the current text.
        binding.etQuantity.setSelection(
            binding.etQuantity.text!!.length
        )
        binding.etQuantity.addTextChangedListener(textWatcher)
        binding.ibtnNumberOfCopiesAdd.setOnClickListener(onClickListener)
        binding.ibtnNumberOfCopiesMinus.setOnClickListener(onClickListener)
        // Passing isFirst as true applies the record's unit even when it equals the previous
        // mUnitType, so the quantity resets to the full available amount.
        if (this.recordList.size == 1) {
            selectUnit(record.unitType, true)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // An emptied field sets quantity to "1" while the field itself stays empty.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                quantity = if (TextUtils.isEmpty(s.toString())) {
                    "1"
                } else {
                    s.toString()
                }
            }
        }
    }

    /**
     * 将记录转为ui显示的实体类
     */
    private fun recordToEntity(r: NewRecord): WarningCenterEntity {
        // refreshEntityClass fills htmlText2 and the colors that initText reads.
        return WarningCenterEntity(record = r).apply {
            refreshEntityClass()
        }
    }

    /**
     * 选择规格单位
     * type 单位类型
     * isFirst 是否是第一次
     */
    private fun selectUnit(type: Int, isFirst: Boolean) {
        val context = context.get() ?: return
        binding.get()?.run {
            // Tapping the already selected unit does nothing, except on the first call from
            // initClickListener.
            if (type == mUnitType && !isFirst) return
            if (type == 1) {
                record.unitType = 1
                mUnitType = 1
                smallestUnit.isSelected = true
                standardUnit.isSelected = false
                // The smallest unit allows up to 8 typed digits, the standard unit up to 4.
                etQuantity.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(8)
                )
            } else {
                mUnitType = 0
                record.unitType = 0
                smallestUnit.isSelected = false
                standardUnit.isSelected = true
                etQuantity.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(4)
                )
            }
            // In the standard unit the default is whole standard units, capped at 9999; for
            // example goodsNum 25 with unitRatio 10 gives "2" through integer division.
            quantity = if (record.unitType == 0) if (record.goodsNum / record.unitRatio > 9999) {//大单位
                "9999"
            } else {
                (record.goodsNum / record.unitRatio).toString()
            } else {//小单位
                if (record.unitType != mUnitType) {
                    val m = context.getString(R.string.exceeding_the_available_amount)
                    ToastUtils.showWarn(context, m, false)
                    "0"
                } else {
                    // In the smallest unit the default is goodsNum itself, capped at 99999999 to
                    // fit the 8-digit filter.
                    if (record.goodsNum > 99999999) {
                        "99999999"
                    } else {
                        record.goodsNum.toString()
                    }
                }
            }
            refreshQuantityText()
        }
    }

    private fun refreshQuantityText(){
        binding.get()?.run{
            // The watcher is detached so that setText does not feed back into quantity.
            etQuantity.removeTextChangedListener(textWatcher)
            // Round-tripping through Int normalises the text, for example "007" becomes "7".
            quantity = quantity.toInt().toString()
            etQuantity.setText(quantity)
            etQuantity.setSelection(etQuantity.text.toString().length)
            etQuantity.addTextChangedListener(textWatcher)
        }
    }

    private fun confirm(): Boolean {
        val c = context.get() ?: return true
        Timber.i("单位类型: $mUnitType ,${record.unitType}")
        // Checks run in order: a positive quantity, a record still at remind 2, then a quantity
        // within the amount available in the chosen unit.
        if (quantity.toInt() <= 0) {
            val m = c.getString(R.string.small_please_quantity)
            ToastUtils.showWarn(c, m)
            return false
        }
        if (record.remind != 2) {
            val m = c.getString(R.string.has_been_used_or_scraped)
            ToastUtils.showWarn(c, m)
            return false
        }
        // The limit is compared in the chosen unit, before any conversion.
        if (quantity.toInt() > record.getShowNumberByUnitType(mUnitType)) {
            val m = c.getString(R.string.please_quantity_exceed)
            ToastUtils.showWarn(c, m)
            return false
        } else {
            record.unitType = mUnitType
            // For example, 3 standard units with unitRatio 10 become "30", which the click handler
            // then uploads.
            if (record.unitType == 0) {//如果是大单位的话 那么要转成小单位
                quantity = (quantity.toInt() * record.unitRatio).toString()
            }
        }
        // Persists the record with the unitType chosen in the dialog before the upload runs.
        RecordEntityDb.saveOrUpdate(record)
        return true
    }
}
