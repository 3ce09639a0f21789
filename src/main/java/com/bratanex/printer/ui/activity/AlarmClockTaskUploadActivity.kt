/*
 * Lets staff complete one alarm-clock task: it parses an AlarmClock from the intent's "data" JSON
 * extra, shows its fields, and collects photos, optional text and an employee before sending the
 * task to the server. Photos follow one path: add tile, camera permission check, bottom dialog,
 * system camera, onActivityResult, then uploadPic, which posts the bitmap and stores the returned
 * URL in picList and photoLayout. Submitting checks the timeout in the click handler, then
 * upload() validates the required fields, marks the local timer record for today, reloads
 * QueueTimerTask and calls uploadClockTask on an IO thread. When the activity is reused,
 * onNewIntent resets entity, photos and the employee choice, then runs initView again.
 */
package com.bratanex.printer.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.ActivityAlarmClockTaskUploadBinding
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.TimerListDb
import com.bratanex.printer.dialogs.ProgressDialog
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.entity.http.GetImageUp
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.listener.UploadListener
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.QueueTimerTask
import com.bratanex.printer.ui.adapter.PrintDialogItemAdapter
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 选择照片请求码
 */
private const val REQUEST_ALBUM = 2
/**
 * 拍照请求码
 */
private const val REQUEST_CAMERA = 1

/**
 * TAG
 */
private const val TAG = "闹钟任务上传"

/**
 * 上传闹钟任务
 */

class AlarmClockTaskUploadActivity : BaseCustomActionBarActivity() {


    /**
     * 调用 ViewBinding
     */
    lateinit var binding: ActivityAlarmClockTaskUploadBinding

    /**
     * Created in initEmployeeLayout, which initView calls; upload() reads its nameEntity, so
     * upload() only works after initView has run.
     */
    private lateinit var employeeAdapter: PrintDialogItemAdapter

    /**
     * 员工id
     */
    private var employeeId = 0

    /**
     * Server URLs of the uploaded photos, not local paths. Deleting by position removes the same
     * index here and in photoLayout, so both lists stay aligned for deletes.
     */
    val picList = ArrayList<String>()

    /**
     * Rebuilt on each showBottomDialog call; only the latest dialog is held.
     */
    private var picDialog: Dialog? = null

    override fun initData() {

    }

    override fun getLayoutView(): View {
        //将布局放入 ActivityAlarmClockTaskUploadBinding 获得其实例
        binding = ActivityAlarmClockTaskUploadBinding.inflate(layoutInflater)
        //返回根布局
        return binding.root
    }

    /**
     * Replaced by onNewIntent, or by initView while its name equals the empty string; every later
     * step reads and mutates this single instance.
     */
    private var entity = AlarmClock()

    /**
     * Parses the new extra before calling initView, so initView's own parsing branch is skipped
     * whenever the new entity's name is not the empty string.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            Timber.tag(TAG).i("闹钟记录:%s", intent.getStringExtra("data"))
            entity = MyGson.create()
                .fromJson(intent.getStringExtra("data"), AlarmClock::class.java)!!
            // Photos and the employee choice belong to the previous task and are cleared, so they
            // cannot be sent with the new one.
            picList.clear()
            binding.photoLayout.setData(ArrayList())
            employeeId = 0
            initView()
        }
    }

    /**
     * Runs only while NetworkCheckTask reports the network online; otherwise it shows a hint and
     * closes the screen, because both photo and task uploads need the server.
     */
    override fun initView() {
        if (NetworkCheckTask.getInstance().isNetworkOnline) {
            initActionBar()
            // Parses the launch intent only when no entity has been loaded yet, so an entity set
            // by onNewIntent is kept.
            if (entity.name == "") {
                Timber.tag(TAG).i("闹钟记录:%s", intent.getStringExtra("data"))
                entity = MyGson.create()
                    .fromJson(intent.getStringExtra("data"), AlarmClock::class.java)!!
            }
            binding.tvName.text = getString(R.string.alarm_clock_name_text, entity.name)
            binding.tvTime.text = entity.clockTime
            binding.tvTimeout.text = entity.timeoutPeriod
            binding.tvPrompt.text = entity.hint
            initPhotoLayout()
            initEmployeeLayout()
            binding.tvCancel.setOnClickListener {
                finish()
            }
            // Submit is allowed only before the task's timeout.
            binding.tvCertain.setOnClickListener {
                val calendar = Calendar.getInstance()
                val currentHour: Int = calendar[Calendar.HOUR_OF_DAY]
                val currentMinute: Int = calendar[Calendar.MINUTE]
                val timeStr = entity.timeoutPeriod
                // 提取小时和分钟部分
                val pattern: Pattern = Pattern.compile("(\\d{2}):(\\d{2})")
                val matcher: Matcher = pattern.matcher(timeStr)
                // If timeoutPeriod holds no two-digit "HH:MM" pair, nothing happens on click: no
                // upload and no message.
                if (matcher.find()) {
                    val hours: String? = matcher.group(1)
                    val minutes: String? = matcher.group(2)
                    // The decision compares whole strings lexicographically. It reads as time
                    // order only when millis2String and timeoutPeriod share one fixed-width
                    // layout; equal strings count as timed out.
                    try {
                        // 当前时间早于超时时间才允许上传 (date and time, as the task list compares them)
                        if (TimeUtils.millis2String(System.currentTimeMillis()) < timeStr) {
                            upload()
                        } else {
                            ToastUtils.showError(this, "闹钟已超时，上传失败")
                            Timber.tag(TAG).i("闹钟超时，无法上传")
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception, "时间解析异常")
                    }
                }
            }
        } else {
            ToastUtils.showInfo(this, getString(R.string.internet_error_hint))
            finish()
        }
    }

    /**
     * 上传任务
     */
    private fun upload() {
        //图片
        if (entity.requiredFieldsName.contains("1") && picList.size == 0) {
            // A photo is required when requiredFieldsName contains "1"; "2" marks the text as
            // required and "3" the employee, each checked in turn so the first missing field stops
            // the upload.
            ToastUtils.showError(this, getString(R.string.select_picture_hint))
            return
        }
        //内容
        if (entity.requiredFieldsName.contains("2")) {
            if (TextUtils.isEmpty(binding.etContent.text.toString())) {
                ToastUtils.showError(this, getString(R.string.the_input_cannot_be_empty))
                return
            } else if (binding.etContent.text.toString().length > 200) {
                ToastUtils.showError(this, getString(R.string.the_input_too_long))
                return
            } else {
                // Content is assigned again below for every upload, so optional text is also sent
                // when "2" is not required.
                entity.content = binding.etContent.text.toString()
            }
        }
        //员工
        if (entity.requiredFieldsName.contains("3")) {
            // The adapter's current selection overrides any earlier employeeId; with no selection
            // the id stays 0 and the upload is refused.
            if (employeeAdapter.nameEntity != null) {
                employeeId = employeeAdapter.nameEntity!!.id
            }
            if (employeeId == 0) {
                ToastUtils.showError(this, getString(R.string.select_operator_hint))
                return
            }
        }
        // The URLs are sent both as a list and as a JSON array string in picUrlString.
        if (picList.size > 0) {
            entity.picUrlList = picList
            entity.picUrlString = MyGson.create().toJson(entity.picUrlList)
        }
        // employeeId only becomes non-zero inside the required-employee branch, so
        // entity.employeeId is set only when that field is required and an employee is chosen.
        if (employeeId > 0) {
            entity.employeeId = employeeId.toLong()
        }
        entity.content = binding.etContent.text.toString()
        entity.uploadTime = TimeUtils.millis2String(System.currentTimeMillis())
        // The !! throws a NullPointerException if mCheckBean or its storeId is null, and this
        // happens before the progress dialog is shown.
        entity.storeId = AppApplication.mCheckBean?.storeId!!
        Timber.tag(TAG).i("上传参数:%s", MyGson.create().toJson(entity))
        // The dialog cannot be cancelled by the user; the coroutine's finally block dismisses it
        // on every outcome.
        val dialog = ProgressDialog(this)
        dialog.setContentText("正在上传闹钟任务")
        dialog.setCancelable(false)
        dialog.show()

        // Each callback touches views, so the coroutine below switches to Dispatchers.Main before
        // calling it.
        val listener = object : UploadListener {
            override fun onUploadStart() {
                dialog.show()
            }

            override fun onUploadSuccess(result: String) {
                dialog.dismiss()
                ToastUtils.showSuccess(
                    this@AlarmClockTaskUploadActivity,
                    "上传成功"
                )
            }

            override fun onUploadFailure(error: String) {
                dialog.dismiss()
                ToastUtils.showError(
                    this@AlarmClockTaskUploadActivity,
                    "上传失败,请重试"
                )
                Timber.tag(TAG).e("闹钟任务上传失败:%s", error)
            }
        }

        // A standalone IO scope, not lifecycleScope, so the work is not cancelled when the
        // activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The local timer record is updated before the network call, whatever the server
                // later answers.
                val list = TimerListDb.findById(entity.clockId)
                if (list != null) {
                    // The stamp is a day count since the epoch in UTC: 172,800,000 ms divided by
                    // 86,400,000 gives day 2.
                    list.linkAlarmClockTime = System.currentTimeMillis() / (1000 * 60 * 60 * 24) // 记录当天
                    Timber.tag(TAG)
                        .d("标记已完成任务-找到闹钟-${list.name}-标记闹钟为已完成-任务id:${entity.id}-标记时间戳:${list.linkAlarmClockTime}")
                    TimerListDb.saveOrUpdate(list)
                    // Reloads the timer queue so it sees the updated record.
                    QueueTimerTask.reLoad()
                }
                val res = CommonApiRequestHttp.uploadClockTask(entity, listener)
                if (res) {
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                        listener.onUploadSuccess("上传闹钟任务成功")
                        // RESULT_OK is returned with this activity's intent, so the caller can
                        // tell which task was completed.
                        this@AlarmClockTaskUploadActivity.setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        listener.onUploadFailure("上传闹钟任务失败")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "上传过程中发生错误")
                withContext(Dispatchers.Main) {
                    listener.onUploadFailure(e.message ?: "上传闹钟任务失败")
                }
            } finally {
                // This runs after success, failure or an exception, so the dialog never stays on
                // screen.
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * 初始化ActionBar
     */
    private fun initActionBar() {
        // The override below sets the green root background before the base styling runs.
        setDarkActionBarStyle()
        val customActionBarBinding = customActionBarBinding
        if (customActionBarBinding != null) {
            customActionBarBinding.vLogo.visibility = View.GONE
            customActionBarBinding.vBack.visibility = View.VISIBLE
            customActionBarBinding.tvTitle.text =
                getString(R.string.upload_record)
            customActionBarBinding.vPrint.visibility = View.GONE
            //隐藏无线网
            customActionBarBinding.vWifi.visibility = View.GONE
            //扫码
            customActionBarBinding.vScan.visibility = View.GONE

            // Back closes the screen without uploading, the same as cancel.
            customActionBarBinding.vBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * 初始化照片列表
     */
    private fun initPhotoLayout() {
        binding.photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: ArrayList<String>?
            ) {
                // The add tile always starts with the camera permission check, never a picker
                // directly.
                checkCameraPermission()
            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // 预览
                val photoPreviewIntent = BGAPhotoPreviewActivity.IntentBuilder(getContext())
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .currentPosition(position) // 当前预览图片的索引
                    .build()
                // Preview receives the layout's current models, which hold the same URLs as
                // picList.
                startActivity(photoPreviewIntent)
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>?
            ) {
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // The guard ignores positions that picList does not have, so it never removes an
                // index from one list but not the other.
                if (position < picList.size) {
                    picList.removeAt(position)
                    binding.photoLayout.removeItem(position)
                }
            }

        })
    }

    /**
     * 创建员工列表
     */
    private fun initEmployeeLayout() {
        // Four employees per row; employees come from the local EmployeeDb, not the server.
        binding.rvProducer.layoutManager = GridLayoutManager(this, 4)
        val userArrayList = EmployeeDb.findAll()
        // The click lambda is empty; the selection is read later through the adapter's nameEntity.
        employeeAdapter = PrintDialogItemAdapter(this, userArrayList) { }
        binding.rvProducer.adapter = employeeAdapter
    }

    /**
     * 检查拍照权限
     */
    private fun checkCameraPermission() {
        // The bottom dialog opens right away only when camera permission is already granted;
        // otherwise it opens in the launcher callback.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有拍照权限，申请权限
            Timber.tag(TAG).i("未授权拍照权限")
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            // 已经拥有拍照权限，可以进行拍照操作
            Timber.tag(TAG).i("已授权拍照权限")
            showBottomDialog()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is built,
     * before it starts, as registerForActivityResult requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {

            // If permission is denied, nothing happens and no message is shown.
            showBottomDialog()
        }
    }

    private fun showBottomDialog() {
        // The dialog is created fresh for each tap, using DialogTheme and the dialog_popue layout.
        picDialog = Dialog(this, R.style.DialogTheme)
        val view: View = View.inflate(this, R.layout.dialog_popue, null)
        picDialog?.setContentView(view)
        val window = picDialog?.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.main_menu_animStyle) //添加动画
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            picDialog?.show()
            val btnAlbum = picDialog?.findViewById<Button>(R.id.btn_pop_album)
            // The album button is hidden, so this dialog offers only the camera and cancel.
            btnAlbum?.visibility = View.GONE
            val btnCamera = picDialog?.findViewById<Button>(R.id.btn_pop_camera)
            btnCamera?.setOnClickListener {
                picDialog?.dismiss()
                capture()
            }
            val btnCancel = picDialog?.findViewById<Button>(R.id.btn_pop_cancel)
            btnCancel?.setOnClickListener { picDialog?.dismiss() }
        }
    }

    private fun capture() {

        //启动系统相机的intent
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens when no app can handle the capture intent.
        if (captureIntent.resolveActivity(packageManager) != null) {
            //把拍到的照片返回到onActivityResult中
            startActivityForResult(captureIntent, REQUEST_CAMERA)
        }

    }

    /**
     * Starts the system picker for any image type; the result arrives in onActivityResult under
     * REQUEST_ALBUM.
     */
    private fun album() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_ALBUM)

    }

    /**
     * Request code REQUEST_CAMERA is the camera and REQUEST_ALBUM is the album picker. Any result
     * other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    //得到返回照片中的所有信息
                    val bundle = data?.extras
                    // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                    // Bitmap in the "data" extra, and that thumbnail is what gets uploaded.
                    val bitmap = bundle?.get("data") as Bitmap
                    uploadPic(bitmap)
                }

                REQUEST_ALBUM -> {
                    val uri = data?.data ?: return
                    // decodeStream gives null for data it cannot decode, and uploadPic does
                    // nothing with a null bitmap.
                    val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    uploadPic(bitmap)
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadPic(bitmap: Bitmap?) {
        // The dialog is built for every call but shown only through onUploadStart, so a null
        // bitmap shows nothing.
        Timber.tag(TAG).i("上传图片:%s", bitmap)
        val dialog = ProgressDialog(this)
        dialog.setContentText("正在上传图片")
        dialog.setCancelable(false)

        if (bitmap != null) {
            try {
                val listener = object : UploadListener {
                    override fun onUploadStart() {
                        dialog.show()
                    }

                    override fun onUploadSuccess(result: String) {
                        dialog.dismiss()
                        val up = strToEntity(result)
                        if (up != null && up.code == "ok") {
                            val imgData = up.data
                            if (imgData != null) {
                                picList.add(imgData.url)
                                // The URL goes into picList at once, while the layout item is
                                // added on a later pass of the main looper.
                                Handler(Looper.getMainLooper()).post {
                                    binding.photoLayout.addLastItem(imgData.url)
                                }
                                ToastUtils.showSuccess(
                                    this@AlarmClockTaskUploadActivity,
                                    "图片上传成功"
                                )
                                Timber.tag(TAG).i("上传图片成功 当前图片列表:%s", MyGson.create().toJson(picList))
                            }
                        }
                    }

                    override fun onUploadFailure(error: String) {
                        dialog.dismiss()
                        ToastUtils.showError(
                            this@AlarmClockTaskUploadActivity,
                            "图片上传失败，请重试"
                        )
                        Timber.tag(TAG).e("图片上传失败:%s", error)
                    }
                }

                // lifecycleScope cancels this upload if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        withContext(Dispatchers.Main) {
                            // The dialog is shown on the main thread before the blocking upload
                            // runs on IO.
                            listener.onUploadStart()
                        }
                        // uploadImage returns the raw response text; any exception it throws goes
                        // to onUploadFailure.
                        val result = CommonApiRequestHttp.uploadImage(bitmap, listener)
                        withContext(Dispatchers.Main) {
                            // The response is parsed in the callback; a photo is added only when
                            // code is "ok" and data is present, otherwise the dialog just closes
                            // without a message.
                            listener.onUploadSuccess(result)
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            listener.onUploadFailure(e.message ?: "未知上传错误")
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e("图片上传异常:%s", e.message)
            }

        }
    }

    /**
     * Any parse error is logged and gives null, which the success callback treats as no photo.
     */
    fun strToEntity(uploadImage: String): GetImageUp? {
        try {
            return MyGson().fromJson(uploadImage, GetImageUp::class.java)
        } catch (e: Exception) {
            Timber.e("图片信息解析异常$e")
            return null
        }
    }

    override fun setDarkActionBarStyle() {
        // The background is set before calling super, so this screen keeps its green background
        // whatever the base style applies.
        binding.root.background = ContextCompat.getDrawable(this, R.drawable.item_bg_shape_green)
        super.setDarkActionBarStyle()
    }
}
