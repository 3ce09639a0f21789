/*
 * Sends a pre-sync request that reports every locally stored sync version, so the caller receives
 * the server's raw reply. The URL carries a generated query from RequestUtil, and the headers come
 * from the stored cookies. The JSON body is a snapshot of MaxVerConfig plus the device IMEI and
 * fixed version fields. An empty string is returned when there is no check bean or store id, when
 * the reply is empty, or when anything throws.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.SyncDataNewEntity
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.RequestUtil
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

internal suspend fun preSyncDataNewRequest(): String {
    var url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.RECORD_SYNCHRONIZE_DATA_BEFOREHAND_NEW
    val bodyContent = RequestUtil.generateGetBody()
    url = RequestUtil.getAppendUrl(url, bodyContent)
    val logBuffer = StringBuffer("预请求中")
    val params = RequestParams(url)
    val headers = RequestUtil.mygetHeaders(RequestUtil.COOKIES)
    // Each header is added in its own try, so one failing header is logged and the rest are still
    // added.
    for (key in headers.keys) {
        try {
            params.addHeader(key, headers[key].toString())
        } catch (e: Exception) {
            Timber.e(e, "接口头部参数添加异常")
        }
    }
    params.addHeader("Content-Type", "application/x-www-form-urlencoded")
    try {
        val request = SyncDataNewEntity()
        AppApplication.mCheckBean?.let {
            // A null storeId only leaves this let block, so execution falls through to the
            // empty-string return below without sending anything.
            val storeId = it.storeId ?: return@let
            request.data.storeId = storeId
            request.data.storeVer = MaxVerConfig.maxVerEntity.storeVer
            request.data.materialMaxVer = MaxVerConfig.maxVerEntity.materialMaxVer
            // The class max version comes from maxVerEntity.maxVer, not a field named after it.
            request.data.materialClsMaxVer = MaxVerConfig.maxVerEntity.maxVer
            request.data.materialCollectMaxVer = MaxVerConfig.maxVerEntity.materialCollectMaxVer
            request.data.taskVer = MaxVerConfig.maxVerEntity.taskVer
            request.data.recordSyncVer = MaxVerConfig.maxVerEntity.recordVer
            request.data.timerTaskSyncVer = MaxVerConfig.maxVerEntity.timerTaskSyncVer
            request.data.tagTemplateVer = MaxVerConfig.maxVerEntity.tagTemplateVer
            request.data.imei = AppApplication.IMEI
            request.data.vname = "1.8.335"
            request.data.downVer = 335L
            request.data.voiceMaxVer = MaxVerConfig.maxVerEntity.voiceMaxVer
            request.data.brandConfigMaxVer = MaxVerConfig.maxVerEntity.brandConfigMaxVer
            request.data.employeeMaxVer = MaxVerConfig.maxVerEntity.employeeMaxVer
            request.data.alarmClockTaskRecordMaxVer = MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer
            params.bodyContent = MyGson().toJson(request.data)
            // This timeout is 30000 ms, half the 60000 ms used by the other requests here.
            params.connectTimeout = 30000
            logBuffer.append(",地址:").append(params.uri).append(",参数:").append(params.bodyContent)
            val result = x.http().postSync(params, String::class.java)
            if (result != null && !TextUtils.isEmpty(result)) {
                logBuffer.append(result)
                Timber.i(logBuffer.toString())
                return result
            }
        }
        Timber.i(logBuffer.toString())
        return ""
    } catch (e: Exception) {
        Timber.e(e, logBuffer.toString())
        return ""
    }
}
