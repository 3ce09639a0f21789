/*
 * Shows a form for creating a new employee or editing an existing one, and sends the result to the
 * server. newInstance stores the employee both in the constructor property and as JSON in the
 * arguments, and initView reads it back from there when the property is null. initView fills the
 * fields and attaches the shared onClick listener, which routes every tap. Date picks update the
 * date fields and recompute jobDate. Photo taps set picType and open a bottom dialog. The chosen
 * image is uploaded by saveImg, and its URL is written into employee or saveEmployee. Save checks
 * the input and then calls saveEmployee or updateEmployee; on success either one triggers
 * RequestSyncTask.
 */
package com.bratanex.printer.ui.employee

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.FragmentEmployeeModificationsBinding
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.entity.http.GetImageUp
import com.bratanex.printer.entity.http.SaveEmployee
import com.bratanex.printer.entity.http.UpdateEmployee
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.ui.base.FSBaseFragment
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.StringUtils
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 员工添加/编辑页
 */
class EmployeeAddFragment(var employee: Employee?) : FSBaseFragment() {

    /** The system recreates the page through this one; initView takes the employee back from the arguments. */
    constructor() : this(null)

    companion object {
        // Builds the page for editing when employee is non-null, or for creating when it is null.
        fun newInstance(employee: Employee?): EmployeeAddFragment {
            Timber.i("打开-员工添加/编辑页窗口")
            // The employee is held by the constructor property and, as JSON, in the arguments.
            val fragment = EmployeeAddFragment(employee)
            // The "employee" key is written only when an employee is given, so a new-employee page
            // has empty arguments and initView leaves employee null.
            fragment.arguments = Bundle().apply { employee?.let { putString("employee", MyGson().toJson(it)) } }
            return fragment
        }


    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through the nullable
     * binding getter, so callbacks that arrive after the view is gone, such as a late upload or a
     * date pick, find null and do nothing.
     */
    private var _binding: FragmentEmployeeModificationsBinding? = null
    internal val binding: FragmentEmployeeModificationsBinding?
        get() = _binding
    /**
     * Kept as a field so the onClick branches for the camera and album buttons can dismiss the
     * sheet that showBottomDialog opened.
     */
    private var dialog: Dialog? = null
    private var picType = 0 //本次上传的图片类型 1=健康证 2=身份证正面 3=身份证反面
    /**
     * 工作日天数（实际天数）
     */
    private var jobDate = 0

    /**
     * The request for a new employee. saveImg writes photo URLs into it before save is pressed,
     * and the saveEmployee method then adds the text fields. It lives for the whole fragment, so
     * URLs from earlier uploads stay in it.
     */
    internal var saveEmployee: SaveEmployee =SaveEmployee();
    /**
     * Rebuilt by updateEmployee on each save of an existing employee: form values come from the
     * fields, and id and photo URLs come from employee.
     */
    private var updateEmployee: UpdateEmployee =UpdateEmployee();


    /**
     * 入职时间-回调
     */
    private val onboardingTime = DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, year: Int, month: Int, date: Int ->
        Timber.i("年$year 月$month 日$date")
        // Fills the onboarding field, then recomputes the working days, because the day count
        // depends on this date.
        val etOnboardingTime = binding?.etOnboardingTime
        etOnboardingTime?.setText(setDay(year, month, date))
        calculateWorkingHours()
    }

    /**
     * 离职时间-回调
     */
    private val resignationTime = DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, year: Int, month: Int, date: Int ->
        Timber.i("年$year 月$month 日$date")
        // Fills the resignation field and recomputes the day count, which now ends at this date
        // instead of at the current time.
        val etResignationTime = binding?.etResignationTime
        etResignationTime?.setText(setDay(year, month, date))
        calculateWorkingHours()
    }

    /**
     * 健康证过期时间-回调
     */
    private val expiredTime = DatePickerDialog.OnDateSetListener { datePicker: DatePicker?, year: Int, month: Int, date: Int ->
        Timber.i("年$year 月$month 日$date")
        // The expiry date plays no part in the day count, so no recalculation follows.
        val etExpiredTime = binding?.etExpiredTime
        etExpiredTime?.setText(setDay(year, month, date))
    }
    /**
     * 拍照-标记
     */
    private val REQUEST_CAMERA = 1
    /**
     * 相册-标记
     */
    private val REQUEST_ALBUM = 2

    /**
     * 控件-点击事件
     */
    private val onClick = View.OnClickListener { v ->
        if (v != null) {
            // A single listener serves the form widgets and the dialog buttons, and the view id
            // chooses the branch below.
            val s = "员工添加/编辑页-点击-控件id:" + v.id
            Timber.i(s)
            when (v.id) {
                //入职时间
                R.id.et_onboarding_time -> {
                    Timber.i("入职时间-点击-自定义日期选择")
                    val calendar = Calendar.getInstance()
                    context?.let {
                        // Each picker starts on today's date. The Calendar month is zero-based,
                        // which matches what the callback passes on to setDay.
                        DatePickerDialog(
                            it,
                            R.style.Theme_AppCompat_Light_Dialog, onboardingTime,
                            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        ).show()
                    }
                }
                //离职时间
                R.id.et_resignation_time -> {
                    Timber.i("离职时间-点击-自定义日期选择")
                    val calendar = Calendar.getInstance()
                    context?.let {
                        DatePickerDialog(
                            it,
                            R.style.Theme_AppCompat_Light_Dialog, resignationTime,
                            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        ).show()
                    }
                }
                //健康证过期时间
                R.id.et_expired_time -> {
                    Timber.i("健康证过期时间-点击-自定义日期选择")
                    val calendar = Calendar.getInstance()
                    context?.let {
                        DatePickerDialog(
                            it,
                            R.style.Theme_AppCompat_Light_Dialog, expiredTime,
                            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        ).show()
                    }
                }
                //点击保存
                R.id.btn_save -> binding?.let {

                    // Work number and name are the only required fields. If either is empty, a
                    // warning is shown and nothing is sent.
                    val etWorkNumber = it.etWorkNumber.text.toString() //工号

                    val etName = it.etName.text.toString() //姓名

                    if (etWorkNumber.isEmpty() || etName.isEmpty()) {
                        context?.let {
                            ToastUtils.showWarn(
                                it, getString(R.string.set_number_and_name)
                            )
                        }
                        return@OnClickListener
                    }

                    /**
                     * 性别
                     */
                    val sex = if (it.rbtnMan.isChecked) {
                        "MAN"
                    } else {
                        // The three radio buttons map to MAN, WOMAN and UNKNOWN, the same strings
                        // initView checks when it restores the gender.
                        if (it.rbtnWomen.isChecked) {
                            "WOMAN"
                        } else {
                            "UNKNOWN"
                        }
                    }
                    /**
                     * 身份证号
                     */
                    val setIdNumber = if (TextUtils.isEmpty(it.etSetIdNumber.text.toString())) {
                        // An empty ID number becomes null, so it is sent as absent, not as an
                        // empty string.
                        null
                    } else it.etSetIdNumber.text.toString()

                    // The ID number is optional, but when one is entered it must pass
                    // StringUtils.checkIdCard or the save stops with a warning.
                    if (setIdNumber != null && setIdNumber.isNotEmpty()) {
                        if (!StringUtils.checkIdCard(setIdNumber)) {
                            context?.let {
                                ToastUtils.showWarn(
                                    it, getString(R.string.check_id_number)
                                )
                            }
                            return@OnClickListener
                        }
                    }

                    /**
                     * 入职时间
                     */
                    val onboardingTime =
                        if (TextUtils.isEmpty(it.etOnboardingTime.text.toString())) {
                            // Empty date fields become null in the same way. Filled ones are sent
                            // exactly as setDay formatted them, or as they were loaded from the
                            // employee.
                            null
                        } else it.etOnboardingTime.text.toString()
                    /**
                     * 离职时间
                     */
                    val resignationTime =
                        if (TextUtils.isEmpty(it.etResignationTime.text.toString())) {
                            null
                        } else it.etResignationTime.text.toString()
                    /**
                     * 健康证过期时间
                     */
                    val expiredTime = if (TextUtils.isEmpty(it.etExpiredTime.text.toString())) {
                        null
                    } else it.etExpiredTime.text.toString()
                    /**
                     * 备注
                     */
                    val remark = it.etRemark.text.toString()

                    /**
                     * 是否启用
                     */
                    val isEnable =
                        if (it.tvEnable.text.toString() == getString(R.string.enable)) "ENABLE" else "DISABLE"
                    //保存还是更新 employee若为空则为新建否则为更新
                    if (employee == null) {
                        // A null employee means creation. jobDate is the value
                        // calculateWorkingHours last produced, and it stays 0 when no onboarding
                        // date was ever set.
                        saveEmployee(
                            onboardingTime,
                            resignationTime,
                            expiredTime,
                            jobDate,
                            setIdNumber,
                            isEnable,
                            etName,
                            etWorkNumber,
                            remark,
                            sex
                        )
                    } else {
                        // Editing path: the same values are sent, and the employee's id and stored
                        // photo URLs are added inside updateEmployee.
                        updateEmployee(
                            onboardingTime,
                            resignationTime,
                            expiredTime,
                            jobDate,
                            setIdNumber,
                            isEnable,
                            etName,
                            etWorkNumber,
                            remark,
                            sex
                        )
                    }

                }

                //切换启用/停用
                R.id.tv_enable -> {
                    binding?.let {
                        binding?.let {
                            // The label shows the current state. If it reads "enable", it is
                            // switched to "disable", and the reverse; the save branch reads the
                            // state back from this label text.
                            val setEnable = it.tvEnable.text.toString() == getString(R.string.enable)
                            setEnableTest(setEnable)
                        }
                    }
                }

                //点击健康证
                R.id.up_img -> {

                    val context = activity
                    if (context != null) {
                        // picType records which photo slot was tapped, so saveImg later knows
                        // which view and which URL field to update. 1 is the health certificate, 2
                        // the ID front, 3 the ID back.
                        picType = 1
                        showBottomDialog(context)
                    }

                }

                //点击身份证正面
                R.id.up_img_front -> {

                    val context = activity
                    if (context != null) {
                        picType = 2
                        showBottomDialog(context)
                    }
                }

                //点击身份证反面
                R.id.up_img_back -> {

                    val context = activity
                    if (context != null) {
                        picType = 3
                        showBottomDialog(context)
                    }
                }

                //弹出-点击拍照
                R.id.btn_pop_camera -> {
                    // The sheet is closed before the camera opens, so it is not left over the page
                    // when the result returns.
                    dialog?.dismiss()
                    dispatchTakePictureIntent()
                }
                //弹出-点击相册
                R.id.btn_pop_album -> {
                    dialog?.dismiss()
                    imgEvent()
                }

            }
        }
    }


    /**
     *拉起拍照
     */
    private fun dispatchTakePictureIntent() {
        val context = activity
        if (context != null) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // If no app can handle image capture, the tap does nothing and no error is shown.
            if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            }
        }
    }

    /**
     * 选择相册
     */
    private fun imgEvent() {
        // Opens a picker limited to image types. The chosen item comes back as a content URI in
        // onActivityResult.
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * 选择图片结果-相册/拍照
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and picType keeps its last value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                val extras = data?.extras
                // Without an output URI, the camera app returns a small bitmap in the "data"
                // extra. That bitmap is uploaded as it is.
                val bitmap = extras?.get("data") as Bitmap
                //上传并显示
                saveImg(bitmap);
            }
            if (requestCode == REQUEST_ALBUM && null != data) {
                val uri = data.data
                if (null != uri) {
                    val context = activity
                    if (context != null) {
                        // The content URI is read through the content resolver. use closes the
                        // stream after decoding, and an image that cannot be decoded yields null
                        // and is skipped.
                        val bitmap = context.contentResolver.openInputStream(
                            uri
                        )?.use { BitmapFactory.decodeStream(it) }
                        //上传并显示
                        if (bitmap != null) saveImg(bitmap);
                    }

                }

            }
        }
    }


    /**
     * Uploads the bitmap on the IO dispatcher. If the server answers with code "ok" and a data
     * object, the URL goes into the field chosen by picType and the bitmap is shown in that slot.
     */
    private fun saveImg(bitmap: Bitmap) {

        //图片类型
        val type = picType

        //上传图片
        CoroutineScope(Dispatchers.IO).launch {

            // CommonApiRequestHttp.uploadImage returns the raw response body as text, which
            // strToEntity parses.
            val uploadImage = CommonApiRequestHttp.uploadImage(bitmap)

            val strToEntity = strToEntity(uploadImage)
            if(strToEntity!=null){
                if(strToEntity.code=="ok"){
                    val data = strToEntity.data
                    if(data!=null){
                        var imgUpView: ImageView? = null

                        // Any type other than 1 or 2 falls into the ID-back branch. For an
                        // existing employee the URL goes into employee, where updateEmployee later
                        // copies it; for a new one it goes into saveEmployee.
                        when (type) {
                            //健康证
                            1 -> {
                                imgUpView =binding?.imgUp
                                if(employee!=null){
                                    employee!!.healthCertificatePic = data.url
                                }else{
                                    saveEmployee.healthCertificatePic= data.url
                                }
                          }
                            //身份证正面
                            2 -> {
                                imgUpView =binding?.imgUpFront
                                if(employee!=null){
                                    employee!!.idCardNationalPic = data.url
                                }else{
                                    saveEmployee.idCardNationalPic= data.url
                                }
                            }
                            //3
                            else -> {
                                imgUpView =binding?.imgUpBack
                                if(employee!=null){
                                    employee!!.idCardFacePic = data.url
                                }else{
                                    saveEmployee.idCardFacePic= data.url
                                }
                            }
                        }

                        // Views may only be changed on the main thread, so the slot is resized to
                        // fill its parent, its placeholder background is cleared and the bitmap is
                        // set there.
                        launch(Dispatchers.Main) {
                            imgUpView?.run {

                                val layoutParams = this.layoutParams
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                this.layoutParams = layoutParams
                                this.background = null
                                this.setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 图片上传
     * 回调
     */
    internal fun strToEntity(uploadImage: String): GetImageUp? {
        //返回数值
        var employees: GetImageUp? = null

        // A malformed response is logged and null is returned, so saveImg drops the upload result
        // without telling the user.
        try {
            val gson = MyGson()
            employees = gson.fromJson(uploadImage, GetImageUp::class.java)
        } catch (e: Exception) {

            Timber.e("员工信息解析异常$e")
        }
        return employees
    }


    /**
     * 自定义弹出框
     */
    private fun showBottomDialog(context: Context) {

        // 1、使用Dialog、设置style
        dialog = Dialog(context, R.style.DialogTheme)
        //2、设置布局
        val view: View = View.inflate(context, R.layout.dialog_popue, null)
        // The sheet uses dialog_popue. Album and camera buttons go through onClick, which
        // dismisses the sheet; cancel only dismisses it.
        dialog?.setContentView(view)
        val window: Window? = dialog?.window
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.main_menu_animStyle)
            // Full width with content height, anchored to the bottom, so it opens as a bottom
            // sheet.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.show()

            dialog?.findViewById<Button>(R.id.btn_pop_album)?.setOnClickListener(onClick)

            dialog?.findViewById<Button>(R.id.btn_pop_camera)?.setOnClickListener(onClick)

            dialog?.findViewById<Button>(R.id.btn_pop_cancel)?.setOnClickListener {
                dialog?.dismiss()
            }

        }

    }


    /**
     * 计算工作时长
     */
    private fun calculateWorkingHours() {
        // Does nothing, and leaves jobDate unchanged, when there is no onboarding date. Without a
        // resignation date, the span runs to the current moment.
        binding?.let {
            var nowTime = System.currentTimeMillis()
            //入职时间
            val onboardingTime = it.etOnboardingTime.text
            var onboardingTimeSetTime: Long =
                0
            if (onboardingTime.isNotEmpty()) {
                // The current time of day is added to both date strings so that both ends share
                // the same clock time. For example "…-09-05" becomes "…-09-05 14:30:00" before it
                // is parsed.
                onboardingTimeSetTime =
                    TimeUtils.string2Millis(
                        it.etOnboardingTime.text
                            .toString() + " " + TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm:ss")
                    )

            } else {
                return
            }
            //离职时间
            val resignationTime = it.etResignationTime.text
            if (resignationTime.isNotEmpty()) {
                nowTime = TimeUtils.string2Millis(
                    it.etResignationTime.text.toString() + " " + TimeUtils.millis2String(
                        System.currentTimeMillis(),
                        "HH:mm:ss"
                    )
                )
            }
            // 24 * 3600 * 1000 = 86,400,000, the number of milliseconds in a day, passed as the
            // unit. The result is cut to Int, stored in jobDate for saving, and shown followed by
            // the day label.
            jobDate = TimeUtils.getTimeSpan(onboardingTimeSetTime, nowTime, (24 * 3600 * 1000)).toInt()
            it.tvWorkingHours.text = jobDate.toString() + getString(R.string.day)
        }
    }

    /**
     * 时间补零
     */
    private fun setDay(year: Int, month: Int, date: Int) =
        if (month < 9) if (date < 10) "$year-0${month + 1}-0$date" else "$year-0${month + 1}-$date" else if (date < 10) "$year-${month + 1}-0$date" else "$year-${month + 1}-$date"

    /**
     * 修改启用/停用
     * isEnable 为 true 时显示停用，反之显示启用
     */
    private fun setEnableTest(isEnable: Boolean) {
        // The label names the action a tap would take. When the employee is enabled it reads
        // "disable" in red, otherwise "enable" in green. The save branch reads "enable" as
        // DISABLE.
        if (isEnable) {
            binding?.let {
                it.tvEnable.text = (getString(R.string.disable))
                it.tvEnable.setTextColor(Color.parseColor("#E93F3F"))
            }
        } else {
            binding?.let {
                it.tvEnable.text = (getString(R.string.enable))
                it.tvEnable.setTextColor(Color.parseColor("#2CBD87"))
            }
        }
    }


    /**
     * 初始化UI和监听器
     */
    override fun initView() {

        val nowMillis = System.currentTimeMillis()

        Timber.i("员工管理页初始化中")
        // After the system recreates the fragment, the constructor property is null, so the
        // employee is read back from the JSON stored by newInstance.
        if (employee == null) employee = arguments?.getString("employee")?.let { MyGson().fromJson(it, Employee::class.java) }

        //初始化赋值
        if (employee != null) {
            binding?.let { binding ->
                binding.etWorkNumber.text = Editable.Factory.getInstance().newEditable(
                    employee?.workNumber//工号
                )

                employee?.let { employee ->
                    if (employee.expireDate != null) {
                        binding.etExpiredTime.setText(employee.expireDate)
                    }
                    if (employee.startDate != null) {
                        binding.etOnboardingTime.setText(employee.startDate)
                    }
                    if (employee.leaveDate != null) {
                        binding.etResignationTime.setText(employee.leaveDate)
                    }
                    if (employee.idNumber != null) {
                        binding.etSetIdNumber.setText(employee.idNumber)
                    }

                    // Runs after the date fields are filled, because it reads them from the views
                    // to produce the day count and jobDate.
                    calculateWorkingHours()

                    binding.etName.text = Editable.Factory.getInstance().newEditable(
                        employee.userName//姓名
                    )
                    binding.etRemark.text = Editable.Factory.getInstance().newEditable(
                        employee.remark//备注
                    )


                    if (this.employee != null) {

                        // The health certificate is read from a local file path. The path is taken
                        // from the application's proxy URL, with the "file:" scheme removed, and
                        // decoded on this thread.
                        if (this.employee!!.healthCertificatePic != "") {
                            val imgUp = binding.imgUp
                            val that=AppApplication.getProxy(context);
                            val proxyUrl:String =that.getProxyUrl(employee.healthCertificatePic)
                            val imgBitmap = BitmapFactory.decodeFile(proxyUrl.replace("file:", ""))

                            val layoutParams = imgUp.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            imgUp.layoutParams = layoutParams
                            imgUp.background = null
                            imgUp.setImageBitmap(imgBitmap)
                        }

                        if (this.employee!!.idCardNationalPic != "") {

                            val imgUpFront = binding.imgUpFront;

                            context?.let {
                                val layoutParams = imgUpFront.layoutParams
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                imgUpFront.layoutParams = layoutParams
                                imgUpFront.background = null

                                // The two ID photos are loaded by Glide straight from their stored
                                // URLs, and only while the fragment has a context.
                                Glide.with(it)
                                    .load(employee.idCardNationalPic)
                                    .into(imgUpFront)
                            }
                        }

                        if (this.employee!!.idCardFacePic != "") {
                            val imgUpBack = binding.imgUpBack;

                            context?.let {
                                val layoutParams = imgUpBack.layoutParams
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                imgUpBack.layoutParams = layoutParams
                                imgUpBack.background = null

                                Glide.with(it)
                                    .load(employee.idCardFacePic)
                                    .into(imgUpBack)
                            }
                        }
                    }

                    binding.rbtnMan.isChecked = employee.gender == "MAN"
                    binding.rbtnWomen.isChecked = employee.gender == "WOMAN"
                    binding.rbtnUnknown.isChecked = employee.gender == "UNKNOWN"

                    // A stored state of ENABLE passes false, so the label reads "enable" and
                    // saving sends ENABLE again unless it is tapped.
                    setEnableTest(employee.state != "ENABLE")


                }


            }
        }

        // Listeners are attached in both create and edit mode. The dialog buttons are wired
        // separately in showBottomDialog.
        binding?.let {

            //点击事件初始化
            it.etExpiredTime.setOnClickListener(onClick)
            it.etOnboardingTime.setOnClickListener(onClick)
            it.etResignationTime.setOnClickListener(onClick)
            it.tvEnable.setOnClickListener(onClick)
            it.btnSave.setOnClickListener(onClick)
            it.upImg.setOnClickListener(onClick)
            it.upImgFront.setOnClickListener(onClick)
            it.upImgBack.setOnClickListener(onClick)
        }

        val runTime = System.currentTimeMillis() - nowMillis
        Timber.i("员工管理页初始化完成-耗时:$runTime 毫秒")
    }



    /**
     * 更新员工信息
     */
    private fun updateEmployee(
        startDate: String?,
        leaveDate: String?,
        expireDate: String?,
        jobDate: Int,
        idNumber: String?,
        isEnable: String,
        name: String,
        workNumber: String,
        remark: String,
        gender: String) {

        updateEmployee.startDate=startDate
        updateEmployee.leaveDate=leaveDate
        updateEmployee.expireDate=expireDate
        updateEmployee.jobDate=jobDate
        updateEmployee.idNumber=idNumber
        updateEmployee.state=isEnable
        updateEmployee.userName=name
        updateEmployee.workNumber=workNumber
        updateEmployee.remark=remark
        updateEmployee.gender=gender


        // Requires employee to be non-null; the save branch calls this only in that case. The
        // photo URLs come from employee, where saveImg put any new uploads.
        updateEmployee.id=employee!!.id
        updateEmployee.healthCertificatePic=employee!!.healthCertificatePic
        updateEmployee.idCardNationalPic=employee!!.idCardNationalPic
        updateEmployee.idCardFacePic=employee!!.idCardFacePic


        CoroutineScope(Dispatchers.IO).launch {

            // The request runs on the IO dispatcher and only while the fragment is attached. A
            // successful update starts RequestSyncTask, and a failure is not reported here.
            context?.let {
                val updateEmployee = CommonApiRequestHttp.updateEmployee(
                   updateEmployee,
                    it
                )

                if(updateEmployee){
                    RequestSyncTask.task()
                }

            }
        }
    }

    /**
     * 新建员工保存
     */
    private fun saveEmployee(
        startDate: String?,
        leaveDate: String?,
        expireDate: String?,
        jobDate: Int,
        idNumber: String?,
        isEnable: String,
        name: String,
        workNumber: String,
        remark: String,
        gender: String) {

        // Only the text fields and jobDate are set here. Photo URLs already placed in saveEmployee
        // by saveImg are kept.
        saveEmployee.startDate=startDate
        saveEmployee.leaveDate=leaveDate
        saveEmployee.expireDate=expireDate
        saveEmployee.jobDate=jobDate
        saveEmployee.idNumber=idNumber
        saveEmployee.state=isEnable
        saveEmployee.userName=name
        saveEmployee.workNumber=workNumber
        saveEmployee.remark=remark
        saveEmployee.gender=gender
        
        CoroutineScope(Dispatchers.IO).launch {

            context?.let {
                // On success RequestSyncTask runs. On failure nothing further happens, and the
                // form stays as it is.
                val saveEmployee = CommonApiRequestHttp.saveEmployee(saveEmployee, it)

                if(saveEmployee){
                    RequestSyncTask.task()
                }

            }
        }
    }

    /**
     * 销毁视图时释放binding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here, while the fragment itself may live on, so later callbacks
        // see a null binding.
        _binding = null
    }


    /**
     * viewBinding-fragment加载UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentEmployeeModificationsBinding.inflate(inflater, container, false)
        return binding?.root
    }


}
