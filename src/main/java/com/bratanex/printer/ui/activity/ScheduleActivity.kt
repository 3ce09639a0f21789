/*
 * Builds a report screen that lists goods entries and shows totals, counts and percentages for
 * finished, scrapped and unused items, limited by a date range, a name search and a state spinner.
 * Each user input writes one field on ScheduleViewModel and then calls calculationReport(), and
 * LiveData observers registered in initView push the results into the text views and the adapter.
 * initLayout must run before initView and initData because both read mScheduleViewModel, and
 * getLayoutView must run before initView because it sets mBinding.
 */
package com.bratanex.printer.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ActivityScheduleBinding
import com.bratanex.printer.databinding.MyCustomActionBarBinding
import com.bratanex.printer.dialogs.DataTimeSelectDialog
import com.bratanex.printer.dialogs.ScheduleDetailDialog
import com.bratanex.printer.dialogs.SDF
import com.bratanex.printer.entity.ui.GoodsDetailEntity
import com.bratanex.printer.ui.adapter.ScheduleAdapter

/**
 * The activity passes itself to the adapter as the row click callback and to the swipe layout as
 * the refresh listener.
 */
class ScheduleActivity : BaseScanActionBarActivity(), ScheduleAdapter.ScheduleClickCallback,
    SwipeRefreshLayout.OnRefreshListener {

    lateinit var mBinding: ActivityScheduleBinding
    lateinit var mScheduleViewModel: ScheduleViewModel
    var scheduleAdapter: ScheduleAdapter? = null
    /**
     * This list is handed to the adapter once at construction; later results reach the adapter
     * through setList, and this class never writes to the list.
     */
    var list: MutableList<GoodsDetailEntity> = ArrayList()

    /**
     * Creates the view model tied to this activity; every other method here reads
     * mScheduleViewModel, so this must run first.
     */
    override fun initLayout() {
        super.initLayout()
        mScheduleViewModel =
            ViewModelProvider(this)[ScheduleViewModel::class.java]
    }

    /**
     * Stores the binding that initView, onRefresh and setDarkActionBarStyle all read.
     */
    override fun getLayoutView(): View {
        mBinding = ActivityScheduleBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        mScheduleViewModel.calculationReport()
    }

    override fun initView() {
        scheduleAdapter = ScheduleAdapter(this, list, this)
        mBinding.rlGoodList.layoutManager = LinearLayoutManager(this)
        mBinding.rlGoodList.adapter = scheduleAdapter
        mBinding.swRefresh.setOnRefreshListener(this)
        mBinding.ivBack.setOnClickListener { finish() }
        //点击选择新的时间
        mBinding.clTimeChoose.setOnClickListener { view: View? ->
            var startDate: String?
            var endDate: String?
            val startAndEnd = mBinding.tvTimeChoose.text.toString()
            // Recovers the current range from the displayed text by splitting on the same
            // separator used to build it, so text "S" + reach + "E" gives ["S", "E"].
            val temp = startAndEnd.split(
                getString(R.string.reach)
            ).toTypedArray()
            // One part means the separator is absent and the whole text is taken as the start;
            // three or more parts mean the separator occurred more than once.
            when (temp.size) {
                1 -> {
                    startDate = startAndEnd
                    endDate = null
                }
                2 -> {
                    startDate = temp[0]
                    endDate = temp[1]
                }
                else -> {
                    // The range cannot be read reliably, so both bounds are null.
                    endDate = null
                    startDate = endDate
                }
            }
            // The dialog opens on the range parsed above; its callback updates the label and the
            // view model together.
            DataTimeSelectDialog(
                this, startDate, endDate,
                object : DataTimeSelectDialog.DateTimeChooseCallback {
                    override fun onDateTimeChooseCallback(timeStartStr: String, timeEndStr: String) {
                        mBinding.tvTimeChoose.text =
                            timeStartStr + getString(R.string.reach) + timeEndStr
                        //更新时间
                        var date = SDF.parse(timeStartStr)
                        // The parsed start date is passed through setStartTime_2, and that result,
                        // not the raw parsed date, is stored.
                        mScheduleViewModel.startTime = mScheduleViewModel.setStartTime_2(date)
                        date = SDF.parse(timeEndStr)
                        mScheduleViewModel.endTime = mScheduleViewModel.setEndTime_2(date)
                        // Runs only after both bounds are set, so the report never uses a new
                        // start with an old end.
                        mScheduleViewModel.calculationReport()
                    }
                })
                .show()
        }
        //初始化需要展示的时间
        val startTime = SDF.format(mScheduleViewModel.startTime)
        // The initial label comes from the view model's own start and end times.
        val endTime = SDF.format(mScheduleViewModel.endTime)
        //点击卡布 执行选择任务
        mBinding.clBgFinished.setOnClickListener { view: View? ->
            mBinding.spinnerStateChoose.setSelection(
                2
            )
        }
        // Card clicks select a spinner position. When the selection changes, onItemSelected maps
        // it to a filter code: scraped goes to position 3 and code 3, unused to position 1 and
        // code 2, and finished to position 2 and code 4.
        mBinding.clBgScraped.setOnClickListener { view: View? ->
            mBinding.spinnerStateChoose.setSelection(
                3
            )
        }
        mBinding.clBgUnUse.setOnClickListener { view: View? ->
            mBinding.spinnerStateChoose.setSelection(
                1
            )
        }
        //设置显示时间
        mBinding.tvTimeChoose.text = startTime + getString(R.string.reach) + endTime
        //初始化 actionbar
        initActionBar()
        //设置 当文字过长的时候 跑马灯
        mBinding.tvTimeChoose.ellipsize = TextUtils.TruncateAt.MARQUEE
        //设置获取焦点
        mBinding.tvTimeChoose.isSelected = true
        // Marquee scrolling needs the view to be selected and focusable; without these lines a
        // long range is just truncated.
        mBinding.tvTimeChoose.isFocusable = true
        mBinding.tvTimeChoose.isFocusableInTouchMode = true
        //设置 监听查询
        mBinding.etMaterialName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including each keystroke, so the report is recalculated per
            // character; cleared text sets searchName to "".
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mScheduleViewModel.searchName = s.toString()
                    } else {
                        mScheduleViewModel.searchName = ""
                    }
                    mScheduleViewModel.calculationReport()
                }
            }
        })
        //设置下拉框监听
        mBinding.spinnerStateChoose.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position and filter code differ: 1 maps to 2, 2 to 4 and 3 to 3. Any position beyond
            // 3 falls back to 0, the same code used for position 0.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var filterType = 0
                when (position) {
                    0 -> {
                        filterType = 0//全部
                    }
                    1 -> {
                        filterType = 2//未拆
                    }
                    2 -> {
                        filterType = 4//已拆
                    }
                    3 -> {
                        filterType = 3//报废
                    }
                    else -> {
                    }
                }
                mScheduleViewModel.filterType = filterType
                mScheduleViewModel.calculationReport()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        //开始监听
        this.also {
            // Observers are tied to this activity's lifecycle; null values are skipped, so each
            // label keeps its last shown value.
            mScheduleViewModel.totalNumberSingle.observe(it) { integer: Int? ->
                if (null != integer) {
                    mBinding.tvSummaryNum.text = integer.toString()
                }
            }
            mScheduleViewModel.useUpNumber.observe(it) { integer: Int? ->
                if (null != integer) {
                    mBinding.tvFinished.text = integer.toString()
                }
            }
            mScheduleViewModel.scrapNumber.observe(it) { integer: Int? ->
                if (null != integer) {
                    mBinding.tvScraped.text = integer.toString()
                }
            }
            mScheduleViewModel.untreatedNumber.observe(it) { integer: Int? ->
                if (null != integer) {
                    mBinding.tvUnUse.text = integer.toString()
                }
            }
            // The Double is printed as is with "%" appended, so 12.5 shows "12.5%", with no
            // rounding applied here.
            mScheduleViewModel.useUpPercentage.observe(it) { integer: Double? ->
                if (null != integer) {
                    mBinding.tvFinishedRatio.text = "$integer%"
                }
            }
            mScheduleViewModel.scrapPercentage.observe(it) { integer: Double? ->
                if (null != integer) {
                    mBinding.tvScrapedRatio.text = "$integer%"
                }
            }
            mScheduleViewModel.untreatedPercentage.observe(it) { integer: Double? ->
                if (null != integer) {
                    mBinding.tvUnUseRatio.text = "$integer%"
                }
            }
            // Null entries are dropped before the list reaches the adapter.
            mScheduleViewModel.itemList_2.observe(it) { list: List<GoodsDetailEntity?>? ->
                if (null != list) {
                    scheduleAdapter?.setList(list.filterNotNull())
                }
            }
        }
    }

    /**
     * Leaves the header unchanged if the base class provides no custom action bar binding.
     */
    private fun initActionBar() {
        setDarkActionBarStyle()
        val myCustomActionBarBinding: MyCustomActionBarBinding? = customActionBarBinding
        if (null != myCustomActionBarBinding) {
            myCustomActionBarBinding.vLogo.visibility = View.GONE
            myCustomActionBarBinding.vBack.visibility = View.VISIBLE
            myCustomActionBarBinding.tvTitle.text = this.getString(R.string.list_table)
            myCustomActionBarBinding.vPrint.visibility = View.GONE
            myCustomActionBarBinding.vWifi.visibility = View.GONE
            myCustomActionBarBinding.vBack.setOnClickListener { view: View? -> finish() }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Copies the tapped entry's fields into a new dialog each time, including its moreEntityList
     * as the detail list.
     */
    override fun onScheduleClickCallback(goodsDetailEntity: GoodsDetailEntity) {
        val scheduleDetailDialog =
            ScheduleDetailDialog(this)
        scheduleDetailDialog.name = goodsDetailEntity.name
        scheduleDetailDialog.type = goodsDetailEntity.type
        scheduleDetailDialog.number = goodsDetailEntity.number
        scheduleDetailDialog.producer = goodsDetailEntity.producer
        scheduleDetailDialog.list = goodsDetailEntity.moreEntityList
        scheduleDetailDialog.show()
    }

    override fun onRefresh() {
        // The refresh indicator is hidden immediately rather than when the new report arrives.
        mBinding.swRefresh.isRefreshing = false
        mScheduleViewModel.calculationReport()
    }

    /**
     * Reads mBinding, so it only works once getLayoutView has run; the green background is set
     * before the base style is applied.
     */
    override fun setDarkActionBarStyle() {
        mBinding.root.background =
            ContextCompat.getDrawable(this, R.drawable.item_bg_shape_green);
        super.setDarkActionBarStyle()
    }
}
