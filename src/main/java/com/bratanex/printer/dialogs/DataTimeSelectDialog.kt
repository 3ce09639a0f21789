/*
 * Shows a dialog with two date pickers for choosing a start and end date, and sizes it to the
 * display width when it is created. The pickers are preset from the optional start and end strings
 * in yyyy-MM-dd form, falling back to the current day. On confirm, each picker value is turned
 * back into a zero-padded yyyy-MM-dd string. If the start is later than the end, a warning shows
 * and the dialog stays open; otherwise both strings go to the callback and the dialog closes.
 */
package com.bratanex.printer.dialogs

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogDateRangeChooseBinding
import com.bratanex.printer.utils.ToastUtils
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The two strings are read only through startDate and endDate when the view is built. The callback
 * fires once for each confirm that passes the order check.
 */
class DataTimeSelectDialog constructor(
    context: Context, val timeStartStr: String?,
    val timeEndStr: String?, val dateTimeChooseCallback: DateTimeChooseCallback
) : Dialog(context, R.style.CalendarDatePickerDialog) {

    /**
     * Set in onCreate; every member that touches the views must run after it.
     */
    private lateinit var binding: DialogDateRangeChooseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDateRangeChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Receives the display size so the dialog width can follow it.
        val point = Point()
        window?.let { window ->
            val manager = window.windowManager
            val display = manager.defaultDisplay
            display.getSize(point)
            val dialogWindowAttr = window.attributes
            // Portrait takes 99% of the display width and any other orientation 80%. For a
            // 1080-pixel-wide display that gives 1069 or 864 pixels.
            if (context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                dialogWindowAttr.width = (point.x * 0.99).toInt()
            } else {
                dialogWindowAttr.width = (point.x * 0.8).toInt()
            }
            // Reassigning the attributes is what applies the changed width to the window.
            window.attributes = dialogWindowAttr
        }
        // Runs after setContentView so the pickers exist when they are preset.
        initView()
    }

    private fun initView() {
        val calendarStart = startDate
        val calendarEnd = endDate
        // DatePicker months are 0-based like Calendar.MONTH, so the Calendar fields pass through
        // unchanged.
        binding.dpDateStart.updateDate(
            calendarStart[Calendar.YEAR],
            calendarStart[Calendar.MONTH], calendarStart[Calendar.DAY_OF_MONTH]
        )
        binding.dpDateEnd.updateDate(
            calendarEnd[Calendar.YEAR],
            calendarEnd[Calendar.MONTH], calendarEnd[Calendar.DAY_OF_MONTH]
        )
        binding.btnConfirm.setOnClickListener {
            // Picker months are 0-based, so index 8 prints as 09 and index 9 as 10. Months below 9
            // and days below 10 get a leading zero: month index 2 and day 5 become -03-05.
            val dateStr: String =
                if (binding.dpDateStart.month < 9) {
                    if (binding.dpDateStart.dayOfMonth < 10) {
                        "${binding.dpDateStart.year}-0${binding.dpDateStart.month + 1}-0${binding.dpDateStart.dayOfMonth}"
                    } else {
                        "${binding.dpDateStart.year}-0${binding.dpDateStart.month + 1}-${binding.dpDateStart.dayOfMonth}"
                    }
                } else {
                    if (binding.dpDateStart.dayOfMonth < 10) {
                        "${binding.dpDateStart.year}-${binding.dpDateStart.month + 1}-0${binding.dpDateStart.dayOfMonth}"
                    } else {
                        "${binding.dpDateStart.year}-${binding.dpDateStart.month + 1}-${binding.dpDateStart.dayOfMonth}"
                    }
                }
            // Same padding rules as the start string, applied to the end picker.
            val endDateStr: String =
                if (binding.dpDateEnd.month < 9) {
                    if (binding.dpDateEnd.dayOfMonth < 10) {
                        "${binding.dpDateEnd.year}-0${binding.dpDateEnd.month + 1}-0${binding.dpDateEnd.dayOfMonth}"
                    } else {
                        "${binding.dpDateEnd.year}-0${binding.dpDateEnd.month + 1}-${binding.dpDateEnd.dayOfMonth}"
                    }
                } else {
                    if (binding.dpDateEnd.dayOfMonth < 10) {
                        "${binding.dpDateEnd.year}-${binding.dpDateEnd.month + 1}-0${binding.dpDateEnd.dayOfMonth}"
                    } else {
                        "${binding.dpDateEnd.year}-${binding.dpDateEnd.month + 1}-${binding.dpDateEnd.dayOfMonth}"
                    }
                }
            // Compare both dates as yyyyMMdd numbers
            if ((dateStr.replace("-", "").toInt()) > (endDateStr.replace("-", "").toInt())) {
                // Padding keeps both digit strings eight long, so numeric order matches calendar
                // order.
                ToastUtils.showWarn(context, context.getString(R.string.start_end_date))
            } else {
                // Equal start and end dates are accepted; the callback gets the padded strings
                // before the dialog is dismissed.
                dateTimeChooseCallback.onDateTimeChooseCallback(dateStr, endDateStr)
                this.dismiss()
            }
        }
    }

    /**
     * Builds a new Calendar on each access. A null or empty start string, or one SDF cannot parse,
     * yields the current moment, so the picker always gets a valid date.
     */
    private val startDate: Calendar
        get() {
            val calendarStart: Calendar = Calendar.getInstance()
            if (TextUtils.isEmpty(timeStartStr)) {
                calendarStart.time = Date()
            } else {
                try {
                    // The !! holds because the isEmpty check above also covers null.
                    calendarStart.time = SDF.parse(timeStartStr!!)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    calendarStart.time = Date()
                }
            }
            return calendarStart
        }
    /**
     * Mirrors startDate for the end string, with the same fallback to now.
     */
    private val endDate: Calendar
        get() {
            val calendarEnd: Calendar = Calendar.getInstance()
            if (TextUtils.isEmpty(timeEndStr)) {
                calendarEnd.time = Date()
            } else {
                try {
                    calendarEnd.time = SDF.parse(timeEndStr!!)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    calendarEnd.time = Date()
                }
            }
            return calendarEnd
        }

    private fun resizePikcer(tp: FrameLayout) {
        val npList = findNumberPicker(tp)
        for (np in npList) {
            resizeNumberPicker(np)
        }
    }

    private fun findNumberPicker(viewGroup: ViewGroup?): List<NumberPicker> {
        val npList: MutableList<NumberPicker> = ArrayList()
        var child: View
        if (null != viewGroup) {
            for (i in 0 until viewGroup.childCount) {
                child = viewGroup.getChildAt(i)
                if (child is NumberPicker) {
                    npList.add(child)
                } else if (child is LinearLayout) {
                    val result = findNumberPicker(child)
                    if (result.isNotEmpty()) {
                        return result
                    }
                }
            }
        }
        return npList
    }

    private fun resizeNumberPicker(np: NumberPicker) {
        val params =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                LinearLayout.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        params.setMargins(10, 0, 10, 0)
        np.layoutParams = params
    }

    /**
     * Receives both dates as zero-padded yyyy-MM-dd strings, with the start not after the end.
     */
    interface DateTimeChooseCallback {
        fun onDateTimeChooseCallback(timeStartStr: String, timeEndStr: String)
    }

}
