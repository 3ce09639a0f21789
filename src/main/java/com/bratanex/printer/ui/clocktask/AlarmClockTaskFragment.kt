/*
 * Shows alarm clock tasks page by page, either the not-timed-out list or the timed-out list, and
 * lets the user open a task's record or upload it. Each resume rebuilds the refresh setup and a
 * fresh adapter, binds AlarmClockTaskViewModel and asks it for the first page. The rows come back
 * through clockList to the adapter. The refresh and load-more listeners set start, end and
 * isRefresh before each query, and the observer reads isRefresh when the rows arrive. A finished
 * upload comes back through launcher, which removes that row from the not-timed-out list.
 */
package com.bratanex.printer.ui.clocktask

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bratanex.printer.R
import com.bratanex.printer.databinding.FragmentAlarmClockTaskBinding
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.ui.activity.AlarmClockTaskDetailActivity
import com.bratanex.printer.ui.activity.AlarmClockTaskUploadActivity
import com.bratanex.printer.ui.adapter.AlarmClockTaskAdapter
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import timber.log.Timber

/**
 * 闹钟任务列表
 */
const val TIME_NOT_OUT = 1 //未超时
const val TIME_OUT = 2 //已超时
const val FINISHED = 3
private const val TAG = "闹钟任务Fragment"

/**
 * type picks which list this page shows (TIME_NOT_OUT or TIME_OUT) and goes to both the query and
 * the adapter. It is kept in the arguments, so a fragment that the system recreates keeps it.
 */
class AlarmClockTaskFragment() : FSBaseFragment() {
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * requireArguments throws IllegalStateException if the fragment was built with the no-argument
     * constructor and given no arguments.
     */
    private val type get() = requireArguments().getInt("type")
    private var _binding: FragmentAlarmClockTaskBinding? = null
    private var taskViewModel: AlarmClockTaskViewModel? = null
    private var list: MutableList<AlarmClock> = mutableListOf()
    private lateinit var adapter: AlarmClockTaskAdapter
    /**
     * Only valid between onCreateView and onDestroyView, because the !! throws once _binding is
     * cleared.
     */
    private val binding get() = _binding!!
    private var isRefresh = true
    /**
     * start and end count rows. Each load-more moves both on by pageSize (0–20, then 20–40), and
     * pull-to-refresh and each resume reset them to 0–20.
     */
    private var start = 0
    private val pageSize = 20
    private var end: Int = start + pageSize

    /**
     * Registered in a field initializer, so registration happens before the fragment is started,
     * as the Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only the not-timed-out list drops rows after an upload. If the result carries no
            // position, row 0 is removed.
            if (it.resultCode == Activity.RESULT_OK && type == TIME_NOT_OUT) {
                val data = it.data
                if (data != null) {
                    Timber.tag(TAG).i("移除未超时页第%s条数据", data.getIntExtra("position", 0))
                    removeItem(data.getIntExtra("position", 0))
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlarmClockTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list starts over at the first page.
        init()
        initData()
    }

    private fun initData() {
        taskViewModel = ViewModelProvider(this)[AlarmClockTaskViewModel::class.java]
        // The view model outlives a resume; its earlier observer goes, so each result is handled once.
        taskViewModel?.clockList?.removeObservers(viewLifecycleOwner)
        taskViewModel?.clockList?.observe(viewLifecycleOwner){
            Timber.tag(TAG).i("闹钟记录列表大小:%s", it.size)
            list.clear()
            list.addAll((it))
            // Load-more stays on only after a full page, so 20 rows keep it on and 13 rows turn it
            // off.
            binding.refreshLayout.setEnableLoadMore(list.size >= pageSize)
            // An empty page from a refresh shows no message; only an empty load-more tells the
            // user there is no more.
            if (list.size == 0 && !isRefresh) {
                ToastUtils.showInfo(requireContext(), getString(R.string.load_no_more))
            }
            // An empty load-more page never reaches the adapter; an empty first page clears it.
            // isRefresh is passed along to mark a fresh first page versus a load-more page.
            if (list.size > 0 || isRefresh) {
                adapter.setList(list, isRefresh)
            }
        }
        refreshData()
    }

    /**
     * Runs before initData on every resume, and sets up the listeners and adapter that the
     * observer and refreshData rely on.
     */
    fun init() {
        if (type == TIME_OUT) {
            // The hint is only made visible here for the timed-out list; this code never hides it
            // again.
            binding.tvTimeoutHint.visibility = View.VISIBLE
        }
        // With no context, the whole setup is skipped and the adapter stays unset.
        context?.let { ctx ->
            binding.refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(ctx))
                setRefreshFooter(ClassicsFooter(ctx))
                setOnRefreshListener {
                    isRefresh = true
                    start = 0
                    end = start + pageSize
                    // The header closes 1000 ms later, whether or not the query has returned.
                    it.finishRefresh(1000)
                    refreshData()
                }
                setOnLoadMoreListener {
                    isRefresh = false
                    // The window moves past the rows already shown, so a second load-more reads
                    // from 40 with pageSize 20.
                    start = end
                    end = start + pageSize
                    it.finishLoadMore(1000)
                    refreshData()
                }
            }

            // The new adapter is empty, so paging starts over with it.
            isRefresh = true
            start = 0
            end = start + pageSize
            adapter = AlarmClockTaskAdapter(ctx, type, mutableListOf()) {
                when (it.id) {
                    R.id.tv_view_record -> {//查看记录
                        Timber.tag(TAG).i("点击查看记录")
                        // The clicked view's tag is read as the row index; a tag that isn't an Int
                        // throws ClassCastException.
                        val position = it.tag as Int
                        val bean = adapter.list[position]
                        val intent = Intent(activity, AlarmClockTaskDetailActivity::class.java)
                        intent.putExtra("data", MyGson().toJson(bean))
                        startActivity(intent)
                    }
                    R.id.tv_upload_record -> {//上传记录
                        Timber.tag(TAG).i("点击上传记录")
                        val position = it.tag as Int
                        val bean = adapter.list[position]
                        // Having no local row for this task is taken to mean it has already been
                        // uploaded, so the list is reloaded instead of opening the upload screen.
                        val clockTaskDb = AlarmClockTaskDb.findById(bean.id)
                        if (clockTaskDb == null) {
                            ToastUtils.showInfo(ctx, getString(R.string.alarm_clock_record_has_upload))
                            refreshData()
                        } else {
                            val intent =
                                Intent(activity, AlarmClockTaskUploadActivity::class.java)
                            intent.putExtra("data", MyGson().toJson(bean))
                            // The position comes back in the result, so launcher can remove this
                            // row.
                            intent.putExtra("position", position)
                            launcher.launch(intent)
                        }
                    }
                }
            }
            binding.rvAlarmClock.adapter = adapter
            // Item change animations take no time.
            binding.rvAlarmClock.itemAnimator?.changeDuration = 0
        }
    }

    private fun refreshData() {
        // Only start and pageSize reach the view model; end is used here just to work out the next
        // start.
        taskViewModel?.getClockTaskList(type, start, pageSize)
    }

    //移除item
    private fun removeItem(position: Int) {
        when{
            // When one row is left, the whole list is cleared whatever position came back.
            adapter.list.size == 1 -> adapter.setList(emptyList(), true)
            // A position past the end is ignored, so with 5 rows position 7 does nothing and
            // position 2 removes the third row.
            adapter.list.size > position -> {
                adapter.list.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // With the view model dropped, refreshData does nothing until initData binds it again.
        taskViewModel = null
    }
}
