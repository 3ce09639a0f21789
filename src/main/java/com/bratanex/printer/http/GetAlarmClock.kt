/*
 * Fetches the store's timer task list with a blocking POST on the IO dispatcher and returns the
 * raw response text for the caller to parse. Store and version are sent as form parameters rather
 * than a JSON body, and an empty string comes back when the reply is empty or any exception is
 * thrown.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.other.MaxVerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

/**
 * @return 获取定时任务
 */
suspend fun getAlarmClockRequest(): String =
    withContext(Dispatchers.IO) {
        val baseUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_ORG_TIMER_LIST
        val log = StringBuffer("获取闹钟任务配置")
        val params: RequestParams = CommonApiRequestHttp.requestParams(baseUrl)
        try {
            // Without a check bean neither parameter is sent, while a null storeId drops only that
            // parameter and maxVer is still added.
            AppApplication.mCheckBean?.let {
                it.storeId?.let {
                    params.addParameter("storeId", it.toLong().toString())
                }
                params.addParameter("maxVer", MaxVerConfig.maxVerEntity.timerTaskSyncVer)
            }
            // 60000 ms gives a 60 second connect timeout.
            params.setConnectTimeout(60000)
            log.append(",地址:").append(params.uri).append(",参数:").append(params.bodyParams)
            val result = x.http().postSync(params, String::class.java)
            if (null != result && !TextUtils.isEmpty(result)) {
                log.append(result)
                return@withContext result
            }
        } catch (e: Exception) {
            Timber.i(e, log.toString())
        }
        ""
    }
