/*
 * Shows one item's name, producer, type and number above a list of GoodsDetailStateMoreEntity
 * rows, with the window sized as a share of the screen. The caller must set the public fields and
 * list before onCreate, because initView copies them into the views only once. Pull-to-refresh
 * does not reload anything.
 */
package com.bratanex.printer.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogScheduleDetailBinding
import com.bratanex.printer.entity.ui.GoodsDetailStateMoreEntity
import com.bratanex.printer.ui.adapter.ScheduleDetailAdapter

class ScheduleDetailDialog(context: Context): Dialog(context,R.style.dialog), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: ScheduleDetailAdapter
    var number:Int = 0
    var name:String = ""
    var producer:String = ""
    var type:String = ""

    lateinit var list:MutableList<GoodsDetailStateMoreEntity>

    private lateinit var binding: DialogScheduleDetailBinding
    init {
        // Ensures list is set, so initView does not throw if the caller never assigns a list.
        list = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val point = Point()
        this.window?.let {
            //按屏幕尺寸比例设置弹窗大小
            it.windowManager.defaultDisplay.getSize(point)
            val lp = it.attributes
            // On a 1080x1920 portrait screen, the width is 1080*0.9=972 and the height is
            // 1920*0.7=1344. On a 1920x1080 landscape screen, the width is 1920*0.4=768 and the
            // height is 1080*0.8=864.
            lp.width = (point.x * if (context.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) 0.9 else 0.4).toInt()
            lp.height = (point.y * if (context.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) 0.7 else 0.8).toInt()
            it.attributes = lp
        }
        initView()
    }

    private fun initView() {
        adapter = ScheduleDetailAdapter(context, list)


        binding.rlUseDetailList.layoutManager = LinearLayoutManager(context)
        binding.rlUseDetailList.adapter = adapter
        binding.swRefresh.setOnRefreshListener(this)

        binding.tvGoodName.text = name
        binding.tvProducerName.text = producer
        binding.tvType.text = type
        binding.tvNumber.text = number.toString()

        setCancelable(true) // 设置点击返回键可以取消显示
        setCanceledOnTouchOutside(true) // 设置点击弹窗外部区域可以取消显示
    }

    /**
     * Only hides the refresh spinner again; neither the list nor the adapter is touched.
     */
    override fun onRefresh() {
        binding.swRefresh.isRefreshing = false
    }
}
