/*
 * Shows one shared pop-up for a single record that is expiring soon, expired or finished, and lets
 * the user mark part of it as run out or scrapped. showDialog stores the record, count and type in
 * this object's fields, builds and shows a CustomDialog, then fills the texts in initText and
 * wires listeners in initView. The quantity string is kept in step with the edit box by
 * selectUnit, the plus and minus buttons and a text watcher. confirm checks the quantity and
 * converts it to the smallest unit before splitRecordsAndUpload. All state lives in the object, so
 * each showDialog call replaces the record and type that the click handlers use.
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
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.DialogExpiringSoonBinding
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.event.JumpEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.WarningNoticeEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.stale.MusicPlayer
import com.bratanex.printer.task.ExpiringSoonWarningTask
import com.bratanex.printer.utils.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.SoftReference
import timber.log.Timber

/**
 * These are the values for showDialog's type argument; they choose the prompt texts in initText
 * and the page number posted on jump.
 */
const val DIALOG_EXP_SOON = 1 //即将到期
const val DIALOG_EXP = 2 //已到期
const val DIALOG_FINISHED = 3 //已终止

object ExpiringSoonDialog {
    /**
     * This is replaced on each showDialog call. The handlers read and change this same instance,
     * for example its unitType.
     */
    private lateinit var record: NewRecord

    /**
     * This count fills logPr, and zero hides the show view.
     */
    private var length = 0
    private var type = DIALOG_EXP_SOON
    /**
     * This is the entered quantity kept as a decimal string and parsed with toInt wherever it is
     * used. After confirm, a standard-unit entry holds the amount in smallest units.
     */
    private var quantity = "1"
    /**
     * A value of 1 selects the smallest unit and 0 the standard unit. selectUnit and confirm copy
     * it into record.unitType.
     */
    private var mUnitType = 0

    /**
     * The dialog, binding and context are held through SoftReference, so the UI steps below skip
     * their work when a reference has been cleared.
     */
    private lateinit var dialog: SoftReference<CustomDialog>
    private lateinit var binding: SoftReference<DialogExpiringSoonBinding>
    private lateinit var context: SoftReference<Context>

    private lateinit var oMViewModel: OperatingMaterialViewModel

    fun showDialog(context: Context, record: NewRecord, length: Int, type: Int) {

        this.record = record
        this.length = length
        this.type = type
        this.context = SoftReference(context)

        // Example: on a screen 1080 pixels wide in portrait, width = (1080 * 0.9).toInt() = 972.
        val rate = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            0.9
        } else {
            0.7
        }
        val width = (ScreenUtils.getScreenWidth() * rate).toInt()

        dialog = SoftReference(CustomDialog
                .build(object : OnBindView<CustomDialog>(R.layout.dialog_expiring_soon) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        // initText and initView later reach the views through this binding.
                        binding = SoftReference(DialogExpiringSoonBinding.bind(v))
                    }
                })
                .setCancelable(true)
                .setWidth(width)
                .setMaskColor(Color.parseColor("#B2000000"))
                .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog?>() {
                    // However the dialog closes, the MusicPlayer's DiDi playback is paused.
                    override fun onDismiss(dialog: CustomDialog?) {
                        super.onDismiss(dialog)
                        MusicPlayer.getInstance().pauseDiDi()
                    }
                })
                .show())

        // A new view model comes from the application-wide factory on each showDialog; it is not
        // scoped to an activity or fragment.
        oMViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(AppApplication.getInstance())
                .create(OperatingMaterialViewModel::class.java)

        initText()
        initView()
    }

    private fun initText() {
        val ctx = context.get() ?: return

        binding.get()?.let { binding ->

            if (length == 0) {
                // A length of zero hides the show view; any other value, including a negative one,
                // shows it.
                binding.show.visibility = View.GONE
            } else {
                binding.show.visibility = View.VISIBLE
            }

            // The checkbox is cleared each time the texts are refilled, including after a partial
            // run-out or scrap.
            binding.checked.isChecked = false

            binding.tvGoodsName.text = record.goodsName

            // The custom name appears in parentheses only when AppConfig.goodsCustomName is 1 and
            // the record's custom name is not empty.
            if (AppConfig.goodsCustomName == 1) {
                if (record.goodsCustomName.isNotEmpty()) {
                    binding.tvGoodsCustomName.visibility = View.VISIBLE
                    binding.tvGoodsCustomName.text = "(${record.goodsCustomName})"
                } else {
                    binding.tvGoodsCustomName.visibility = View.GONE
                }
            } else {
                binding.tvGoodsCustomName.visibility = View.GONE
            }

            binding.tvBatchNumber.text = String.format(ctx.getString(R.string.batch_number_ts), record.serial)
            // expTime is in seconds, the formatter expects milliseconds
            binding.tvExpired.text = String.format(ctx.getString(R.string.expiration_time_ts), HttpApiCommonParameter.df.format(record.expTime.toLong() * 1000))
            // printTime goes to the formatter as it is, without the seconds scaling used for
            // expTime.
            binding.tvPrintTime.text = String.format(ctx.getString(R.string.print_time_ts), HttpApiCommonParameter.df.format(record.printTime))
            binding.tvNumber.text = String.format(ctx.getString(R.string.onhand_quantity_ts), record.goodsShowNumber, record.selectUnitName)
            binding.standardUnit.text = record.unitName
            binding.smallestUnit.text = record.customUnitName

            // DIALOG_EXP_SOON keeps the prompt from the layout, while DIALOG_EXP and DIALOG_FINISHED
            // replace it. Any other value leaves both prompt and count text unchanged.
            when (type) {
                DIALOG_EXP_SOON -> {
                    binding.logPr.text = String.format(ctx.getString(R.string.in_common), length)
                }
                DIALOG_EXP -> {
                    binding.prompt.text = ctx.getString(R.string.the_item_has_expired)
                    binding.logPr.text = String.format(ctx.getString(R.string.in_common), length)
                }
                DIALOG_FINISHED -> {
                    binding.prompt.text = ctx.getString(R.string.the_item_has_completed)
                    binding.logPr.text = String.format(ctx.getString(R.string.in_common_complete), length)
                }
            }
        }
    }

    private fun initView() {
        binding.get()?.let { binding ->
            binding.btnScrap.setOnClickListener(onClickListener)
            binding.btnRunOut.setOnClickListener(onClickListener)
            binding.smallestUnit.setOnClickListener(onClickListener)
            binding.standardUnit.setOnClickListener(onClickListener)
            // This puts the cursor at the end of the text from the layout before the watcher is
            // attached.
            binding.etQuantity.setSelection(binding.etQuantity.text!!.length)
            binding.etQuantity.addTextChangedListener(textWatcher)
            binding.ibtnNumberOfCopiesAdd.setOnClickListener(onClickListener)
            binding.ibtnNumberOfCopiesMinus.setOnClickListener(onClickListener)

            // Passing isFirst as true forces the unit to be applied and the quantity to be
            // pre-filled, even when record.unitType already equals mUnitType.
            selectUnit(record.unitType, true)
            binding.jump.setOnClickListener(onClickListener)
        }
    }

    private fun selectUnit(unitType: Int, isFirst: Boolean) {
        val ctx = context.get() ?: return
        val binding = binding.get() ?: return
        // A later call for the unit that is already selected does nothing. The standard unit
        // allows up to 4 digits and the smallest unit up to 8, which matches the caps of 9999 and
        // 99999999 below.
        if (unitType != mUnitType || isFirst) {
            if (unitType == 1) {
                mUnitType = 1
                record.unitType = 1
                binding.smallestUnit.isSelected = true
                binding.standardUnit.isSelected = false
                binding.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
            } else {
                mUnitType = 0
                record.unitType = 0
                binding.smallestUnit.isSelected = false
                binding.standardUnit.isSelected = true
                binding.etQuantity.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            }

            // Pre-fill the quantity with the whole available amount, capped to the input length
            quantity = if (record.unitType == 0) {
                // Example: goodsNum 250 and unitRatio 12 give 250 / 12 = 20 by integer division,
                // so 20 is pre-filled.
                if (record.goodsNum / record.unitRatio > 9999) {
                    "9999"
                } else {
                    (record.goodsNum / record.unitRatio).toString()
                }
            } else {
                if (record.unitType != mUnitType) {
                    ToastUtils.showWarn(ctx, ctx.getString(R.string.exceeding_the_available_amount), false)
                    "0"
                } else {
                    // The smallest-unit pre-fill is goodsNum itself, capped at 99999999.
                    if (record.goodsNum > 99999999) {
                        "99999999"
                    } else {
                        record.goodsNum.toString()
                    }
                }
            }

            // refreshQuantityText runs quantity through toInt, so a value like "007" is shown as
            // "7".
            refreshQuantityText()
            refreshContentText()
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (null != s) {
                // An emptied field counts as 1 in quantity, but the box stays empty because this
                // watcher does not rewrite it.
                quantity = if (TextUtils.isEmpty(s.toString())) {
                    "1"
                } else {
                    s.toString()
                }
                refreshContentText()
            }
        }
    }

    private fun refreshQuantityText() {
        binding.get()?.let { binding ->
            // Detach the watcher so setting the text does not feed back into it
            binding.etQuantity.removeTextChangedListener(textWatcher)
            quantity = quantity.toInt().toString()
            binding.etQuantity.setText(quantity)
            binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
            binding.etQuantity.addTextChangedListener(textWatcher)
        }
    }

    private fun refreshContentText() {
        binding.get()?.let { binding ->
            binding.tvGoodsName.text = record.goodsName
            // The count label below is rebuilt from the record alone, so it does not reflect the
            // quantity being typed.
            if (mUnitType == 1) {
                if (mUnitType != record.unitType) {
                    record.unitType = mUnitType
                }
            }
            binding.tvNumber.text = "现有数量：${record.goodsShowNumber} ${record.selectUnitName}"
        }
    }

    private fun handleClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.btn_run_out -> {
                    MusicPlayer.getInstance().pauseDiDi()
                    // confirm may change quantity and record.unitType before the upload. This
                    // button passes 4 to splitRecordsAndUpload, and the scrap button passes 3.
                    if (confirm()) {
                        oMViewModel.splitRecordsAndUpload(record, quantity.toInt(), 4)
                        MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                        // When goodsNum reaches zero, the record's uuid leaves
                        // ExpiringSoonWarningTask.list and the dialog closes. Otherwise the texts
                        // are refilled and selectUnit(mUnitType, true) pre-fills the remaining
                        // amount again.
                        if (record.goodsNum == 0) {
                            ExpiringSoonWarningTask.list.remove(record.uuid)
                            val d = dialog.get()
                            d?.dismiss()
                        } else {
                            initText()
                            selectUnit(mUnitType, true)
                        }
                    }
                }
                R.id.btn_scrap -> {
                    MusicPlayer.getInstance().pauseDiDi()
                    if (confirm()) {
                        oMViewModel.splitRecordsAndUpload(record, quantity.toInt(), 3)
                        MyEventBus.getPageScopeInstance().post(WarningNoticeEvent())
                        if (record.goodsNum == 0) {
                            ExpiringSoonWarningTask.list.remove(record.uuid)
                            val d = dialog.get()
                            d?.dismiss()
                        } else {
                            initText()
                            selectUnit(mUnitType, true)
                        }
                    }
                }
                R.id.smallest_unit -> {
                    selectUnit(1, false)
                }
                R.id.standard_unit -> {
                    selectUnit(0, false)
                }
                R.id.ibtn_number_of_copies_add -> {
                    val count = quantity.toInt()
                    // The 9999 limit stops the add button only for the standard unit. In either
                    // unit it stops once count reaches getShowNumberByUnitType for the selected
                    // unit.
                    if (count >= 9999) {
                        if (record.unitType == 0) {
                            return
                        }
                    }
                    val num = record.getShowNumberByUnitType(mUnitType)
                    if (count >= num) {
                        return
                    }
                    quantity = "${count + 1}"
                    refreshQuantityText()
                    refreshContentText()
                }
                R.id.ibtn_number_of_copies_minus -> {
                    var count = quantity.toInt()
                    // Minus stops at 0, so the box can show 0, and confirm then rejects it with a
                    // warning.
                    if (count <= 0) {
                        return
                    }
                    quantity = "${--count}"
                    refreshQuantityText()
                    refreshContentText()
                }
                R.id.jump -> {
                    // DIALOG_EXP_SOON (1) and DIALOG_EXP (2) jump to the page with the same number,
                    // and any other type jumps to page 0.
                    val j: Int = when (type) {
                        DIALOG_EXP_SOON -> {
                            1
                        }
                        DIALOG_EXP -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                    MyEventBus.getPageScopeInstance().post(JumpEvent(j))

                    val d = dialog.get()
                    d?.dismiss()
                }
            }
        }
    }

    /**
     * The checks run in order: quantity above zero, record.remind equal to 2, and quantity within
     * getShowNumberByUnitType for the selected unit. The first check that fails shows its warning
     * and returns false. If the context reference has been cleared, it returns true without
     * running any check.
     */
    private fun confirm(): Boolean {
        val ctx = context.get() ?: return true
        Timber.i("单位类型: $mUnitType ,${record.unitType}")
        if (quantity.toInt() <= 0) {
            ToastUtils.showWarn(ctx, ctx.getString(R.string.small_please_quantity))
            return false
        }
        if (record.remind != 2) {
            ToastUtils.showWarn(ctx, ctx.getString(R.string.has_been_used_or_scraped))
            return false
        }
        if (quantity.toInt() > record.getShowNumberByUnitType(mUnitType)) {
            ToastUtils.showWarn(ctx, ctx.getString(R.string.please_quantity_exceed))
            return false
        }

        record.unitType = mUnitType
        // Standard units are converted to the smallest unit before uploading
        if (record.unitType == 0) {
            // Example: 3 standard units with unitRatio 12 become quantity "36".
            quantity = "${quantity.toInt() * record.unitRatio}"
        }

        // The record is saved with the chosen unitType before the caller uploads.
        RecordEntityDb.saveOrUpdate(record)

        return true
    }

    /**
     * This one listener routes every clickable view of the dialog to handleClick.
     */
    val onClickListener = View.OnClickListener {
        handleClick(it)
    }
}
