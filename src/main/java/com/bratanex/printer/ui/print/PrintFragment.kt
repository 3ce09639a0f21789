/*
 * Drives the single-goods print page shown inside a dialog. The user picks a status and optionally
 * a batch, a custom date and time, copies and quantity, then prints or uses up and prints.
 * Selections and shelf-life results live in PrinterViewModel, whose statusList, batchList,
 * showBatch and customize LiveData drive the two RecyclerViews, the multi-state prompt and the
 * remark line. Most UI changes call refreshStatus and refreshContentText to recompute the expiry
 * shown in tvInfo. A confirm passes several checks before print posts a PrintGoodsEvent, resets
 * the form and closes the dialog.
 */
package com.bratanex.printer.ui.print

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.CustomContentHintDialog
import com.bratanex.printer.dialogs.ForkContentDialog
import com.bratanex.printer.dialogs.MandatoryReminderDialog
import com.bratanex.printer.dialogs.MaterialHandlingDialog
import com.bratanex.printer.dialogs.MultiStatePromptDialog
import com.bratanex.printer.dialogs.PrintSopDialog
import com.bratanex.printer.dialogs.PrintTitleDialog
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.ui.CustomizeContentEntity
import com.bratanex.printer.entity.ui.PrintBatchItemEntity
import com.bratanex.printer.entity.ui.PrintShowBatchItemEntity
import com.bratanex.printer.entity.ui.PrintStatusItemEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrintGoodsEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.EarlyPlayerPool
import com.bratanex.printer.ui.adapter.PrintBatchItemAdapter
import com.bratanex.printer.ui.adapter.PrintStatusItemAdapter
import com.bratanex.printer.ui.adapter.SearchCustomNameAdapter
import com.bratanex.printer.ui.goods.MaterialActionViewModel
import com.bratanex.printer.utils.SearchCustomNameUtils
import com.bratanex.printer.utils.StringUtils
import com.bratanex.printer.utils.ToastUtils
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.entity.http.VerifyRecord
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

const val PRINT_TAG = "PRINT_TAG"
private const val TAG = "打印页面"

/**
 * Both constructor parameters are var so that onViewCreated can fill them in when they arrive
 * null.
 */
open class PrintFragment(private var dialogFragment: DialogFragment?, var goods: AppGoods?) :
    BasePrintFragment(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Assigned in initViewModel, which runs from onViewCreated; any use before that throws.
     */
    protected lateinit var printerVM: PrinterViewModel
    /**
     * Holds the chosen print date and time. It is read by refreshDate, refreshTime, compareTime
     * and refreshContentText and sent with the print event; reset replaces it with a new current
     * Calendar.
     */
    private var calendar = Calendar.getInstance()
    /**
     * The dialogs are created on first use and reused afterwards. materialHandlingDialog and
     * multiStatePromptDialog keep the callbacks and data given at their first creation.
     */
    private var printTitleDialog: PrintTitleDialog? = null
    private var forkContentDialog: ForkContentDialog? = null
    private var materialHandlingDialog: MaterialHandlingDialog? = null
    private var multiStatePromptDialog: MultiStatePromptDialog? = null
    private var customContentHintDialog:CustomContentHintDialog?=null
    /**
     * Created directly rather than through ViewModelProvider, so it lives only as long as this
     * fragment instance.
     */
    private val materialActionViewModel: MaterialActionViewModel = MaterialActionViewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated page has its goods back from the arguments and its dialog as its parent.
        if (goods == null) goods = arguments?.getParcelable("goods")
        if (dialogFragment == null) dialogFragment = parentFragment as? DialogFragment
        // Runs before super.onViewCreated so that printerVM and its goods exist by the time the
        // base-class setup runs.
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Open so a subclass can change the setup. goods is handed over because every calculation in
     * the view model reads it from there.
     */
    open fun initViewModel() {
        printerVM = ViewModelProvider(this)[PrinterViewModel::class.java]
        printerVM.goods = goods
    }

    override fun refreshStatus() {
        // Recomputes with isConfirm false, so no batch record is split, and the Boolean result is
        // ignored.
        super.refreshStatus()
        context?.run {
            printerVM.refreshStatus(
                this,
                quantity.toInt(),
                numberOfCopies.toInt(),
                false
            )
        }
    }

    override fun initView() {
        binding?.run {
            tvDate.setOnClickListener(this@PrintFragment)
            tvTime.setOnClickListener(this@PrintFragment)
            vProducer.setOnClickListener(this@PrintFragment)

            // 状态
            rcvShelfLifeStatus.layoutManager =
                LinearLayoutManager(this@PrintFragment.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            // The adapter starts from the current list, or from an empty one before the first
            // post; the observer below replaces it.
            val initStateList = printerVM.statusList.value ?: ArrayList()
            val statusItemAdapter = PrintStatusItemAdapter(
                requireContext(),
                initStateList,
                onClickListener = this@PrintFragment
            )

            // Each new status list shows or hides the row, recomputes the shelf life, rebuilds the
            // batch list for the selected status and refreshes the expiry text.
            printerVM.statusList.observe(viewLifecycleOwner) {
                it?.run {
                    if (isEmpty()) {
                        binding!!.rcvShelfLifeStatus.visibility = View.GONE
                    } else {
                        binding!!.rcvShelfLifeStatus.visibility = View.VISIBLE
                    }
                    statusItemAdapter.list = this
                    statusItemAdapter.notifyDataSetChanged()
                    context?.run {
                        printerVM.refreshStatus(
                            this,
                            quantity.toInt(),
                            numberOfCopies.toInt(),
                            false
                        )
                        printerVM.refreshBatchList()
                        refreshContentText()
                    }
                }
            }
            rcvShelfLifeStatus.adapter = statusItemAdapter

            // 批次
            rcvBatch.layoutManager = GridLayoutManager(this@PrintFragment.context, 3)
            val initBatchList = printerVM.batchList.value ?: ArrayList()
            val batchItemAdapter = PrintBatchItemAdapter(
                requireContext(),
                initBatchList,
                onClickListener = this@PrintFragment
            )
            // The batch row is hidden when there are no batches or when AppConfig.batchHide is 1;
            // `or` on Booleans evaluates both sides.
            printerVM.batchList.observe(viewLifecycleOwner) {
                it?.run {
                    if (isNullOrEmpty() or (AppConfig.batchHide == 1)) {
                        binding!!.llBatch.visibility = View.GONE
                    } else {
                        binding!!.llBatch.visibility = View.VISIBLE
                    }
                    batchItemAdapter.list = this
                    batchItemAdapter.notifyDataSetChanged()
                    context?.run {
                        printerVM.refreshStatus(
                            this,
                            quantity.toInt(),
                            numberOfCopies.toInt(),
                            false
                        )
                        refreshContentText()
                    }
                }
            }
            rcvBatch.adapter = batchItemAdapter

            // customDate 1 shows the date and time pickers. A goods without status details sets
            // isShowStatusItem false, and the view model's refreshStatus then returns true without
            // computing anything.
            goods?.run {
                if (customDate == 1) {
                    binding!!.clDateTime.visibility = View.VISIBLE
                } else {
                    binding!!.clDateTime.visibility = View.GONE
                }
                if (listDetail.isNotEmpty()) {
                    printerVM.isShowStatusItem = true
                    binding!!.rcvShelfLifeStatus.visibility = View.VISIBLE
                    binding!!.llBatch.visibility = if (AppConfig.batchHide == 0) View.VISIBLE else View.GONE
                    // Both lists load on IO and reach the UI later through the observers above.
                    printerVM.refreshStatusList()
                    printerVM.refreshBatchList()
                    context?.run {
                        printerVM.refreshStatus(
                            this,
                            quantity.toInt(),
                            numberOfCopies.toInt(),
                            false
                        )
                    }
                } else {
                    printerVM.isShowStatusItem = false
                    binding!!.rcvShelfLifeStatus.visibility = View.GONE
                    binding!!.llBatch.visibility = View.GONE
                }
            }


            icDown.setOnClickListener(this@PrintFragment)
            edContent.setOnClickListener(this@PrintFragment)
            ivCustomContent.setOnClickListener(this@PrintFragment)
            // 自定义内容
            printerVM.customize.observe(viewLifecycleOwner,{
                binding!!.clRemark.visibility =
                    if (it.isNullOrEmpty()) {
                        binding!!.txRemark.text = getString(R.string.remark_content)
                        View.GONE
                    } else {
                        binding!!.txRemark.text = it
                        View.VISIBLE
                    }
            })

            clFork.setOnClickListener(this@PrintFragment)
            // The custom name field is used only when AppConfig.goodsCustomName is 1; print reads
            // it under the same condition.
            if (AppConfig.goodsCustomName == 1) {
                binding!!.llCustomName.visibility = View.VISIBLE
                initCustomNameView()
            } else {
                binding!!.llCustomName.visibility = View.GONE
            }
        }

        // observe uses viewLifecycleOwner, so it has to run here, after the view exists. The date
        // and time labels are filled before super.initView runs.
        observe()
        refreshGoodsName()
        refreshDate()
        refreshTime()
        super.initView()
        Timber.i("视图初始化完成-物料打印窗口")

    }

    private fun initCustomNameView() {
        // Tapping the result panel hides it.
        binding!!.llCustomNameSearchList.setOnClickListener {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }

        binding!!.etCustomName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // A search starts from two characters. Spaces, newlines and carriage returns are
            // removed first, so typing "a b" searches for "ab".
            override fun afterTextChanged(s: Editable?) {
                val watcher: TextWatcher = this
                s?.run {
                    if (s.length >= 2) {
                        var searchString =
                            s.toString().replace(" ".toRegex(), "")
                                .replace("\n".toRegex(), "").replace("\r".toRegex(), "")
                        var searchData =
                            SearchCustomNameUtils.getInstance()
                                .getSearchCustomNameForString(searchString)
                        if (searchData.size > 0) {
                            binding!!.llCustomNameSearchList.visibility = View.VISIBLE
                            context?.run {
                                val mAdapter =
                                    SearchCustomNameAdapter(this, searchData) {
                                        if (it.id == R.id.tv_name) {
                                            // The watcher is detached while the chosen name is
                                            // written into the field, so setText does not start
                                            // another search; it is attached again afterwards.
                                            binding!!.etCustomName.removeTextChangedListener(watcher)
                                            binding!!.etCustomName.setText(it.tag.toString())
                                            // Moves the cursor to the end of the inserted name.
                                            binding!!.etCustomName.setSelection(
                                                it.tag.toString().length
                                            )
                                            binding!!.llCustomNameSearchList.visibility =
                                                View.GONE
                                            binding!!.etCustomName.addTextChangedListener(watcher)
                                        }
                                    }

                                binding!!.rvCustomNameSearch.adapter = mAdapter
                            }

                        } else {
                            binding!!.llCustomNameSearchList.visibility = View.GONE
                        }

                    } else {
                        binding!!.llCustomNameSearchList.visibility = View.GONE
                    }


                }
            }
        })
    }

    /**
     * Puts the form back to its defaults after a print or after a status change from the prompt.
     * The employee list is reloaded, copies and quantity return to 1 with their first flags set,
     * and the calendar is set to now.
     */
    private fun reset() {
        printerVM.goods = goods
        adapter.list = EmployeeDb.findAll()
        adapter.notifyDataSetChanged()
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

    private fun refreshDate() {
        val dateTime = calendar.timeInMillis
        binding!!.tvDate.text = HttpApiCommonParameter.df2.format(dateTime)
    }

    private fun refreshTime() {
        val dateTime = calendar.timeInMillis
        binding!!.tvTime.text = HttpApiCommonParameter.df7.format(dateTime)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Routes clicks by view id. The status and batch adapters send clicks from their cl_root
        // items with the item entity in the view tag.
        when (v?.id) {
            R.id.v_producer -> {
                activity?.run {
                    if (printTitleDialog == null) {
                        printTitleDialog = PrintTitleDialog(this)
                    }
                    printTitleDialog!!.show()
                }
            }
            R.id.tv_date -> {
                Timber.i("打印窗口--点击-自定义日期选择")
                // The picker opens on today's date, not on the date currently held in calendar.
                val c = Calendar.getInstance()
                context?.let {
                    DatePickerDialog(
                        it,
                        R.style.Theme_AppCompat_Light_Dialog,
                        this,
                        c[Calendar.YEAR],
                        c[Calendar.MONTH],
                        c[Calendar.DATE]
                    ).show()
                }
            }

            R.id.tv_time -> {
                Timber.i("打印窗口--点击-自定义时间")
                val c = Calendar.getInstance()
                // A 24-hour picker, opened on the current time.
                TimePickerDialog(
                    context,
                    R.style.Theme_AppCompat_Light_Dialog,
                    this,
                    c[Calendar.HOUR_OF_DAY],
                    c[Calendar.MINUTE],
                    true
                ).show()
            }

            R.id.cl_root -> {
                // 状态
                if (v.tag is PrintBatchItemEntity) {
                    // A batch click keeps the status and recomputes the shelf life from that batch
                    // at once.
                    Timber.i("打印窗口--点击-批次选择")
                    printerVM.selectedBatchItemEntity = v.tag as PrintBatchItemEntity
                    context?.run {
                        printerVM.refreshStatus(
                            this,
                            quantity.toInt(),
                            numberOfCopies.toInt(),
                            false
                        )
                        refreshContentText()
                    }

                } else if (v.tag is PrintStatusItemEntity) {
                    // A status click clears the batch choice and reloads the batch list; the shelf
                    // life is recomputed later, when the batchList observer fires.
                    Timber.i("打印窗口--点击-状态选择")
                    printerVM.selectedStatusItemEntity = v.tag as PrintStatusItemEntity
                    printerVM.selectedBatchItemEntity = null
                    printerVM.refreshBatchList()

                } else {
                    refreshContentText()
                }
            }

            R.id.ic_down -> {
                activity?.run {
                    (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        v.windowToken, 0
                    )
                }

            }
            R.id.iv_custom_content -> {
                activity?.let {
                    if(customContentHintDialog==null){
                        customContentHintDialog=CustomContentHintDialog(it)
                    }
                    customContentHintDialog?.show()
                }

            }
            R.id.ed_content -> {
                context?.let {
                    // The dialog gets a mutable copy of the loaded custom contents, or an empty
                    // list before the first load. setList passes the current list again when the
                    // dialog is reused.
                    val contentList: MutableList<CustomizeContentEntity> = printerVM.customizeList.value?.toMutableList() ?: ArrayList()

                    if(forkContentDialog==null){
                        forkContentDialog=ForkContentDialog(it,contentList,this)
                    }
                    forkContentDialog?.setList(contentList)
                    forkContentDialog?.show()
                }
            }
            R.id.cl_fork -> {

                // Clearing goes through initCustomize, which unselects the stored content and
                // reloads; the customize observer then hides the remark.
                printerVM.initCustomize()


            }
        }
    }

    /**
     * Dates after today are rejected with a toast for year, month or day. Month is zero-based in
     * both the picker and Calendar, so the two compare directly.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        val nowCalendar = Calendar.getInstance()
        val nowYear = nowCalendar.get(Calendar.YEAR)
        val nowMonth = nowCalendar.get(Calendar.MONTH)
        val nowDay = nowCalendar.get(Calendar.DATE)
        if (year > nowYear) {
            activity?.run {
                ToastUtils.showWarn(this, getString(R.string.year1))
            }
            return
        } else if (year == nowYear && month > nowMonth) {
            activity?.run {
                ToastUtils.showWarn(this, getString(R.string.month2))
            }
            return
        } else if (year == nowYear && month == nowMonth && dayOfMonth > nowDay) {
            activity?.run {
                ToastUtils.showWarn(this, getString(R.string.date2))
            }
            return
        }
        // When today is picked, a stored hour later than the current hour is pulled back to it. A
        // stored minute is pulled back to the current minute only when the hour, after that step,
        // equals the current hour.
        if (year == nowYear && month == nowMonth && dayOfMonth == nowDay) {
            val nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)
            val nowMinute = nowCalendar.get(Calendar.MINUTE)
            val clockHour = calendar.get(Calendar.HOUR_OF_DAY)
            // Example: it is 14:05, 16:30 is stored and today is picked. The hour becomes 14; then
            // 30 > 5, so the minute becomes 05, giving 14:05.
            if (clockHour > nowHour) {
                calendar.set(Calendar.HOUR_OF_DAY, nowHour)
                refreshTime()
            }
            val clockMinute = calendar.get(Calendar.MINUTE)
            if (calendar.get(Calendar.HOUR_OF_DAY) == nowHour && clockMinute > nowMinute) {
                calendar.set(Calendar.MINUTE, nowMinute)
                refreshTime()
            }
        }
        // The date is written into calendar before compareTime runs, and a rejected value is
        // undone and returns without refreshing the date or content text.
        val previousDateTime = calendar.timeInMillis
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, dayOfMonth)
        if (compareTime()) {
            calendar.timeInMillis = previousDateTime
            return
        }
        refreshDate()
        refreshContentText()
    }

    /**
     * The picked time is checked against the clock only when the date already held in calendar is
     * today; for any other day, every hour and minute goes straight to compareTime.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        // The Locale argument affects week rules, not the time zone, so nowCalendar holds the
        // current local time.
        val nowCalendar = Calendar.getInstance(Locale.CANADA)
        val nowYear = calendar.get(Calendar.YEAR)
        val nowMonth = calendar.get(Calendar.MONTH)
        val nowDay = calendar.get(Calendar.DATE)
        val canadaYear = nowCalendar.get(Calendar.YEAR)
        val canadaMonth = nowCalendar.get(Calendar.MONTH)
        val canadaDay = nowCalendar.get(Calendar.DATE)
        if (nowYear == canadaYear && nowMonth == canadaMonth && nowDay == canadaDay) {
            val nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)
            // Example at 09:40: 10:00 fails the hour check, 09:50 fails the minute check, and
            // 09:40 passes.
            if (hourOfDay > nowHour) {
                activity?.run {
                    ToastUtils.showWarn(this, getString(R.string.time1))
                }
                return
            } else {
                val nowMinute = nowCalendar.get(Calendar.MINUTE)
                if (hourOfDay == nowHour && minute > nowMinute) {
                    activity?.run {
                        ToastUtils.showWarn(this, getString(R.string.time1))
                    }
                    return
                }
            }
        }
        // Same pattern as onDateSet: the time is set, checked against the batch, and restored if
        // rejected.
        val previousTime = calendar.timeInMillis
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        if (compareTime()) {
            calendar.timeInMillis = previousTime
            return
        }

        refreshTime()
        refreshContentText()
    }

    /**
     * Returns true (rejected) when the selected batch record's time, stored in seconds and
     * multiplied by 1000 here, is later than the chosen moment, so a print cannot be dated before
     * its batch.
     */
    private fun compareTime(): Boolean {
        if (printerVM.selectedBatchItemEntity != null && printerVM.selectedBatchItemEntity!!.isSelected) {
            if (printerVM.selectedBatchItemEntity!!.record.time * 1000L > calendar.timeInMillis) {
                activity?.run {
                    ToastUtils.showWarn(this, getString(R.string.time3))
                }
                return true
            }
        }
        return false
    }

    /**
     * An empty name leaves the earlier label text in place.
     */
    private fun refreshGoodsName() {
        goods?.run {
            if (!TextUtils.isEmpty(name)) {
                binding!!.tvGoodsName.text = name
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContentText() {
        super.refreshContentText()
        // startTime is read here, and for goods without a custom date it is read again once the
        // branch below resets calendar to now.
        var startTime: Long = calendar.timeInMillis
        goods?.run {
            if (customDate == 1) {
                customTime = calendar.timeInMillis
            } else {
                customTime = System.currentTimeMillis()
                calendar.timeInMillis = System.currentTimeMillis()
                startTime = calendar.timeInMillis
            }
            // refreshStatus runs here so that goods.period and the related fields reflect the
            // customTime just set before the expiry is worked out.
            context?.run {
                printerVM.refreshStatus(
                    this,
                    quantity.toInt(),
                    numberOfCopies.toInt(),
                    false
                )
            }
            // For the custom unit with period 0 the expiry is taken from periodTime_2; if reading
            // it throws, the start time is shown as the expiry.
            startTime =
                if (shelfLifeUnit == "自定义" && period == 0L) {
                    // 自定义
                    try {
                        periodTime_2!!.time
                    } catch (e: Exception) {
                        startTime
                    }
                } else {
                    // period is in minutes. For example, period 90 adds 5,400,000 ms, which is 1.5
                    // hours after the start.
                    startTime + period * 60 * 1000L
                }
        }
        // tvInfo shows the start time from calendar and the computed expiry, both formatted with
        // df3.
        binding!!.tvInfo.text = String.format(
            getString(R.string.expiration_date),
            HttpApiCommonParameter.df3.format(calendar.timeInMillis),
            HttpApiCommonParameter.df3.format(startTime)
        )

    }

    override fun useUpAndPrint() {
        confirmToPrint(true)
    }

    override fun confirm() {
        confirmToPrint(false)
    }

    /**
     * Each check below can stop the print. Only when none of them does is print called.
     */
    private fun confirmToPrint(useUpOrNot: Boolean) {

        goods?.run {
            // When checkAndProcessMaterials returns false, the reminder is shown and printing
            // stops. Its btn0 passes the selected status id and name to PrintSopDialog and calls
            // jumpDispose; the !! there needs a selected status.
            if (!materialActionViewModel.checkAndProcessMaterials(this)) {
                context?.let {
                    MandatoryReminderDialog(it, this) {
                        if (it.id == R.id.btn0) {
                            // 跳转至SOP页面
                            val fragment = dialogFragment
                            if (fragment is PrintSopDialog) {
                                fragment.setStateAndName(
                                    printerVM.selectedStatusItemEntity!!.statusListDetail.id,
                                    printerVM.selectedStatusItemEntity!!.statusListDetail.stateName, true
                                )
                                fragment.jumpDispose()
                            }

                        }
                    }.show()
                }

                return
            }
            // The same use-up steps as in BatchPrintFragment. Each today-due and expired record is
            // marked deleted and its task is removed, and a copy with a new uuid, removeTime in
            // seconds and remind 4 is saved and queued for upload.
            if (useUpOrNot) {
                val useUpRecord: MutableList<UploadRecordEntity> = ArrayList()
                val allRecords: MutableList<NewRecord> = mutableListOf()
                val allToday: List<NewRecord>? = RecordEntityDb.findByGoodsIdSelectRecordList(id, RecordEntityDb.TODAYDUE,null,null)
                allToday?.let {
                    allRecords.addAll(it)
                }
                val allExp: List<NewRecord>? = RecordEntityDb.findByGoodsIdSelectRecordList(id, RecordEntityDb.ALLEXP,null,null)
                allExp?.let {
                    allRecords.addAll(it)
                }
                allRecords.forEach {
                    val uselastRecord = it.copyYourself()
                    if (it.goodsTotal == 0) it.goodsTotal = it.goodsNum
                    it.isDelete = true
                    EarlyPlayerPool.removeTask(it.uuid)
                    RecordEntityDb.saveOrUpdate(it)
                    uselastRecord.uuid = UUID.randomUUID().toString()
                    uselastRecord.goodsNum = it.goodsNum
                    uselastRecord.removeTime = System.currentTimeMillis() / 1000
                    uselastRecord.remind = 4
                    uselastRecord.parentIf = false
                    RecordEntityDb.saveOrUpdate(uselastRecord)
                    useUpRecord.add(UploadRecordEntity.recordToUploadRecord(uselastRecord, 1))
                }


                // Runs in a scope not tied to the fragment and is not awaited, so printing goes on
                // at once.
                CoroutineScope(Dispatchers.IO).launch {
                    if (useUpRecord.size > 0) {
                        CommonApiRequestHttp.recordUpload(useUpRecord).run {
                            VerifyRecord.verifyUpload(this, useUpRecord)
                        }
                    }
                }

            } else {
                // Only a plain confirm checks for pending materials; use-up skips that prompt.
                if (materialHandling(this)) {
                    Timber.tag("打印页面").d("拦截-打单时预警中心有该物料-处理提醒")
                    return
                }
            }

        }

        // true means the multi-state prompt is now showing, and its own callback will print or
        // reset.
        if (show()) {
            Timber.tag("打印页面").d("拦截-多状态展示")
            return
        }
        print()

    }

    /**
     * checkMaterials returns a nullable count. A positive count shows the dialog and returns true
     * so that confirmToPrint stops.
     */
    private fun materialHandling(it: AppGoods): Boolean {
        val goodsList = materialActionViewModel.checkMaterials(it, printerVM.selectedStatusItemEntity)
        if (goodsList != null && goodsList > 0) {
            // 有需处理物料
            val list = mutableListOf<AppGoods>(it)
            // Without an attached activity nothing is shown and false is returned, so printing
            // goes on.
            activity?.let{ activity ->
                var name=""
                if (printerVM.selectedStatusItemEntity != null) {
                    name = printerVM.selectedStatusItemEntity!!.statusListDetail.stateName
                }
                // Built only once, so the list, count and callback come from the first call; later
                // calls update only the name through setStart. The confirm tag opens handling in
                // PrintSopDialog, and any other tag goes on to the multi-state check and print.
                if(materialHandlingDialog==null){
                    materialHandlingDialog=MaterialHandlingDialog(activity, list,goodsList, name) { view ->
                        if (view.tag == "确认") {
                            Timber.i("提示处理提醒：点击确认按钮")

                            // 跳转至SOP页面
                            val fragment = dialogFragment
                            if (fragment is PrintSopDialog) {
                                fragment.setStateAndName(
                                    printerVM.selectedStatusItemEntity!!.statusListDetail.id,
                                    printerVM.selectedStatusItemEntity!!.statusListDetail.stateName
                                )
                                fragment.jumpDispose()
                            }

                        } else {
                            Timber.i("提示处理提醒：点击取消按钮")
                            // 继续打印
                            if (!show()) {
                                print()
                            }
                        }
                    }
                }
                materialHandlingDialog?.setStart(name)
                materialHandlingDialog?.show()

                return true
            }
        }

        return false
    }


    // 显示拦截
    private fun show(): Boolean {
        // The prompt is used only when AppConfig.printHint is 1 and the latest showBatch has
        // entries. A non-empty tag selects that status and resets the form; an empty tag prints.
        if (AppConfig.printHint == 1) {
            activity?.run {
                // Falls back to an empty entity while showBatch has not posted yet; observe()
                // pushes later values into the dialog once it exists.
                val printShowBatchItemEntity=printerVM.showBatch.value ?: PrintShowBatchItemEntity()
                if(multiStatePromptDialog==null){

                    multiStatePromptDialog= MultiStatePromptDialog(this,printShowBatchItemEntity){
                        if(!TextUtils.isEmpty(it.tag.toString())){
                            // 更新状态
                            printerVM.refresh(it.tag.toString())
                            binding!!.rcvShelfLifeStatus.adapter?.notifyDataSetChanged()
                            reset()
                        }else{
                            print()
                        }
                    }
                }
                if (printShowBatchItemEntity.listShow.isNotEmpty()) {
                    multiStatePromptDialog!!.show()
                    return true
                }
            }
        }
        return false
    }

    /**
     * confirm recomputes with isConfirm true, which may split and upload the selected batch
     * record. It returns false when the amount exceeds the batch, and printing stops here.
     */
    private fun print(){
        if (!printerVM.confirm(requireContext(), quantity.toInt(), numberOfCopies.toInt())) return
        Timber.i("准备打印物料")
        goods?.let {
            // customName is set only on the object returned by copyYourself, not on goods.
            val tempGood = it.copyYourself()
            if(AppConfig.goodsCustomName == 1){

                // Names with emoji or longer than 20 characters are rejected with a toast, and no
                // event is posted.
                if(StringUtils.isEmoji(binding!!.etCustomName.text.toString())){
                    context?.let { it1 ->
                        ToastUtils.showWarn(it1,getString(R.string.not_support_emoji))
                    }
                    return
                }
                if(binding!!.etCustomName.text.toString().length>20){
                    context?.let { it1 ->
                        ToastUtils.showWarn(it1,getString(R.string.the_input_too_long))
                    }
                    return
                }

                tempGood.customName =binding!!.etCustomName.text.toString()
            }

            // The current calendar object is sent. reset below assigns a new Calendar to the field
            // rather than changing this one.
            MyEventBus.getPageScopeInstance()
                .post(
                    PrintGoodsEvent(
                        numberOfCopies.toInt(),
                        quantity.toInt(),
                        calendar,
                        tempGood
                    )
                )
            // 初始化页面
            reset()
            // After the reset, goods takes its first status name again and unitType 0.
            if (it.listDetail.isNotEmpty()) {
                it.materialDetailName = it.listDetail[0].stateName
            }
            it.unitType = 0
        }
        dialogFragment?.dismiss()
    }


    companion object{

        /**
         * This returns UnitPrintFragment, a subclass, not PrintFragment itself. The dialog and
         * goods go through the constructor, and the goods into the arguments too.
         */
        fun newInstance(dialogFragment: DialogFragment?, goods: AppGoods?): PrintFragment {
            Timber.i("打开-物料打印窗口")
            val fragment =
                UnitPrintFragment(dialogFragment, goods = goods)
            fragment.arguments = Bundle().apply { putParcelable("goods", goods) }
            return fragment
        }
    }

    /**
     * Keeps an existing multi-state dialog in step with later showBatch posts; before the dialog
     * exists, show() reads the value itself.
     */
    private fun observe() {
        printerVM.showBatch.observe(viewLifecycleOwner) {
            multiStatePromptDialog?.run {
                setMultiState(it)
            }
        }
    }

    override fun cancel() {
        dialogFragment?.dismiss()
    }

    /**
     * Reloads the custom contents and the selected one from the database; the customize observer
     * then updates the remark.
     */
    fun setCustomizeContent() {
        printerVM.findAllCustomize()
    }
}
