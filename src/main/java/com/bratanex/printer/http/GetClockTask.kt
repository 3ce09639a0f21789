/*
 * Requests the alarm clock task records for the current store and brand by serialising a CheckBean
 * as the JSON body and posting it synchronously on the IO dispatcher. The raw reply is returned
 * for the caller to parse, and an empty or failed reply yields an empty string.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.CheckBean
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

/**
 * @return 闹钟记录
 */
suspend fun getClockTaskRequest(): String = withContext(Dispatchers.IO) {
    val baseUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_ORT_CLOCK_TASK
    val log = StringBuffer("获取闹钟记录")
    val params: RequestParams = CommonApiRequestHttp.requestParams(baseUrl)
    try {
        // The bean is built even when mCheckBean is null, so the request still goes out carrying
        // only the bean's default fields.
        val requestBody = CheckBean()
        AppApplication.mCheckBean?.let {
            requestBody.storeId = it.storeId
            requestBody.brandId = it.brandId
            requestBody.maxTaskVer = MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer
        }

        params.bodyContent = MyGson().toJson(requestBody)
        params.setConnectTimeout(60000)
        log.append(",地址:").append(params.uri).append(",参数:").append(params.bodyContent)
        val result = x.http().postSync(params, String::class.java)
        if (null != result && !TextUtils.isEmpty(result)) {
            log.append(result)
            // The request details are logged here only for a non-empty reply, while failures are
            // logged in the catch block.
            Timber.i(log.toString())
            return@withContext result
        }
    } catch (e: Exception) {
        Timber.i(e, log.toString())
    }
    ""
}
