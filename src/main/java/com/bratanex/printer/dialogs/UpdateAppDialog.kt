/*
 * Shows an update prompt for the version in even, then moves it through download and install
 * states by switching which views are visible. rootView calls initView, which fills in the text,
 * wires all four buttons to onClickListener and creates updataApp when an activity is present.
 * Download progress arrives through setProgress. A finished download arrives through installApk,
 * which stores the file that the install button later hands to updataApp. resetUI brings the
 * buttons back to the first choice.
 */
package com.bratanex.printer.dialogs

import android.content.Context
import android.net.Uri
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.databinding.DialogUpdateAppBinding
import com.bratanex.printer.event.UpdateAppEvent
import com.bratanex.printer.http.api.UpdataApp
import com.bratanex.printer.utils.ToastUtils
import java.io.File

class UpdateAppDialog(context: Context, val even: UpdateAppEvent) : FSBaseDialog(context) {
    private val binding by lazy { DialogUpdateAppBinding.inflate(layoutInflater) }
    private var uri: Uri? = null
    private var file: File? = null
    private var updataApp: UpdataApp? = null

    /**
     * Once btn0 sets this, a later download tap warns instead of starting again; the later button
     * clears it.
     */
    var isDownloading = false //正在下载APK
    override fun rootView(): View {
        initView()
        return binding.root
    }

    fun initView() {
        val nowVersion = com.bratanex.printer.BuildConfig.VERSION_NAME
        // Keeps the current version name up to and including its last dot and appends the new
        // code, so "1.2.3" with code 7 gives "1.2.7"; a name with no dot yields just the code.
        val s = nowVersion.substring(0, nowVersion.lastIndexOf(".") + 1)
        val n_version = s + even.newVersionCode
        binding.content.text =
            String.format(context.getString(R.string.please_upgrade_in_time), n_version)
        binding.btn0.setOnClickListener(onClickListener)
        binding.download.setOnClickListener(onClickListener)
        binding.download.visibility = View.VISIBLE
        binding.later.setOnClickListener(onClickListener)
        binding.later.visibility = View.VISIBLE
        binding.btn1.setOnClickListener(onClickListener)
        binding.txJd.text = "0%"
        binding.progress.progress = 0 //进度条为0
        // Without an activity, updataApp stays null, so the download and install taps only change
        // the views.
        activity?.let {
            updataApp = UpdataApp(it, "fs")
        }
    }

    fun setProgress(text: Double) {
        // toInt truncates, so 42.9 is shown as 42%.
        binding.progress.progress = text.toInt()
        binding.txJd.text = "${text.toInt()}%" //下载百分比信息
    }

    /**
     * Hides the progress area and both other buttons and brings back the later and download
     * choices.
     */
    fun resetUI() {
        binding.progress.visibility = View.GONE
        binding.txJd.visibility = View.GONE //下载百分比隐藏
        binding.btn0.visibility = View.GONE
        binding.btn1.visibility = View.GONE
        binding.later.visibility = View.VISIBLE
        binding.download.visibility = View.VISIBLE
    }

    fun installApk(uri: Uri, file: File) {
        this.uri = uri
        this.file = file

        binding.progress.visibility = View.GONE
        binding.txJd.visibility = View.GONE //下载百分比隐藏
        binding.btn0.visibility = View.GONE
        binding.later.visibility = View.VISIBLE
        binding.btn1.visibility = View.VISIBLE
        val nowVersion = com.bratanex.printer.BuildConfig.VERSION_NAME
        val s = nowVersion.substring(0, nowVersion.lastIndexOf(".") + 1)
        val n_version = s + even.newVersionCode
        binding.content.text =
            String.format(context.getString(R.string.the_new_version_is_downloaded), n_version)
    }

    val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.download -> {
                if (isDownloading) {
                    ToastUtils.showWarn(context, context.getString(R.string.downloading))
                    return@OnClickListener
                }
                //点击下载按钮
                //此处调用下载地址
                binding.btn0.visibility = View.VISIBLE
                binding.txJd.visibility = View.VISIBLE //下载百分比显示
                binding.progress.visibility = View.VISIBLE
                binding.later.visibility = View.GONE
                binding.download.visibility = View.GONE
                if (activity != null) {
                    //开启下载，传入下载地址，便于下载, versionName,
                    updataApp?.start(
                        even.downloadUrl,
                        even.newVersionName,
                        even.newVersionCode,
                        even.newversionMD5
                    )
                }
            }

            R.id.btn0 -> {
                binding.progress.visibility = View.GONE
                binding.txJd.visibility = View.GONE //下载百分比隐藏
                binding.btn0.visibility = View.GONE
                //更改下载的状态
                isDownloading = true
                dismiss()
            }

            R.id.btn1 -> {
                //刚下载完的软件，还没安装，
                dismiss()
                // Uses the file stored by installApk; it is null if that method has not been
                // called on this dialog.
                updataApp?.installApk(file)
            }

            R.id.later -> {
                isDownloading = false
                dismiss()
            }
        }
    }
}
