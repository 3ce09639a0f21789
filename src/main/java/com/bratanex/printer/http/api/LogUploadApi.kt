/*
 * Uploads the device's .log files whose name date falls inside a task's date range, and reports
 * whether at least one of them reached the server. performingTasks picks files from the log
 * directory with a filename filter and copies them to the cache directory. It then applies the
 * same filter to the cache directory and sends each match through uploadFileBase, trying twice at
 * most. Each cached file is deleted whatever the outcome. uploadFileBase posts one file as
 * multipart form data with a "posid" label built from the store name and the device IMEI.
 */
@file:JvmName("LogUploadApiKt")
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.TaskListEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.FileUtils
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Date
import org.xutils.common.util.KeyValue
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x
import timber.log.Timber

/**
 * Log tag for the upload code.
 */
private const val TAG = "日志上传接口"

/**
 * @ Description：文件上传接口
 */
object LogUploadApi {

    /**
     * 执行任务表
     */
    fun performingTasks(task: TaskListEntity.Data): Boolean {
        // Set to true if any single file uploads on either attempt, so one success is enough for
        // the whole run to report true.
        var isSuccess = false
        // 格式化文件名字的 的时间
        val sdf = SimpleDateFormat("yyyyMMdd")
        try {
            // Both bounds become yyyyMMdd strings and are compared as numbers, so a file dated on
            // the start or end day is still included.
            val startTime = sdf.format(Date(task.startDate))
            val endTime = sdf.format(Date(task.endDate))

            // 指定文件类型
            val fileFilter = FilenameFilter { dir, filename ->
                val ofile = File(dir, filename)
                // Only plain files ending in ".log" pass; directories and other extensions are
                // rejected before the name is parsed.
                if (!ofile.isFile) { // 文件类型
                    Timber.tag(TAG).d(filename + "-非文件-跳过")
                    return@FilenameFilter false
                }
                if (!filename.endsWith(".log")) { //后缀
                    Timber.tag(TAG).d(filename + "-非.log日志文件")
                    return@FilenameFilter false
                }
                // 截取掉后缀 分割成数组
                val stringArray = filename.substring(0,
                        if (filename.endsWith(".log")) filename.indexOf(".log") else 0).split("_").toTypedArray()
                Timber.tag(TAG).d(filename + "-文件名称数:" + stringArray.size)
                // The date is the second-to-last "_" part of the name, so a name shaped
                // prefix_yyyy-MM-dd_n.log splits into three parts, and the middle part with its
                // hyphens removed gives the yyyyMMdd number that is range-checked; a name with no
                // "_" has one part and passes without any date check.
                if (stringArray.size > 1) {
                    // A date part that is not all digits throws NumberFormatException inside the
                    // filter; the exception reaches the outer catch, and the method returns false.
                    val time = stringArray[stringArray.size - 2].replace("-".toRegex(), "").toLong()
                    Timber.tag(TAG).d(filename + "-文件时间${time}")
                    if (time < startTime.toLong() || time > endTime.toLong()) {
                        return@FilenameFilter false
                    }
                }
                true
            }

            // 获取需要上传的文件
            val list = FileUtils.getFilesByPath(HttpApiCommonParameter.SDCARD_LOG_DIRECTORY, fileFilter)
            Timber.tag(TAG).d("过滤后的待上传文件数:${list.size}-复制日志文件(${HttpApiCommonParameter.SDCARD_LOG_DIRECTORY})到缓存中..")
            //先复制到缓存文件夹再说
            FileUtils.copyFile(list, HttpApiCommonParameter.SDCARD_CACHE_DIRECTORY)

            //缓存文件夹中，查到待上传的文件
            val fileList = FileUtils.getFilesByPath(HttpApiCommonParameter.SDCARD_CACHE_DIRECTORY, fileFilter)
            for (file in fileList) {
                Timber.tag(TAG).d("第一次上传中..")
                // A failed first attempt gets exactly one retry; the file does not stay queued
                // after the second failure.
                if (!uploadFileBase(file)) {
                    Timber.tag(TAG).d("第一次上传中失败-第二次上传中..")
                    // 如果上传错误，再试一次
                    if (uploadFileBase(file)) {
                        isSuccess = true
                    }
                } else {
                    isSuccess = true
                }
                // The cache copy is removed after success or failure, while the original in the
                // log directory stays where it is.
                FileUtils.deleteFile(file)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "文件上传异常")
        }
        Timber.tag(TAG).d("日志上传结果:${isSuccess}")
        return isSuccess
    }

    /**
     * Returns true only when the POST returns a non-empty body; that body is logged but not
     * parsed. A missing file, an empty reply or any Throwable gives false.
     */
    fun uploadFileBase(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        try {
            // The target URL can be overridden through the "bratanex.logUploadUrl" system
            // property; otherwise the built-in default is used.
            val params = RequestParams(System.getProperty("bratanex.logUploadUrl", "http://service.example/api/AddInfo/PostFiles"))
            params.addHeader("Content_Type", "multipart/form-data")
            val fileList = ArrayList<KeyValue>()
            fileList.add(KeyValue("file", file))//file-参数key;file-参数内容
            // A null or empty store name becomes "", and any "<" or ">" in the name becomes "(" or
            // ")".
            var storeName = if (!TextUtils.isEmpty(AppConfig.storeName)) AppConfig.storeName else ""
            // 正则表达式 替换字符<>
            val string = "[<>]".toRegex().replace(storeName) {
                if ("<" == it.value) "("
                else if (">" == it.value) ")"
                else it.value
            }
            storeName = string
            var posCode = AppApplication.IMEI
            // An IMEI of six characters or more adds its last six characters, joined by "-" when a
            // store name exists, so store "A<1>" with IMEI "123456789012345" sends posid
            // "A(1)-012345"; a shorter or null IMEI sends only the store name.
            if (posCode != null && posCode.length >= 6) { //取最后6位字符
                if (!TextUtils.isEmpty(string)) {
                    storeName += "-"
                }
                posCode = posCode.substring(posCode.length - 6)
                storeName += posCode
            }
            fileList.add(KeyValue("posid", storeName))
            params.requestBody = MultipartBody(fileList, "UTF-8")
            // The connect timeout is 300000 ms, five minutes.
            params.connectTimeout = 5 * 60 * 1000 //设置连接超时时间
            val result = x.http().postSync(params, String::class.java) ?: ""
            if (!TextUtils.isEmpty(result)) {
                Timber.tag(TAG).i("文件上传结果:%s", result)
                return true
            }
        } catch (e: Throwable) {
            Timber.tag(TAG).e(e, "文件上传异常")
        }
        return false
    }
}
