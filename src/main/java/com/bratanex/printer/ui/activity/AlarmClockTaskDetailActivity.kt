/*
 * Shows one alarm clock record passed in as JSON under the "data" extra. initView parses it into
 * entity and fills the fixed name, time, timeout and hint fields. It then reveals the photo,
 * content and employee groups only when their data is non-empty. Tapping a photo opens a
 * full-screen preview.
 */
package com.bratanex.printer.ui.activity

import android.view.View

import androidx.core.content.ContextCompat

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.bratanex.printer.R
import com.bratanex.printer.databinding.ActivityAlarmClockTaskDetailBinding
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.utils.MyGson

import timber.log.Timber

/**
 * TAG
 */
private const val TAG = "闹钟任务详情"

/**
 *@describe 闹钟任务详情界面
 */
class AlarmClockTaskDetailActivity: BaseCustomActionBarActivity() {
    private lateinit var binding: ActivityAlarmClockTaskDetailBinding
    /**
     * Placeholder until initView replaces it with the parsed record.
     */
    private var entity = AlarmClock()

    override fun getLayoutView(): View {
        binding = ActivityAlarmClockTaskDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initActionBar()

        Timber.tag(TAG).i("查看闹钟记录:%s",intent.getStringExtra("data"))
        // The !! throws a NullPointerException when the parse yields null, so the screen needs a
        // non-null "data" extra.
        entity = MyGson.create().fromJson(intent.getStringExtra("data"),AlarmClock::class.java)!!
        // The name goes through a formatted string resource; time, timeout and hint are shown as
        // stored.
        binding.tvName.text = getString(R.string.alarm_clock_name_text,entity.name)
        binding.tvTime.text = entity.clockTime
        binding.tvTimeout.text = entity.timeoutPeriod
        binding.tvPrompt.text = entity.hint

        // picUrlString holds a JSON array of photo strings; an empty string leaves the photo group
        // untouched.
        if (entity.picUrlString != ""){
            binding.groupImage.visibility = View.VISIBLE
            //创建list数据
            val photoList = MyGson.create().fromJsonToList(entity.picUrlString, String::class.java) as ArrayList<String>
            binding.photoLayout.setData(photoList)
            //显示图片处理
            binding.photoLayout.setDelegate(object: BGANinePhotoLayout.Delegate {
                override fun onClickNinePhotoItem(photoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
                    // The preview receives every photo and starts at the tapped one.
                    val intent = BGAPhotoPreviewActivity.IntentBuilder(context)
                            .previewPhotos(models as ArrayList<String>?)
                            .currentPosition(position)
                            .build()
                    startActivity(intent)
                }

                // Expanding the grid is ignored.
                override fun onClickExpand(photoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {

                }
            })
        }
        if (entity.content != ""){
            binding.groupContent.visibility = View.VISIBLE
            binding.tvContent.text = entity.content
        }
        // The employee is looked up by employeeId; the name shows only when it is non-empty.
        EmployeeDb.findById(entity.employeeId).run {
            if (userName != ""){
                binding.tvEmployee.text = userName
                binding.groupEmployee.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        setDarkActionBarStyle()
        customActionBarBinding?.run {
            vLogo.visibility = View.GONE
            vBack.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.upload_record)

            vPrint.visibility = View.GONE
            vWifi.visibility = View.GONE
            vScan.visibility = View.GONE

            vBack.setOnClickListener { finish() }
        }
    }

    /**
     * Empty: all loading happens in initView from the intent.
     */
    override fun initData() {

    }

    /**
     * 重写改变顶部暗色模式
     */
    override fun setDarkActionBarStyle() {
        // Same ordering as the task list screen: green background on the root first, then the base
        // dark styling; binding must already be inflated.
        binding.root.background = ContextCompat.getDrawable(this,R.drawable.item_bg_shape_green)
        super.setDarkActionBarStyle()
    }
}
