/*
 * Lets the user set how many copies and what quantity to print for one goods item, with two digit
 * keypads, plus/minus buttons and editable fields, plus an optional start date and time and a
 * producer grid. Both counts are kept as strings and are normalized through toInt() on each
 * refresh. Every edit ends in refreshContentText, which rebuilds the usage-period and summary
 * lines from the counts, calendar and goods. Confirm checks that both counts are non-zero, posts a
 * PrintGoodsEvent on the page-scoped bus and dismisses. reset() lets a shown instance be reused
 * for another goods item.
 */
package com.bratanex.printer.dialogs

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.recyclerview.widget.GridLayoutManager

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogPrintBinding
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.ui.adapter.PrintDialogItemAdapter
import com.bratanex.printer.utils.ToastUtils

import java.util.Calendar

import timber.log.Timber

/**
 * The dialog is its own click, date-set and time-set listener, and it is also handed to the
 * producer adapter as a listener.
 */
@Deprecated("请使用新的打单弹窗类")
class PrintDialog(context: Context, var goods: AppGoods):
    FSBaseDialog(context), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    private lateinit var binding: DialogPrintBinding
    /**
     * Copies count as text, from 0 to 99; it is parsed with toInt() wherever it is compared or
     * changed.
     */
    private var numberOfCopies: String = "1"
    /**
     * While true, the next keypad digit replaces the value instead of being appended, so the
     * default "1" is overwritten rather than becoming "15".
     */
    private var firstNumberOfCopies = true
    private var quantity: String = "1"
    private var firstQuantity = true
    /**
     * Start time used for the usage period and sent with the print event; reset() sets it back to
     * now.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private lateinit var adapter: PrintDialogItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait sets only the width, to 90% of the screen (1080 px gives 972). Landscape sets
        // the width to 70% and the height to 85%.
        val window = this.window
        if (window != null) {
            val outSize = Point()
            window.windowManager.defaultDisplay.getSize(outSize)
            val params: WindowManager.LayoutParams = window.attributes
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = (outSize.x * 0.9).toInt()
            } else {
                params.height = (outSize.y * 0.85).toInt()
                params.width = (outSize.x * 0.7).toInt()
            }
            window.attributes = params
        }
        // binding must already be set by rootView at this point, otherwise the lateinit access
        // throws.
        initView()
    }

    override fun rootView(): View {
        binding = DialogPrintBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initView() {
        binding.btnKey0.setOnClickListener(this)
        binding.btnKey1.setOnClickListener(this)
        binding.btnKey2.setOnClickListener(this)
        binding.btnKey3.setOnClickListener(this)
        binding.btnKey4.setOnClickListener(this)
        binding.btnKey5.setOnClickListener(this)
        binding.btnKey6.setOnClickListener(this)
        binding.btnKey7.setOnClickListener(this)
        binding.btnKey8.setOnClickListener(this)
        binding.btnKey9.setOnClickListener(this)
        binding.vClearIcon.setOnClickListener(this)
        binding.btnKey20.setOnClickListener(this)
        binding.btnKey21.setOnClickListener(this)
        binding.btnKey22.setOnClickListener(this)
        binding.btnKey23.setOnClickListener(this)
        binding.btnKey24.setOnClickListener(this)
        binding.btnKey25.setOnClickListener(this)
        binding.btnKey26.setOnClickListener(this)
        binding.btnKey27.setOnClickListener(this)
        binding.btnKey28.setOnClickListener(this)
        binding.btnKey29.setOnClickListener(this)
        binding.vClearIcon2.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.tvTime.setOnClickListener(this)
        binding.ibtnNumberOfCopiesAdd.setOnClickListener(this)
        binding.ibtnNumberOfCopiesMinus.setOnClickListener(this)
        binding.ibtnNumberOfCopiesMinus.setOnClickListener(this)
        binding.ibtnQuantityAdd.setOnClickListener(this)
        binding.ibtnQuantityMinus.setOnClickListener(this)
        // setText in refreshNumberOfCopies also fires this watcher. That is harmless because the
        // watcher only copies the text back and never calls setText itself.
        binding.etNumberOfCopies.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // An emptied field counts as 1 for the summary, but the field itself stays blank.
                numberOfCopies = if (TextUtils.isEmpty(s.toString())) {
                    "1"
                } else {
                    s.toString()
                }
                refreshContentText()
            }

        })
        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                quantity = if (TextUtils.isEmpty(s.toString())) {
                    "1"
                } else {
                    s.toString()
                }
                refreshContentText()
            }

        })
        // The date/time row is shown only when customDate is 1; otherwise calendar keeps the time
        // the dialog was created or reset.
        if (goods.customDate == 1) {
            binding.clDateTime.visibility = View.VISIBLE
        } else {
            binding.clDateTime.visibility = View.GONE
        }
        refreshGoodsName()
        refreshNumberOfCopies()
        refreshQuantityText()
        refreshDate()
        refreshTime()
        //生产人员列表
        binding.rcvProducer.layoutManager = GridLayoutManager(context, 4)
        adapter = PrintDialogItemAdapter(context, EmployeeDb.findAll(), this)
        binding.rcvProducer.adapter = adapter
        refreshContentText()
        binding.btnConfirm.setOnClickListener {
            // A zero count in either field blocks printing with a warning, and the dialog stays
            // open.
            if (numberOfCopies.toInt() == 0) {
                ToastUtils.showWarn(context, context.getString(R.string.number_to_zero))
                return@setOnClickListener
            }
            if (quantity.toInt() == 0) {
                ToastUtils.showWarn(context, context.getString(R.string.quantity_to_zero))
                return@setOnClickListener
            }
            Timber.i("准备打印物料")
            // The event carries the calendar instance itself, which the dialog goes on using if it
            // is shown again.
            MyEventBus.getPageScopeInstance()
                .post(PrintGoodsEvent(numberOfCopies.toInt(), quantity.toInt(), calendar, goods))
            dismiss()
        }
    }

    fun reset() {
        // A reset before the dialog has been inflated does nothing; initView then builds
        // everything from the defaults.
        if (!this::binding.isInitialized) {
            return
        }

        if (goods.customDate == 1) {
            binding.clDateTime.visibility = View.VISIBLE
        } else {
            binding.clDateTime.visibility = View.GONE
        }
        // Reloads the employee list so that producers changed since the last showing appear.
        if (this::adapter.isInitialized) {
            adapter.list = EmployeeDb.findAll()
            adapter.notifyDataSetChanged()
        }
        refreshGoodsName()
        numberOfCopies = "1"
        firstNumberOfCopies = true
        refreshNumberOfCopies()
        quantity = "1"
        firstQuantity = true
        refreshQuantityText()
        calendar = Calendar.getInstance()
        refreshDate()
        refreshTime()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4,
            R.id.btn_key_5, R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9 -> {
                // The first press replaces the value, then digits are appended up to two
                // characters. For example, "1" then 5 gives "5", then 7 gives "57", and a third
                // digit is ignored.
                if (firstNumberOfCopies) {
                    firstNumberOfCopies = false
                    numberOfCopies = v.tag as String
                } else {
                    //份数最大是两位数
                    if (numberOfCopies.length >= 2) return
                    numberOfCopies += v.tag
                }
                refreshNumberOfCopies()
                refreshContentText()
            }
            R.id.v_clear_icon -> {
                // Clear leaves firstNumberOfCopies as it is. A following digit 7 then makes "07",
                // which refreshNumberOfCopies turns into "7".
                numberOfCopies = "0"
                refreshNumberOfCopies()
                refreshContentText()
            }
            R.id.ibtn_number_of_copies_minus -> {
                // The value is clamped to 0–99. refreshNumberOfCopies already calls
                // refreshContentText, so no separate call is needed here.
                var current = numberOfCopies.toInt()
                //份数最小是0
                if (current <= 0) return
                current--
                numberOfCopies = "$current"
                refreshNumberOfCopies()
            }
            R.id.ibtn_number_of_copies_add -> {
                var current = numberOfCopies.toInt()
                //份数最大是99
                if (current >= 99) return
                current++
                numberOfCopies = "$current"
                refreshNumberOfCopies()
            }
            R.id.btn_key2_0, R.id.btn_key2_1, R.id.btn_key2_2, R.id.btn_key2_3, R.id.btn_key2_4,
            R.id.btn_key2_5, R.id.btn_key2_6, R.id.btn_key2_7, R.id.btn_key2_8, R.id.btn_key2_9 -> {
                // Same replace-then-append rule as the copies keypad, applied to quantity and
                // firstQuantity.
                if (firstQuantity) {
                    firstQuantity = false
                    quantity = v.tag as String
                } else {
                    //数量最大是两位数
                    if (quantity.length >= 2) return
                    quantity += v.tag
                }
                refreshQuantityText()
                refreshContentText()
            }
            R.id.v_clear_icon_2 -> {
                quantity = "0"
                refreshQuantityText()
                refreshContentText()
            }
            R.id.ibtn_quantity_minus -> {
                var current = quantity.toInt()
                //数量最小是0
                if (current <= 0) return
                current--
                quantity = "$current"
                refreshQuantityText()
            }
            R.id.ibtn_quantity_add -> {
                var current = quantity.toInt()
                //数量最大是99
                if (current >= 99) return
                current++
                quantity = "$current"
                refreshQuantityText()
            }
            R.id.tv_date -> {
                // The picker opens on today's date, not on the date already stored in calendar.
                val c = Calendar.getInstance()
                val dialog = DatePickerDialog(
                    context,
                    R.style.Theme_AppCompat_Light_Dialog,
                    this,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)
                )
                dialog.show()
            }
            R.id.tv_time -> {
                // Opens on the current hour and minute in 24-hour mode.
                val c = Calendar.getInstance()
                val dialog = TimePickerDialog(
                    context,
                    R.style.Theme_AppCompat_Light_Dialog,
                    this,
                    c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE),
                    true
                )
                dialog.show()
            }
            R.id.cl_root -> {
                refreshContentText()
            }
        }
    }

    fun refreshQuantityText() {
        // Strips leading zeros ("07" becomes "7") and moves the cursor to the end so that typing
        // appends.
        quantity = quantity.toInt().toString()
        binding.etQuantity.setText(quantity)
        binding.etQuantity.setSelection(binding.etQuantity.text.toString().length)
        refreshContentText()
    }

    fun refreshNumberOfCopies() {
        numberOfCopies = numberOfCopies.toInt().toString()
        binding.etNumberOfCopies.setText(numberOfCopies)
        binding.etNumberOfCopies.setSelection(binding.etNumberOfCopies.text.toString().length)
        refreshContentText()
    }

    fun refreshDate() {
        // df2 and df7 are shared formatters; only the date part or the time part of calendar is
        // shown in each field.
        binding.tvDate.text = HttpApiCommonParameter.df2.format(calendar.timeInMillis)
    }

    fun refreshTime() {
        binding.tvTime.text = HttpApiCommonParameter.df7.format(calendar.timeInMillis)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar?.let {
            // DatePicker months are zero-based, as Calendar expects. Hour and minute stay
            // unchanged.
            it.set(year, month, dayOfMonth)
            refreshDate()
            refreshContentText()
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar?.let {
            // Seconds and milliseconds keep their earlier values; only hour and minute are
            // replaced.
            it.set(Calendar.HOUR_OF_DAY, hourOfDay)
            it.set(Calendar.MINUTE, minute)
            refreshTime()
            refreshContentText()
        }
    }

    /**
     * An empty name leaves whatever text the view already shows.
     */
    fun refreshGoodsName() {
        goods?.let {
            if (!TextUtils.isEmpty(it.name)) {
                binding.tvGoodsName.text = it.name
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun refreshContentText() {
        // The end time starts equal to the start time and is then moved according to the goods'
        // shelf-life rule.
        var forceEndTime = calendar.timeInMillis
        goods?.let {
            // For the "自定义" unit, periodTime_2 is an absolute end time. If it is null, the
            // exception is swallowed and the end time stays equal to the start time.
            if (it.shelfLifeUnit == "自定义") {
                try {
                    forceEndTime = it.periodTime_2!!.time
                } catch (e: Exception) {
                }
            } else {
                // Otherwise period is taken as minutes: a period of 90 adds 5,400,000 ms, so a
                // 08:00 start ends at 09:30.
                forceEndTime += it.period * 60 * 1000L
            }
        }
        binding.tvInfo.text = String.format(
            context.getString(R.string.usage_period),
            HttpApiCommonParameter.df3.format(calendar.timeInMillis),
            HttpApiCommonParameter.df3.format(forceEndTime)
        )
        // The format string receives copies and quantity twice each, in that order.
        binding.tvHelpInfo.text = String.format(
            context.getString(R.string.number_or_quantity),
            numberOfCopies,
            quantity,
            numberOfCopies,
            quantity
        )
    }
}
