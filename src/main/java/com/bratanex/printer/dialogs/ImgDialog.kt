/*
 * Shows an employee's health certificate picture in a dialog sized to the screen orientation. The
 * picture path comes from the application proxy and is decoded from a local file. setEmployees
 * swaps the employee and redraws, and rootView must have run first because binding is lateinit.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.databinding.DialogImgBinding
import com.bratanex.printer.entity.http.Employee

class ImgDialog(context: Context, var employee: Employee) :
    FSBaseDialog(context) {
    override fun rootView(): View {
        binding = DialogImgBinding.inflate(layoutInflater)
        initView()
        return binding.root
    }

    private fun initView() {
        if (employee.healthCertificatePic != "") {
            var f = AppApplication.getProxy(context)
                .getProxyUrl(employee.healthCertificatePic)
            // This removes every "file:" occurrence to get a plain path. If decodeFile cannot read
            // the file it returns null, and the image view is cleared.
            f = f.replace("file:", "")
            val bitmap = BitmapFactory.decodeFile(f)
            binding.imgHealthCertificate.setImageBitmap(bitmap)
        } else {
            binding.imgHealthCertificate.setImageBitmap(null)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun setEmployees(employee: Employee) {
        this.employee = employee
        initView()
    }

    private lateinit var binding: DialogImgBinding

    /**
     * 按屏幕方向设置窗口大小
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val m = Point()
        val d: Window? = window
        if (d != null) {
            val windowManager: WindowManager? = d.windowManager
            windowManager?.defaultDisplay?.getSize(m)
            val p: WindowManager.LayoutParams? = d.attributes
            // The size is set once at creation. Portrait uses 70% width and 30% height, so
            // 1080x1920 gives 756x576; landscape uses 30% width and 50% height.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {//纵向
                p?.width = (m.x * 0.7).toInt()
                p?.height = (m.y * 0.3).toInt()
            } else { //横向
                p?.width = (m.x * 0.3).toInt()
                p?.height = (m.y * 0.5).toInt()
            }
            d.attributes = p
        }
    }
}
