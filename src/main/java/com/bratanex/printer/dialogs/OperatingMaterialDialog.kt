/*
 * Shows one modal dialog for taking a quantity of a stock record out of use, either as scrap or as
 * used up, and returns the chosen amount through a callback. showDialog stores the record,
 * context, operation type and listener in this singleton and builds the dialog. When the view
 * binds, initView wires the views and calls selectUnit to set the starting quantity from the
 * record. Plus, minus, typing and unit switching all update the shared quantity string, then
 * redraw through refreshQuantityText and refreshContentText. Confirm checks the quantity, converts
 * it when the standard unit is selected, saves the record and passes quantity and record to the
 * listener.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.ScreenUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogOperatingMaterialBinding
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.SoftReference
import timber.log.Timber

/**
 * All fields are shared state for the dialog shown last, and each showDialog call replaces them.
 * Context, binding and dialog are held softly, so uses go through get() and skip their work when
 * it returns null.
 */
object OperatingMaterialDialog {

    private lateinit var context: SoftReference<Context>

    private lateinit var binding: SoftReference<DialogOperatingMaterialBinding>

    private lateinit var dialog: SoftReference<CustomDialog>

    private lateinit var onConfirmClickListener: OnConfirmClickListener

    /**
     * 1原单位 0标准单位
     */
    private var mUnitType = 0

    /**
     * 操作的记录
     */
    private lateinit var record: NewRecord

    /**
     * 3报废 其他为用完
     */
    private var operationType: Int = 3

    /**
     * 数量
     */
    private var quantity = "1"

    /**
     * Must run before any other member, because the listeners, confirm and the refresh methods
     * read the lateinit record and listener set here. Width is 90% of the screen in portrait and
     * 70% in landscape, e.g. a 1080 px wide screen gives 972 px in portrait.
     */
    fun showDialog(
        context: Context,
        record: NewRecord,
        type: Int,
        listener: OnConfirmClickListener,
    ) {
        this.record = record
        this.context = SoftReference(context)
        operationType = type
        onConfirmClickListener = listener
        val width: Int = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            (ScreenUtils.getScreenWidth() * 0.9).toInt()
        } else {
            //横屏
            (ScreenUtils.getScreenWidth() * 0.7).toInt()
        }
        dialog = SoftReference(CustomDialog.build(object :
            OnBindView<CustomDialog>(R.layout.dialog_operating_material) {
            // The binding exists only once the layout is inflated here, so initView runs from this
            // callback and not from showDialog.
            override fun onBind(dialog: CustomDialog, v: View) {
                binding = SoftReference(DialogOperatingMaterialBinding.bind(v))
                initView()
            }
        }).setCancelable(true)
            .setWidth(width).setMaskColor(Color.parseColor("#B2000000")))
        dialog.get()?.show()
    }

    private val onClickListener = View.OnClickListener { v ->
        if (v != null) {
            when (v.id) {
                // Stops at zero, so this button never makes the quantity negative; a value of 0
                // reached this way is then rejected by confirm.
                R.id.ibtn_quantity_minus -> {
                    var count = quantity.toInt()
                    if (count <= 0) {
                        return@OnClickListener
                    }
                    count -= 1
                    quantity = count.toString()
                    refreshQuantityText()
                    refreshContentText()
                }

                R.id.ibtn_quantity_add -> {
                    var count = quantity.toInt()
                    // In the standard unit the field takes at most four characters, so the count
                    // is capped at 9999 to match that length filter.
                    if (count >= 9999 && record.unitType == 0) {
                        return@OnClickListener
                    }

                    // Also caps at the amount the record shows for the selected unit, which is the
                    // same upper limit confirm checks.
                    if (count >= record.getShowNumberByUnitType(mUnitType)) {
                        return@OnClickListener
                    }
                    count += 1
                    quantity = count.toString()
                    refreshQuantityText()
                    refreshContentText()
                }

                R.id.btn_confirm -> {
                    if (confirm()) {
                        // When the standard unit is selected, confirm has already multiplied
                        // quantity by unitRatio, so the listener gets the converted value.
                        onConfirmClickListener.onConfirmClick(quantity, record)
                        dialog.get()?.dismiss()
                    }
                }

                R.id.ic_down -> {
                    val imm =
                        context.get()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {

        }

        // An emptied field counts as 1. Only the content is redrawn, so the text the user typed
        // stays as it is. Calls to setText made in code do not reach here, because
        // refreshQuantityText detaches this watcher first.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                quantity = if (TextUtils.isEmpty(s.toString())) "1" else s.toString()
                refreshContentText()
            }
        }
    }

    /**
     * Returns false after a warning toast when the quantity is zero or below, or above the
     * record's amount for the selected unit. On success it writes the selected unit type into the
     * record and saves it. In the standard unit (0) it also multiplies quantity by unitRatio, e.g.
     * 3 with a ratio of 10 becomes 30.
     */
    private fun confirm(): Boolean {
        Timber.i("单位类型: $mUnitType ," + "${record.unitType}")
        val context = context.get() ?: return true
        if (quantity.toInt() <= 0) {
            //数量过小
            val msg = context.getString(R.string.small_please_quantity)
            ToastUtils.showWarn(context, msg)
            return false
        }
        if (quantity.toInt() > record.getShowNumberByUnitType(mUnitType)) {
            //数量超过限制
            val msg = context.getString(R.string.please_quantity_exceed)
            ToastUtils.showWarn(context, msg)
            return false
        }
        record.unitType = mUnitType
        if (record.unitType == 0) {
            quantity = (quantity.toInt() * record.unitRatio).toString()
        }
        RecordEntityDb.saveOrUpdate(record)
        return true
    }

    /**
     * Listeners are attached before selectUnit is forced with the record's own unit type. This way
     * the starting quantity and unit highlight come from the record, even when that type already
     * equals mUnitType.
     */
    private fun initView() {
        binding.get()?.apply {
            //原单位按钮按键
            tvUnit.setOnClickListener { v: View? ->
                v?.run {
                    selectUnit(careful = 1)
                }
            }
            //标准单位按钮按键
            tvStandardUnit.setOnClickListener { v: View? ->
                v?.run {
                    selectUnit(careful = 0)
                }
            }
            etQuantity.text?.run {
                etQuantity.setSelection(this.length)
            }
            etQuantity.addTextChangedListener(textWatcher)
            //加号
            ibtnQuantityAdd.setOnClickListener(onClickListener)
            //减号
            ibtnQuantityMinus.setOnClickListener(onClickListener)
            //确定
            btnConfirm.setOnClickListener(onClickListener)
            selectUnit(record.unitType, true)
            icDown.setOnClickListener(onClickListener)
        }

    }

    /**
     * 刷新内容
     */
    private fun refreshContentText() {
        // Redraws every label from record and operationType, and returns without drawing if the
        // context is gone.
        val context = context.get() ?: return
        binding.get()?.apply {
            tvGoodsName.text = record.goodsName
            if (AppConfig.goodsCustomName == 1 && record.goodsCustomName.isNotEmpty()) {
                tvGoodsCustomName.visibility = View.VISIBLE
                tvGoodsCustomName.text = "(${record.goodsCustomName})"
            } else {
                tvGoodsCustomName.visibility = View.GONE
            }
            // Falls back to the class name from ClassifyDb, and then to a fixed string when no
            // class is found.
            val classesName = record.classesName.ifEmpty {
                val classify = ClassifyDb.findById(record.classId)
                classify?.name ?: context.getString(R.string.single)
            }
            tvDateName.text = classesName + context.getString(R.string.time)
            // record.time is multiplied by 1000 because the formatter takes milliseconds, so the
            // stored value is treated as seconds.
            tvDate.text = HttpApiCommonParameter.df.format(record.time * 1000L)
            if (mUnitType == 1) {
                if (mUnitType != record.unitType) {
                    record.unitType = mUnitType
                }
            }
            tvBatchNumber.text = record.serial
            tvNumber.text = record.goodsShowNumber.toString() + record.selectUnitName
            if (operationType == 3) {
                tvQuantity.text = context.getString(R.string.scrap_quantity)
            } else {
                tvQuantity.text = context.getString(R.string.use_up_quantity)
            }
            // The unit switch is shown only when the record has a custom unit name and parentIf is
            // set. Otherwise it is hidden and the unit chosen by selectUnit stays.
            if (record.customUnitName.isNotEmpty() && record.parentIf) {
                clUnit.visibility = View.VISIBLE
                if (record.customUnitName.isNotEmpty()) {
                    tvUnit.text = record.customUnitName
                }
                if (record.unitName.isNotEmpty()) {
                    tvStandardUnit.text = record.unitName
                }
            } else {
                clUnit.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新出入数量
     */
    private fun refreshQuantityText() {
        binding.get()?.apply {
            // The watcher is detached so setText does not feed back into afterTextChanged. The
            // toInt round trip drops leading zeros, e.g. "007" becomes "7".
            etQuantity.removeTextChangedListener(textWatcher)
            quantity = quantity.toInt().toString()
            etQuantity.setText(quantity)
            etQuantity.setSelection(etQuantity.text.toString().length)
            etQuantity.addTextChangedListener(textWatcher)
        }
    }

    /**
     * 1原单位 0标准单位
     */
    private fun selectUnit(careful: Int, isChange: Boolean = false) {
        val context = context.get() ?: return
        binding.get()?.apply {
            // Does nothing when the current unit is tapped again, unless isChange forces it, as
            // initView does on first bind.
            if (careful != mUnitType || isChange) {
                if (careful == 1) {
                    mUnitType = 1
                    record.unitType = mUnitType
                    tvUnit.isSelected = true
                    tvStandardUnit.isSelected = false
                    // Eight characters allow up to 99999999, the same ceiling used below for the
                    // default quantity in the original unit.
                    etQuantity.filters = arrayOf(InputFilter.LengthFilter(8))
                } else {
                    mUnitType = 0
                    record.unitType = mUnitType
                    tvUnit.isSelected = false
                    tvStandardUnit.isSelected = true
                    etQuantity.filters = arrayOf(InputFilter.LengthFilter(4))
                }
                if (record.unitType == 0) {
                    // In the standard unit the default is goodsNum divided by unitRatio, capped at
                    // 9999, e.g. goodsNum 250 with a ratio of 10 gives 25.
                    quantity = when {
                        record.goodsNum / record.unitRatio > 9999 -> {
                            "9999"
                        }

                        else -> {
                            (record.goodsNum / record.unitRatio).toString()
                        }
                    }
                } else {
                    if (record.unitType == mUnitType) {
                        quantity = if (record.goodsNum > 99999999) {
                            "99999999"
                        } else {
                            record.goodsNum.toString()
                        }
                    } else {
                        quantity = "0"
                        ToastUtils.showWarn(
                            context,
                            context.getString(R.string.exceeding_the_available_amount),
                            false
                        )
                    }
                }
                refreshQuantityText()
                refreshContentText()
            }
        }
    }

    /**
     * Receives the confirmed quantity as a string, together with the record that confirm has
     * already saved.
     */
    interface OnConfirmClickListener {
        fun onConfirmClick(quantity: String, record: NewRecord)
    }
}
