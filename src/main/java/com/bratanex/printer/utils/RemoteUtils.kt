/*
 * Captures the screen through ScreenRecordUtil, launches a remote-control app by package name, and
 * uploads a screenshot. Everything happens inside the screenShot callback. First the app is
 * launched, or a warning is shown if it isn't installed. The callback then waits 2 seconds and
 * reads the captured bitmap. It writes that bitmap as a PNG into the cache directory, starts an IO
 * coroutine to upload it, and finally destroys the ScreenRecordUtil instance. Because the upload
 * is launched rather than awaited, destroy runs without waiting for the upload to finish.
 */
package com.bratanex.printer.utils

import android.app.Activity
import android.graphics.Bitmap
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.http.api.LogUploadApi
import com.yorhp.recordlibrary.ScreenRecordUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object RemoteUtils {
    /**
     * 打开远程控制
     */
    fun openRemote(activity: Activity) {
            ScreenRecordUtil.getInstance().screenShot(activity) {
                    val intent = activity.packageManager.getLaunchIntentForPackage("com.anydesk.anydeskandroid")
                    if (intent != null) {
                        activity.startActivity(intent)
                    } else {
                        ToastUtils.showWarn(activity, activity.getString(R.string.remote_plugins))
                    }
                    //开户远程控制需要一定的时间，故等待一定时间
                    Thread.sleep(2000)
                    // The bitmap is read after the wait and may be null. The null case is handled
                    // by the run branch below rather than by an exception.
                    val screenShot: Bitmap? = ScreenRecordUtil.getInstance().screenShot
                    try {
                        // The store name is interpolated with a safe call. If storeInfo is null,
                        // the file name contains the text "null", and a repeated call for the same
                        // store overwrites the same file.
                        val file = File(activity.cacheDir, "fs_img_remote_${AppApplication.getInstance().storeInfo?.name}.png")
                        Timber.d("图片临时文件写入路径: ${file.path}")
                        screenShot?.let {
                            FileOutputStream(file).use { fileOutputStream ->
                                it.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
                                fileOutputStream.flush()
                                fileOutputStream.close()
                            }
                            //保存图片完毕后，立即开始上传远程截图到FTP
                            Timber.i("开始上传远程截图至FTP")
                            GlobalScope.launch(Dispatchers.IO) {
                                val isUpload = LogUploadApi.uploadFileBase(file)
                                Timber.i("远程截图上传是否OK?$isUpload")
                            }
                        } ?: kotlin.run {
                            Timber.i("远程截图失败")
                        }

                    } catch (e: Exception) {
                        Timber.e(e, "远程截图文件写入异常")
                    }

                    // This runs whether the screenshot succeeded, was null or threw.
                    ScreenRecordUtil.getInstance().destroy()
            }

    }
}
