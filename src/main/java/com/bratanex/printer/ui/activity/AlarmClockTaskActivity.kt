/*
 * Shows alarm clock task records in three swipeable tabs, one fragment per status. initView first
 * checks the network and closes the screen when offline; otherwise it styles the action bar and
 * wires the pager to the tab strip. The fragment list and the tab titles share one order, status 1
 * to 3, and the tab-select log assumes that order too.
 */
package com.bratanex.printer.ui.activity

import android.view.View

import androidx.core.content.ContextCompat

import com.flyco.tablayout.listener.OnTabSelectListener
import com.bratanex.printer.R
import com.bratanex.printer.databinding.ActivityAlarmClockTaskBinding
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.ui.clocktask.AlarmClockTaskFragment
import com.bratanex.printer.utils.ToastUtils
import com.hjq.base.FragmentPagerAdapter

import timber.log.Timber

/**
 * TAG
 */
private const val TAG = "闹钟任务"

/**
 *@describe 闹钟任务记录界面
 */
class AlarmClockTaskActivity: BaseCustomActionBarActivity() {
    /**
     * Set in getLayoutView; setDarkActionBarStyle reads it, so both depend on getLayoutView having
     * run first.
     */
    private lateinit var binding: ActivityAlarmClockTaskBinding
    private var fragmentList = listOf<AlarmClockTaskFragment>()

    override fun getLayoutView(): View {
        binding = ActivityAlarmClockTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Returning right after finish keeps the action bar and pager from being built when
        // offline.
        if (!NetworkCheckTask.getInstance().isNetworkOnline) {
            ToastUtils.showInfo(this, getString(R.string.internet_error_hint))
            finish()
            return
        }
        initActionBar()
        initViewPager()
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        setDarkActionBarStyle()
        // Skipped entirely when the base class has no custom bar binding.
        customActionBarBinding?.run {
            vLogo.visibility = View.GONE
            vBack.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.alarm_clock_task)

            vPrint.visibility = View.GONE
            vWifi.visibility = View.GONE
            vScan.visibility = View.GONE

            vBack.setOnClickListener { finish() }
        }
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager(){
        //初始化adapter
        val adapter = FragmentPagerAdapter<AlarmClockTaskFragment>(this)
        // 状态依次对应：未超时、已超时、已完成
        fragmentList = listOf(
                AlarmClockTaskFragment(1),
                AlarmClockTaskFragment(2),
                AlarmClockTaskFragment(3)
        )
        fragmentList.forEach{
            adapter.addFragment(it)
        }
        binding.viewPager.adapter = adapter
        // With three pages, a limit of two keeps every fragment alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 2

        //初始化tabLayout
        val tabNameList = arrayOf(
            getString(R.string.time_not_out),
            getString(R.string.time_out),
            getString(R.string.finished)
        )
        binding.tabLayout.setViewPager(binding.viewPager,tabNameList)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // position indexes a fixed three-name list matching the fragment order, for
                // logging only.
                Timber.tag(TAG).i("切换至:%s",arrayOf("未超时", "已超时", "已完成")[position])
            }

            override fun onTabReselect(position: Int) { }
        })
    }

    /**
     * 重写改变顶部暗色模式
     */
    override fun setDarkActionBarStyle() {
        // The green drawable goes on the root before the base class applies its dark styling.
        binding.root.background = ContextCompat.getDrawable(this,R.drawable.item_bg_shape_green)
        super.setDarkActionBarStyle()
    }

    override fun initData() {

    }
}
