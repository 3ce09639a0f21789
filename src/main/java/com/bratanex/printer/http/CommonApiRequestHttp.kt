/*
 * Wraps the printer app's server calls in one singleton built on the xUtils HTTP client. It offers
 * blocking postSync calls for tasks, print records, device settings, employees and images,
 * asynchronous get and request calls for downloads and caching, and suspend wrappers that move
 * blocking request helpers onto Dispatchers.IO. Most calls start from requestParams, which copies
 * the shared header map, and read brandId, storeId and the IMEI from AppApplication.mCheckBean and
 * AppApplication.IMEI, so those should be loaded first. Replies are JSON judged by a "code" field
 * equal to "ok". Task polling keeps its version in MaxVerConfig, and the list-based record uploads
 * queue failed bodies in SysTaskQueueDb.
 */
package com.bratanex.printer.http

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.bean.CheckBodyBean
import com.bratanex.printer.db.AlarmClockTaskDb
import com.bratanex.printer.db.SysTaskQueueDb
import com.bratanex.printer.dto.HttpResultDto
import com.bratanex.printer.entity.goods.MaterialCollectPostBean
import com.bratanex.printer.entity.http.AlarmClock
import com.bratanex.printer.entity.http.CheckBean
import com.bratanex.printer.entity.http.DevicesSetting
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.entity.http.EnableEmployee
import com.bratanex.printer.entity.http.NewBrandConfigEntity
import com.bratanex.printer.entity.http.RecordEstimate
import com.bratanex.printer.entity.http.RecordEstimateVO
import com.bratanex.printer.entity.http.SaveEmployee
import com.bratanex.printer.entity.http.SysTaskQueue
import com.bratanex.printer.entity.http.TaskListEntity
import com.bratanex.printer.entity.http.TimerList
import com.bratanex.printer.entity.http.UpdateEmployee
import com.bratanex.printer.entity.http.UpdateTaskListEntity
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.UploadRecordResult
import com.bratanex.printer.event.FinishEvent
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RemoteEvent
import com.bratanex.printer.http.api.LogUploadApi
import com.bratanex.printer.listener.UploadListener
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.stale.NameListActiveUtils
import com.bratanex.printer.ui.activity.EmployeeActivity
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.RequestUtil
import com.bratanex.printer.utils.TimeUtils
import com.bratanex.printer.utils.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.common.util.KeyValue
import org.xutils.http.HttpMethod
import org.xutils.http.RequestParams
import org.xutils.http.body.MultipartBody
import org.xutils.x
import timber.log.Timber

/**
 * describe :
 * 常用的http请求
 */
object CommonApiRequestHttp {
    /**
     * Used only as the Timber tag for the file path log in the retrying uploadImage overload.
     */
    const val TAG = "常用http请求"


    /**
     * 下载语音
     * @param url String
     * @param fileSavedPath String
     * @param callback CommonCallback<File>
     */
    fun downloadVoice(url: String, fileSavedPath: String, callback: Callback.CommonCallback<File>) {
        // Starts an asynchronous xUtils download that writes url to fileSavedPath; the callback
        // receives the File or the error, and this method returns at once.
        try {
            val params = RequestParams(url)
            // isAutoResume lets xUtils continue a partly downloaded file at fileSavedPath instead
            // of starting over.
            params.isAutoResume = true
            params.saveFilePath = fileSavedPath
            // 1000 * 30 is a 30 000 ms connect timeout; every 1000 * n in this object is n
            // seconds.
            params.connectTimeout = 1000 * 30
            x.http().get(params, callback)
        } catch (e: Exception) {
            // Only errors while setting up the request land here; they are printed and the
            // callback is not invoked for them, so the caller learns nothing of this failure.
            e.printStackTrace()
        }
    }

    /**
     * 异步-拉取预同步数据
     */
    suspend fun preSyncDataNew(): String {
        // Runs the blocking preSyncDataNewRequest on the IO dispatcher and resumes the caller with
        // its string, so this is safe to await from the main thread.
        return withContext(Dispatchers.IO) {
            return@withContext preSyncDataNewRequest()
        }
    }


    /**
     * 获取任务列表
     */
    fun taskList(): Boolean {
        // Polls device tasks, runs the ones it handles and returns true only when the server
        // answered ok with an empty list; a non-empty list, a null reply, a non-ok code or an
        // exception all give false.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_TASK_LIST
        Timber.i("获取任务列表")

        val params: RequestParams = requestParams(url)
        try {
            // The current task version goes out as maxVer; the loop below raises it to the highest
            // item ver seen, and saveMaxVer persists it.
            params.addBodyParameter("maxVer", MaxVerConfig.maxVerEntity.taskVer.toString())
            params.addBodyParameter("imei", AppApplication.IMEI)
            params.connectTimeout = 1000 * 30
            // postSync blocks this thread until the reply arrives or the 30 s connect timeout
            // expires, so taskList must run off the main thread.
            val result = x.http().postSync(params, String::class.java)
            if (result != null) {
                Timber.i(
                    "获取任务列表-请求地址: " + url
                            + " 请求版本号:" + MaxVerConfig.maxVerEntity.taskVer
                            + " 请求结果: " + result
                )
                val dto = MyGson().fromJson(result, TaskListEntity::class.java)
                // The return inside this inline let leaves taskList itself, not just the lambda.
                dto?.let {
                    if (dto.code == "ok") {
                        val data = dto.data
                        for (item in data) {
                            //先检查是否删除，
                            if (item.state != 0 || item.isDelete != 0) {
                                // Skipped items, with non-zero state or isDelete, still raise the
                                // version. Example: taskVer 10 and a deleted item with ver 12
                                // leave taskVer at 12 without running anything.
                                if (MaxVerConfig.maxVerEntity.taskVer < item.ver) {
                                    MaxVerConfig.maxVerEntity.taskVer = item.ver
                                }
                                continue
                            }
                            // Only logType 1 and 41 do work; any other type does nothing but still
                            // reaches the version update below.
                            when (item.logType) {
                                1 -> {
                                    // The task is confirmed only when LogUploadApi.performingTasks
                                    // reports true; otherwise its id stays unconfirmed while the
                                    // version still moves past it.
                                    if (LogUploadApi.performingTasks(item)) {
                                        //修改任务状态
                                        updateTaskList(item.id)
                                    }
                                }
                                //远程控制
                                41 -> {
                                    // Remote control is confirmed right after the event is posted
                                    // to the top page, without waiting for anything to handle it.
                                    MyEventBus.postEventInTopPage(RemoteEvent())
                                    updateTaskList(item.id)
                                }

                            }

                            //最新版本号
                            if (MaxVerConfig.maxVerEntity.taskVer < item.ver) {
                                MaxVerConfig.maxVerEntity.taskVer = item.ver
                            }
                        }
                        //保存版本号
                        MaxVerConfig.saveMaxVer()
                        // The version is persisted only on this ok path; an exception mid-loop can
                        // leave the in-memory version raised but unsaved.
                        return data.isEmpty()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged with the current version and ends in false.
            Timber.e(
                e,
                "获取任务列表异常-请求地址: " + url
                        + " 请求版本号:" + MaxVerConfig.maxVerEntity.taskVer
            )
        }
        return false
    }

    /**
     * 更新任务状态
     * @param id Long
     * @return Boolean
     */
    fun updateTaskList(id: Long): Boolean {
        // Confirms one task by posting a JSON array with a single entry whose state is 1. Any
        // non-null reply counts as success; the reply's code is not read.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPDATE_TASK_LIST
        Timber.i("更新任务状态")

        // Plain RequestParams, so this call carries none of the shared headers that requestParams
        // adds.
        val params = RequestParams(url)
        try {
            val item = UpdateTaskListEntity()
            item.setId(id)
            item.setState(1)
            val entityList: MutableList<UpdateTaskListEntity> = mutableListOf()
            entityList.add(item)
            params.bodyContent = MyGson().toJson(entityList)
            params.connectTimeout = 1000 * 30
            val result = x.http().postSync(params, String::class.java)
            if (result != null) {
                Timber.i(
                    "更新任务状态-请求地址: " + url
                            + " 请求版本号:" + MaxVerConfig.maxVerEntity.taskVer
                            + " 请求结果: " + result
                )
                return true
            }
        } catch (e: Exception) {
            Timber.e(
                e,
                "获取任务列表异常-请求地址: " + url
                        + " 请求版本号:" + MaxVerConfig.maxVerEntity.taskVer
            )
        }
        return false
    }

    /**
     * 缓存音频文件
     * @param it TimerList
     */
    fun downloadProxy(it: TimerList) {
        // Requesting the proxy URL asynchronously is what fills the cache; the response goes to
        // ProxyDownloadCallback.
        var result = StringBuffer()
        // The outer catch covers getting the proxy and mapping the URL, the inner one covers
        // starting the request, so the log shows which stage failed.
        try {
            val proxy = AppApplication.getProxy(AppApplication.application)
            //生成缓存文件地址
            val toProxyUrl = proxy.getProxyUrl(it.audioUrl)
            result.append("-${it.content}-")
            result.append(
                "闹钟音频缓存-原始路径:${it.audioUrl} " +
                        "\n " +
                        "缓存文件路径: $toProxyUrl " +
                        "\n"
            )
            //异步缓存文件
            try {
                x.http().get(RequestParams(toProxyUrl), ProxyDownloadCallback())
            } catch (e: Exception) {
                Timber.e(e, "缓存异常")
            }
        } catch (e: Exception) {
            Timber.e(e, "音频地址缓存异常")
        }
        // Logged on every path; after an exception it holds only what was appended before it.
        Timber.i(result.toString())
    }

    /**
     * 再同步物料（按版本号）
     * @param ver 传入物料最大版本号
     */
    suspend fun getNewGoodsForVersion(ver: Long = MaxVerConfig.maxVerEntity.materialMaxVer): String {
        // ver defaults to materialMaxVer as it is at each call, because Kotlin evaluates default
        // arguments per invocation.
        return withContext(Dispatchers.IO) {
            return@withContext getNewGoodsForVersionRequest(ver)
        }
    }


    /**
     * 再同步物料（按版本号）
     * @param ver 传入物料最大版本号
     */
    suspend fun getNewClassifForVersion(ver: Long = MaxVerConfig.maxVerEntity.maxVer): String {
        // Same pattern for categories, defaulting to MaxVerConfig.maxVer rather than
        // materialMaxVer.
        return withContext(Dispatchers.IO) {
            return@withContext getNewClassifForVersionRequest(ver)
        }
    }

    /**
     * 获取物料列表（按版本号）
     */
    suspend fun getGoodsForVersion(): String {
        // Takes no version argument; getGoodsForVersionRequest runs on IO and its string is
        // returned unchanged.
        return withContext(Dispatchers.IO) { getGoodsForVersionRequest() }
    }

    /**
     * 获取自动识别记录设备地址
     * @return String 请求返回内容
     */
    fun saveAutoDevices(type: Int): String {
        // Registers this device's printer type with the server as a form post and returns the raw
        // reply, or "" after an exception.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SAVE_AUTO_DEVICES
        val result = StringBuffer("自动识别设备,上传地址" + url)

        val params = RequestParams(url)
        // The form Content-Type is set here by hand because this call builds plain RequestParams
        // without the shared headers.
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        try {
            params.addBodyParameter("imei", AppApplication.IMEI)
            // The numeric type is turned into the server's string form by
            // CheckBodyBean.getPrinterTypeToString.
            params.addBodyParameter("devicesType", CheckBodyBean.getPrinterTypeToString(type))
            result.append("请求参数:")
            result.append(params.bodyParams)
            val resultStr = x.http().postSync(params, String::class.java)
            result.append(",请求结果: ")
            result.append(resultStr)
            Timber.i(
                result.toString()
            )
            return resultStr
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        // Reached only after an exception, so that path logs the same text twice, once as an error
        // and once as info.
        Timber.i(
            result.toString()
        )

        return ""
    }

    /**
     * 调用接口-获取卓腾设备相关配置数据
     */
    suspend fun newBrandConfig(ver: String?) {
        // The helper's result is discarded; the caller gets only completion once
        // newBrandConfigRequest has finished on IO.
        withContext(Dispatchers.IO) {
            newBrandConfigRequest(ver)
        }
    }


    /**
     * 品牌配置解析
     * @param resultStr String
     * @return NewBrandConfigEntity?
     */
    internal fun strToEntity(resultStr: String): NewBrandConfigEntity? {
        // Any exception thrown while MyGson parses is logged and becomes null, so callers must
        // treat null as a failed parse.
        val result = try {
            MyGson().fromJson(resultStr, NewBrandConfigEntity::class.java)
        } catch (e: Exception) {
            Timber.e("品牌配置解析异常$e")
            null
        }
        return result
    }

    /**
     * 获取免费版号码和区域
     */
    suspend fun getStoreInfo() {
        // Like newBrandConfig, this only waits for getStoreInfoRequest on IO and yields no value.
        withContext(Dispatchers.IO) {
            getStoreInfoRequest()
        }
    }


    /**
     * 获取最新语音
     */
    suspend fun getNewVoice(ver: String?): String {
        // ver is passed through as given, null included, to getNewVoiceRequest.
        return withContext(Dispatchers.IO) {
            return@withContext getNewVoiceRequest(ver)
        }
    }

    /**
     * 获取闹钟
     * @return String
     */
    suspend fun getAlarmClock(): String {
        // Runs getAlarmClockRequest on IO and returns its string unchanged.
        return withContext(Dispatchers.IO) {
            return@withContext getAlarmClockRequest()
        }
    }


    /**
     * 获取闹钟任务
     */
    suspend fun getClockTask(): String {
        // Runs getClockTaskRequest on IO and returns its string unchanged.
        return withContext(Dispatchers.IO) {
            return@withContext getClockTaskRequest()
        }
    }


    /**
     * 闹钟任务上传
     * @return Boolean
     */
    fun uploadClockTask(entity: AlarmClock, listener: UploadListener): Boolean {
        // Posts one alarm task as JSON. On code ok it stores the entity through AlarmClockTaskDb
        // before reporting success, so the local copy is written only after the server accepts it.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_CLOCK_TASK_UPLOAD
        val result = StringBuffer()
        result.append("闹钟任务上传")
        val params: RequestParams = requestParams(url)
        val gson = MyGson()
        try {

            val bodyContent = gson.toJson(entity)
            params.bodyContent = bodyContent

            // 60 000 ms for both connect and read, twice the 30 s used by most calls here.
            params.connectTimeout = 1000 * 60
            params.readTimeout = 1000 * 60

            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            val resultstr = x.http().postSync(params, String::class.java)
            if (resultstr != null) {
                // org.json getString throws when "code" is missing; the catch then logs, skips the
                // listener and returns false.
                val code = JSONObject(resultstr)
                if (code.getString("code") == "ok") {
                    AlarmClockTaskDb.saveOrUpdate(entity)
                    listener.onUploadSuccess("Upload successful")
                    return true
                } else {
                    // msg goes only into the log; the listener always gets the fixed text "Upload
                    // failed".
                    val errorStr = JSONObject(resultstr).getString("msg")
                    result.append(",错误:")
                    result.append(errorStr)
                    listener.onUploadFailure("Upload failed")
                }
                // Runs only after a non-ok code, since the ok branch returns; a null reply logs
                // nothing and notifies no one.
                Timber.i(result.toString())
            }
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        return false
    }

    /**
     * 获取打印模板
     * @return String
     */
    suspend fun getPrintTemplate(): String {
        return withContext(Dispatchers.IO) {
            // Runs getPrintTemplateRequest on IO and returns its string.
            getPrintTemplateRequest()
        }
    }

    /**
     * 同步下载告警
     * @return String
     */
    suspend fun simultaneousOrder(): String {
        return withContext(Dispatchers.IO) {
            // Runs simultaneousOrderRequest on IO and returns its string.
            simultaneousOrderRequest()
        }
    }


    /**
     * 推送物料打印记录
     * @param uploadRecordEntity MutableList<UploadRecordEntity>
     * @return MutableList<UploadRecordResult>?
     */
    fun recordUpload(uploadRecordEntity: MutableList<UploadRecordEntity>): MutableList<UploadRecordResult>? {
        // Sends a batch of print records wrapped in a CheckBean with the authorised brand, device
        // and store ids, and returns the server's per-record results on code ok.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_RECORD_SYNC
        val result = StringBuffer()
        result.append("推送物料打印记录")
        val params: RequestParams = requestParams(url)
        try {
            // Without authorisation data it returns null before any request is built, and nothing
            // is queued.
            if (AppApplication.mCheckBean == null) {
                Timber.w("授权数据不存在,请检查IMEI是否正确授权")
                return null
            } else {
                // The second null check repeats the first on a fresh read of the shared field.
                val data = AppApplication.mCheckBean
                if (data != null) {
                    val entity = CheckBean()
                    entity.brandId = data.brandId
                    entity.devId = data.devId
                    entity.storeId = data.storeId
                    entity.uploadRecords.addAll(uploadRecordEntity)
                    params.bodyContent = MyGson().toJson(entity)
                }
            }

            params.connectTimeout = 1000 * 30
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                // Only a non-null dto with code ok returns data; any other reply falls through to
                // the queue below.
                val dto = MyGson().fromJson(resultStr, HttpResultDto::class.java)
                if (dto != null && dto.code == "ok") {
                    Timber.i(
                        result.toString() + " 打印同步结果" + dto.data
                    )
                    return dto.data
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        // Every failure after the authorisation check, whether a null reply, a non-ok code or an
        // exception, saves the serialised body as a type 1 queue entry.
        SysTaskQueueDb.saveOrUpdate(SysTaskQueue().apply {
            type = 1
            uploadJson = params.bodyContent
        })
        return null
    }


    /**
     * 推送物料打印记录
     * @param body String 传入
     * @return MutableList<UploadRecordResult>?
     */
    fun recordUpload(body: String): MutableList<UploadRecordResult>? {
        // Posts a body already serialised, such as one saved in the queue; on failure it only logs
        // and returns null, adding nothing to SysTaskQueueDb.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_RECORD_SYNC
        val result = StringBuffer()
        result.append("推送物料打印记录")
        val params: RequestParams = requestParams(url)
        try {

            params.bodyContent = body
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                // The raw reply is kept in the log here, which the list overload does not do.
                result.append("\n响应结果:")
                result.append(resultStr)
                val dto = MyGson().fromJson(resultStr, HttpResultDto::class.java)
                if (dto != null && dto.code == "ok") {
                    Timber.i(
                        result.toString() + " 打印同步结果" + dto.data
                    )
                    return dto.data
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        return null
    }

    /**
     * 推送消单物料打印记录
     * @param uploadRecordEntity MutableList<UploadRecordEntity>
     * @return MutableList<UploadRecordResult>?
     */
    fun reqRecordRemoveSync(uploadRecordEntity: MutableList<UploadRecordEntity>): MutableList<UploadRecordResult>? {
        // Same flow as the list form of recordUpload, but posted to REQ_RECORD_REMOVE_SYNC for
        // removal records.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_RECORD_REMOVE_SYNC
        val result = StringBuffer()
        result.append("推送消单物料打印记录")
        val params: RequestParams = requestParams(url)
        try {
            // Without authorisation data it returns null with nothing queued, exactly as
            // recordUpload does.
            if (AppApplication.mCheckBean == null) {
                Timber.w("授权数据不存在,请检查IMEI是否正确授权")
                return null
            } else {
                val data = AppApplication.mCheckBean
                if (data != null) {
                    val entity = CheckBean()
                    entity.brandId = data.brandId
                    entity.devId = data.devId
                    entity.storeId = data.storeId
                    entity.uploadRecords.addAll(uploadRecordEntity)
                    params.bodyContent = MyGson().toJson(entity)
                }
            }

            params.connectTimeout = 1000 * 30
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                val dto = MyGson().fromJson(resultStr, HttpResultDto::class.java)
                if (dto != null && dto.code == "ok") {
                    Timber.i(
                        result.toString() + " 消单同步结果" + dto.data
                    )
                    Timber.i(
                        result.toString()
                    )
                    return dto.data
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        // Failures are queued as type 2, which uploadTask replays to ReqRecordRemoveSync.
        SysTaskQueueDb.saveOrUpdate(SysTaskQueue().apply {
            type = 2
            uploadJson = params.bodyContent
        })
        return null
    }

    /**
     * 推送消单物料打印记录
     * @param body String 传入
     * @return MutableList<UploadRecordResult>?
     */
    fun reqRecordRemoveSync(body: String): MutableList<UploadRecordResult>? {
        // String form of reqRecordRemoveSync: it posts the given body and, like
        // recordUpload(body), queues nothing on failure.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_RECORD_REMOVE_SYNC
        val result = StringBuffer()
        result.append("推送消单物料打印记录")
        val params: RequestParams = requestParams(url)
        try {
            params.bodyContent = body

            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                result.append("\n响应结果:")
                result.append(resultStr)
                val dto = MyGson().fromJson(resultStr, HttpResultDto::class.java)
                if (dto != null && dto.code == "ok") {
                    Timber.i(
                        result.toString() + " 消单同步结果" + dto.data
                    )
                    return dto.data
                }

            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }

        return null
    }


    /**
     * 获取请求头信息,包括 公共常用头
     * @param url String 请求地址
     * @return RequestParams
     */
    internal fun requestParams(url: String): RequestParams {
        // Builds params carrying every header from RequestUtil.mygetHeaders(RequestUtil.COOKIES),
        // then adds a form Content-Type; callers add their body afterwards.
        val params = RequestParams(url)
        val header = RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        val set: Set<String> = header.keys
        for (key: String in set) {
            // Each header is added in its own try, so one failing entry is logged and skipped
            // while the rest are still set.
            try {
                // A null map value becomes the text "null" through toString.
                params.addHeader(key, header[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        return params
    }


    /**
     * 拉取安卓通用设置
     */
    fun reqDevicesSetting(): Boolean {
        // Pulls the store's device settings and copies them into AppConfig on code ok, returning
        // true; any other outcome leaves AppConfig unchanged and returns false.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_DEVICES_SETTING
        val result = StringBuffer()
        result.append("拉取安卓通用设置")
        val params: RequestParams = requestParams(url)
        try {

            val brandBean = AppApplication.mCheckBean
            // Without authorisation data the request still goes out, but with no body parameters.
            if (brandBean != null) {
                params.addBodyParameter("storeId", brandBean.storeId.toString())
                //标识设备终端编号
                params.addBodyParameter("imei", AppApplication.IMEI)
            }
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)

            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                result.append("\n响应结果:")
                result.append(resultStr)
                val dto = MyGson().fromJson(resultStr, DevicesSetting::class.java)
                if (dto != null && dto.code == "ok") {
                    // AppConfig is written only here, after the code check, so a reply with a
                    // non-ok code changes no setting.
                    val data = dto.data
                    //主题模式
                    AppConfig.themeMode = data.themeMode

                    //对码冲突弹窗
                    AppConfig.conflictShow = data.conflictShow

                    //打印方向
                    AppConfig.printDirection = data.printDirection

                    //打印提示
                    AppConfig.printHint = data.printHint

                    //局域网打印机名称
                    AppConfig.ipPrintName = data.ipPrintName

                    //局域网打印机ip
                    AppConfig.ipPrint = data.ipPrint

                    //多纳入选不同品类时处理
                    AppConfig.isBatch = data.batch

                    //中心通知消息时间格式
                    AppConfig.warnCenterTimeFormat = data.warnCenterTimeFormat
                    Timber.i(
                        result.toString()
                    )
                    return true
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        return false
    }


    /**
     * 保存安卓通用设置到数据库
     * @return Boolean
     */
    fun saveDevicesSetting(): Boolean {
        // Pushes the current AppConfig settings to the server, the reverse of reqDevicesSetting,
        // and returns true only on code ok.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SAVE_DEVICES_SETTING
        val result = StringBuffer()
        result.append("保存安卓通用设置")
        val params: RequestParams = requestParams(url)
        try {
            val brandBean = AppApplication.mCheckBean
            // If mCheckBean is null the post is still sent, with an empty body.
            if (brandBean != null) {
                //标识品牌编号--必传
                params.addBodyParameter("brandId", brandBean.brandId.toString())
                //标识门店编号--必传
                params.addBodyParameter("storeId", brandBean.storeId.toString())
                //标识设备唯一编号--必传
                params.addBodyParameter("imei", AppApplication.IMEI)
                //是否开启套餐码冲突弹框
                params.addBodyParameter("conflictShow", AppConfig.conflictShow.toString())
                //打印提示
                params.addBodyParameter("printHint", AppConfig.printHint.toString())
                //打印方向
                params.addBodyParameter("printDirection", AppConfig.printDirection.toString())
                //主题模式
                params.addBodyParameter("themeMode", AppConfig.themeMode.toString())
                //过期预警
                params.addBodyParameter("expWarning", AppConfig.isExpWarning.toString())
                //多纳入选不同品类时处理
                params.addBodyParameter("batch", AppConfig.isBatch.toString())
                //中心通知消息时间格式
                params.addBodyParameter(
                    "warnCenterTimeFormat",
                    AppConfig.warnCenterTimeFormat
                )
                // The two LAN printer fields are added only when PrinterManager reports type 12;
                // for other types the server receives neither.
                if (PrinterManager.getPrinterType() == 12) {
                    //局域网名称
                    params.addBodyParameter("ipPrintName", AppConfig.ipPrintName)
                    //局域网打印机ip
                    params.addBodyParameter("ipPrint", AppConfig.ipPrint)
                }
            }


            params.connectTimeout = 1000 * 30
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                val code = JSONObject(resultStr)
                // A non-ok code returns false without logging; only the ok path and exceptions
                // write to the log.
                if (code.getString("code") == "ok") {
                    Timber.i(
                        result.toString()
                    )
                    return true
                }
            }
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        return false
    }


    /**
     * 当日打单预估
     * @return List<RecordEstimate>
     */
    fun reqStoreEstimate(): List<RecordEstimate> {
        // Fetches today's print estimates for the store and returns the list only when the code is
        // ok and the list has entries.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_STORE_ESTIMATE
        val result = StringBuffer()
        result.append("今日打单预估")
        val params = requestParams(url)
        try {
            val data = AppApplication.mCheckBean
            if (data != null) {
                params.addBodyParameter("storeId", data.storeId.toString())
                params.addBodyParameter("imei", AppApplication.IMEI)
            }
            result.append(",地址")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)

            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                result.append("\n响应结果:")
                result.append(resultStr)
                val dto = MyGson().fromJson(resultStr, RecordEstimateVO::class.java)
                if (dto != null && dto.code == "ok") {
                    val entity = dto.data
                    // An empty ok list, a failed reply and an exception all end in emptyList(), so
                    // callers cannot tell them apart.
                    if (entity.isNotEmpty()) {
                        Timber.i(
                            result.toString()
                        )
                        return entity
                    }
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            Timber.e(e, result.toString())
        }
        return emptyList()
    }


    /**
     * 获取员工数据
     * @return String
     */
    suspend fun getEmployee(): String {
        return withContext(Dispatchers.IO) {
            // Runs getEmployeeRequest on IO and returns its string.
            getEmployeeRequest()
        }
    }

    /**
     * 启用/禁用员工
     * @param entity Employee
     * @return Boolean
     */
    fun setEnableEmployee(entity: Employee): Boolean {
        // Enables or disables one employee by posting brandId, id and state as JSON; true only on
        // code ok.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.ENABLE_EMPLOYEE
        val result = StringBuffer()
        result.append("启用/禁用员工")
        val params: RequestParams = requestParams(url)
        try {
            val data = EnableEmployee()
            val brandBean = AppApplication.mCheckBean
            // Without authorisation data none of the three fields is set, and the EnableEmployee
            // defaults are sent.
            if (brandBean != null) {
                //品牌编号
                data.brandId = brandBean.brandId
                //员工id
                data.id = entity.id
                //启用禁用
                data.state = entity.state
            }
            params.bodyContent = MyGson().toJson(data)
            params.connectTimeout = 1000 * 30
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)
            val resultStr = x.http().postSync(params, String::class.java)
            // The reply is appended straight after the parameters, with no separator.
            result.append(resultStr)
            val code = JSONObject(resultStr)
            if (code.getString("code") == "ok") {
                Timber.i(
                    result.toString()
                )
                return true
            } else {
                Timber.w(
                    result.toString()
                )
            }
        } catch (e: Exception) {
            // The exception text is appended to the log line rather than passed to Timber, so no
            // stack trace is logged.
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
        return false
    }


    /**
     * 删除员工
     * @param entity Employee
     */
    fun deleteEmployee(entity: Employee) {
        // The DELETE is asynchronous and its outcome is handled in DeleteEmployeeCallback. This
        // method returns before the server replies, and its log shows only the request.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.DELETE_EMPLOYEE
        val result = StringBuffer()
        result.append("删除员工")
        val params: RequestParams = requestParams(url)
        try {
            val brandBean = AppApplication.mCheckBean
            // All three body fields depend on mCheckBean; with it null the DELETE is sent without
            // them.
            if (brandBean != null) {
                //品牌编号
                params.addBodyParameter("brandId", brandBean.brandId.toString())
                //员工id
                params.addBodyParameter("id", entity.id.toString())
                //ver
                params.addBodyParameter("ver", entity.ver.toString())
            }
            params.connectTimeout = 1000 * 30
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)
            // The callback receives the same log buffer and the employee being deleted.
            x.http().request(HttpMethod.DELETE, params, DeleteEmployeeCallback(result, entity))
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
    }

    /**
     * 新增员工
     * @param entity SaveEmployee
     * @return Boolean
     */
    fun saveEmployee(entity: SaveEmployee, context: Context): Boolean {
        // Creates an employee with the store and brand from mCheckBean, shows a toast for each
        // outcome and returns true only on code ok.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SAVE_EMPLOYEE
        val result = StringBuffer()
        result.append("新增员工")
        val params = RequestParams(url)
        // The headers are copied here as requestParams does, but the Content-Type below adds
        // charset=UTF-8.
        val header = RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        val set: Set<String> = header.keys
        for (key: String in set) {
            try {
                params.addHeader(key, header[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        params.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
        try {
            val dto = AppApplication.mCheckBean
            if (dto != null) {
                entity.storeId = dto.storeId
                entity.brandId = dto.brandId
            }
            params.bodyContent = MyGson().toJson(entity)

            params.connectTimeout = 1000 * 30
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)

            val resultString = x.http().postSync(params, String::class.java)
            if (resultString != null) {
                resultString.apply {
                    // The FinishEvent naming EmployeeActivity is posted for any non-null reply
                    // before the code is read, so it goes out on failure too.
                    val event = FinishEvent()
                    event.activityName = EmployeeActivity::class.java.name
                    MyEventBus.postEventInTopPage(event)
                    // A return inside this inline apply leaves saveEmployee itself.
                    val code = JSONObject(this).getString("code")
                    when (code) {
                        "ok" -> {
                            result.append(this)
                            Timber.i(
                                result.toString()
                            )
                            ToastUtils.showInfo(
                                context,
                                context.getString(R.string.added_success)
                            )
                            return true
                        }

                        else -> {
                            // The server's msg is put into the failure text with String.format.
                            JSONObject(this).getString("msg")?.let {
                                ToastUtils.showError(
                                    context,
                                    String.format(context.getString(R.string.added_failures_msg), it)
                                )
                            }
                            return false
                        }
                    }
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
        // Reached on a null reply or an exception; both show the generic failure toast.
        ToastUtils.showError(
            context,
            context.getString(R.string.added_failures)
        )
        return false
    }

    /**
     * 更新员工
     * @param entity UpdateEmployee
     * @return Boolean
     */
    fun updateEmployee(entity: UpdateEmployee, context: Context): Boolean {

        // Same flow as saveEmployee for an edit, but built with requestParams, so its Content-Type
        // has no charset.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPDATE_EMPLOYEE
        val result = StringBuffer()
        result.append("更新员工")
        val params: RequestParams = requestParams(url)
        try {
            val dto = AppApplication.mCheckBean
            if (dto != null) {
                entity.storeId = dto.storeId
                entity.brandId = dto.brandId
            }
            params.bodyContent = MyGson().toJson(entity)

            params.connectTimeout = 1000 * 30
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyContent)

            val resultString = x.http().postSync(params, String::class.java)
            if (resultString != null) {
                resultString.apply {
                    val event = FinishEvent()
                    event.activityName = EmployeeActivity::class.java.name
                    MyEventBus.postEventInTopPage(event)
                    val code = JSONObject(this).getString("code")
                    when (code) {
                        "ok" -> {
                            result.append(this)
                            Timber.i(
                                result.toString()
                            )
                            ToastUtils.showInfo(
                                context,
                                context.getString(R.string.revise_success)
                            )
                            return true
                        }

                        else -> {
                            JSONObject(this).getString("msg")?.let {
                                ToastUtils.showError(
                                    context,
                                    String.format(
                                        context.getString(R.string.revise_failures_msg),
                                        it
                                    )
                                )
                            }
                            return false
                        }
                    }
                }
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
        // A null reply or an exception ends here with no toast, unlike saveEmployee.
        return false
    }


    /**
     * 缓存图片
     * @param it Employee
     */
    fun downloadImg(it: Employee) {
        // Caches the employee's health certificate image by requesting its proxy URL; the reply
        // goes to ImgDownloadCallback and this method returns at once.
        val result = StringBuffer()
        try {
            val proxy = AppApplication.getProxy(AppApplication.application)
            //生成缓存文件地址
            val toProxyUrl = proxy.getProxyUrl(it.healthCertificatePic)
            result.append(
                "健康证图片缓存-原始路径:${it.healthCertificatePic} " +
                        "\n " +
                        "缓存文件路径: $toProxyUrl " +
                        "\n"
            )
            //异步缓存文件
            try {
                x.http().get(RequestParams(toProxyUrl), ImgDownloadCallback())
            } catch (e: Exception) {
                Timber.e(e, "缓存异常")
            }
        } catch (e: Exception) {
            Timber.e(e, "健康证图片缓存异常")
        }
        // Logged on every path, including after either caught exception.
        Timber.i(result.toString())
    }


    /**
     * 上传图片
     * @param bitmap Bitmap
     * @return String 上传结果
     */
    fun uploadImage(bitmap: Bitmap): String {
        // Returns the raw reply, or "" on a null reply or an exception. The compressed temporary
        // file is deleted in every case.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPLOAD_IMAGE
        val result = StringBuffer()
        result.append("图片上传")
        val params = RequestParams(url)
        params.addHeader("Content_Type", "multipart/form-data")
        var file: File? = null
        try {
            val filesKV: MutableList<KeyValue> = ArrayList()
            // compressImage writes the bitmap to a temporary file, which is sent as the multipart
            // part named file.
            file = compressImage(bitmap)
            filesKV.add(KeyValue("file", file))
            params.requestBody = MultipartBody(filesKV, "UTF-8")

            // 1000 * 60 * 5 = 300 000 ms, a five-minute connect timeout.
            params.connectTimeout = 1000 * 60 * 5
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                result.append(",结果:")
                result.append(resultStr)
                Timber.i(result.toString())
                //删除无用缓存图片文件
                file.delete()
                return resultStr
            }
            //删除无用缓存图片文件
            file.delete()
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            file?.delete()
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
        return ""
    }

    /**
     * 上传图片
     * @param bitmap Bitmap
     * @return String 上传结果
     */
    @Synchronized
    fun uploadImage(bitmap: Bitmap, listener: UploadListener): String {
        // @Synchronized locks the CommonApiRequestHttp object, so concurrent calls to this
        // overload run one at a time, each holding the lock through all its retries and pauses.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPLOAD_IMAGE
        val result = StringBuffer()
        result.append("图片上传")
        val params = RequestParams(url)
        params.addHeader("Content_Type", "multipart/form-data")
        var file: File? = null
        try {
            val filesKV: MutableList<KeyValue> = ArrayList()
            file = compressImage(bitmap)
            filesKV.add(KeyValue("file", file))
            Timber.tag(TAG).i("待上传图片路径：${file.absolutePath}")
            params.requestBody = MultipartBody(filesKV, "UTF-8")

            params.connectTimeout = 1000 * 60 * 5
            // A 60 000 ms read timeout applies to each attempt, on top of the five-minute connect
            // timeout.
            params.readTimeout = 1000 * 60
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)
            // Up to five posts; index counts every attempt, whether it threw or returned empty.
            var index = 0
            val totalAttempts = 5

            while (index < totalAttempts) {
                try {
                    val resultString = x.http().postSync(params, String::class.java)

                    // TextUtils.isEmpty treats null and "" alike, so either counts as a failed
                    // attempt.
                    if (!TextUtils.isEmpty(resultString)) {
                        result.append(",结果:")
                        result.append(resultString)
                        Timber.i(result.toString())
                        // 删除无用缓存图片文件
                        file.delete()
                        // Success returns the reply without calling the listener; only failures
                        // are reported through it.
                        return resultString
                    }
                    // 空结果也计入重试次数
                    index++
                } catch (e: Exception) {
                    result.append(",重试中...")
                    // The ++index inside this log call is the increment for a thrown attempt.
                    // Example: five exceptions log attempts 1 to 5 with five 2 s pauses, about 10
                    // s of sleep, while empty replies retry at once with no pause.
                    Timber.e("上传图片失败，重试中，次数：%d，错误：%s", ++index, e.message)
                    // An interrupt during this sleep throws out of this catch to the outer
                    // handler, which deletes the file and reports failure.
                    Thread.sleep(2000) // 等待2秒后再重试
                }
            }

            file.delete()
            Timber.e("上传图片失败，所有重试均失败")
        } catch (e: Exception) {
            file?.delete()
            result.append(e)
            Timber.e(result.toString())
        } catch (e: Throwable) {
            // Errors that are not Exceptions still notify the listener before they are rethrown.
            listener.onUploadFailure("Upload failed")
            throw e
        }
        // Reached after all attempts fail or after an Exception, so on those paths the listener
        // hears of failure once.
        listener.onUploadFailure("Upload failed")
        return ""
    }

    /**
     * 上传图片
     * @param file File
     * @return String 上传结果
     */
    fun uploadImage(file: File): String {
        // Uploads an existing file as it is; unlike the bitmap overloads it never deletes the
        // file, which stays the caller's.
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPLOAD_IMAGE
        val result = StringBuffer()
        result.append("图片上传")
        val params = RequestParams(url)
        params.addHeader("Content_Type", "multipart/form-data")
        try {
            val filesKV: MutableList<KeyValue> = ArrayList()
            filesKV.add(KeyValue("file", file))
            params.requestBody = MultipartBody(filesKV, "UTF-8")

            params.connectTimeout = 1000 * 60 * 5
            result.append(",地址:")
            result.append(params.uri)
            result.append(",参数:")
            result.append(params.bodyParams)
            val resultStr = x.http().postSync(params, String::class.java)
            if (resultStr != null) {
                // The reply is appended right after the parameters, with no label.
                result.append(resultStr)
                Timber.i(
                    result.toString()
                )
                return resultStr
            }
            Timber.i(
                result.toString()
            )
        } catch (e: Exception) {
            result.append(e)
            Timber.e(
                result.toString()
            )
        }
        return ""
    }


    /**
     * 压缩图片
     * @param image Bitmap
     * @return File
     */
    private fun compressImage(image: Bitmap): File {
        // Creates the cache directory the first time it is missing.
        val path = File(HttpApiCommonParameter.SDCARD_CACHE_IMAGE)
        if (!path.exists()) {
            path.mkdirs()
        }
        val baos = ByteArrayOutputStream()
        // Encodes the bitmap as JPEG at quality 100 into memory before any file is opened.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val time = System.currentTimeMillis()
        // The file name comes from the current time in milliseconds.
        val appDir = File(HttpApiCommonParameter.SDCARD_CACHE_IMAGE, "$time.png")
        try {
            val fos = FileOutputStream(appDir)
            try {
                fos.use {
                    it.write(baos.toByteArray())
                    it.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Returned even if opening or writing failed, since those errors are only printed; callers
        // may then upload or delete a path that is missing or partial.
        return appDir
    }


    /**
     * 制作人转移为员工
     */
    fun producerToEmployee(entity: NameListActiveUtils.ProducerToEmployeeEntity): Boolean {
        // Moves producers into the employee list on the server; on code ok it drops the local
        // table and starts producerToEmployeeRequest in a new Main-dispatcher scope without
        // waiting for it.
        Timber.i("制作人制作人制作人转移为员工")
        val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.PRODUCER_TO_EMPLOYEE
        val stringBuffer = StringBuffer("制作人转移为员工")
        val params: RequestParams = requestParams(url)
        try {
            val brandBean = AppApplication.mCheckBean
            if (brandBean != null) {
                // A null storeId or brandId is sent as 0.
                entity.storeId = brandBean.storeId ?: 0L
                entity.brandId = brandBean.brandId ?: 0L
            }
            val gson = MyGson()
            val param = gson.toJson(entity)
            params.bodyContent = param
            stringBuffer.append(",地址")
            stringBuffer.append(params.uri)
            stringBuffer.append(",参数:")
            stringBuffer.append(param)
            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            resultStr?.let {
                val code = JSONObject(it)
                if (code.getString("code") == "ok") {
                    Timber.i(
                        stringBuffer.toString()
                    )
                    // The table is dropped before the follow-up request starts, and true is
                    // returned while that request may still be running.
                    NameListActiveUtils.dropTable()
                    // The scope is created on the spot and kept by nothing, so no caller can
                    // cancel or await it.
                    CoroutineScope(Dispatchers.Main).launch {
                        producerToEmployeeRequest()
                    }
                    return true
                }
            }
        } catch (e: Exception) {
            Timber.e(e, stringBuffer.toString())
        }
        return false
    }

    /**
     * 获取物料收藏
     */
    suspend fun getMaterialCollect(): String {
        return withContext(Dispatchers.IO) {
            // Runs getMaterialCollectRequest on IO and returns its string.
            getMaterialCollectRequest()
        }
    }

    /**
     * 上传物料收藏记录
     */
    fun updateMaterialCollect(entity: MaterialCollectPostBean): Boolean {
        // Uploads the favourite materials with the store and brand ids, and on code ok records the
        // current time in AppConfig.materialCollectUploadTime.
        val url =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPDATE_MATERIAL_COLLECT
        val stringBuffer = StringBuffer("上传物料收藏记录")
        val params: RequestParams = requestParams(url)
        try {
            val brandBean = AppApplication.mCheckBean
            if (brandBean != null) {
                // A null storeId or brandId is sent as 0, as in producerToEmployee.
                entity.storeId = brandBean.storeId ?: 0L
                entity.brandId = brandBean.brandId ?: 0L
            }
            val gson = MyGson()
            val param = gson.toJson(entity)
            params.bodyContent = param
            stringBuffer.append(",地址")
            stringBuffer.append(params.uri)
            stringBuffer.append(",参数:")
            stringBuffer.append(param)
            params.connectTimeout = 1000 * 30
            val resultStr = x.http().postSync(params, String::class.java)
            stringBuffer.append(",结果:")
            // resultStr may be null here; StringBuffer then appends the text "null" to the log.
            stringBuffer.append(resultStr)
            resultStr?.let {
                val code = JSONObject(it)
                if (code.getString("code") == "ok") {
                    Timber.i(
                        stringBuffer.toString()
                    )
                    // Only a successful upload updates the stored time; failures keep the previous
                    // value.
                    AppConfig.materialCollectUploadTime = TimeUtils.millis2String(System.currentTimeMillis())
                    return true
                }
            }
        } catch (e: Exception) {
            Timber.e(e, stringBuffer.toString())
        }
        return false
    }
}
