/*
 * Posts the store id and the current record version to fetch order records, and returns the raw
 * reply, or an empty string when the reply is empty or an exception occurs.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.other.MaxVerConfig
import org.xutils.x
import timber.log.Timber

internal suspend fun simultaneousOrderRequest(): String {
    val url = "${HttpApiCommonParameter.SERVER_URL}${HttpApiCommonParameter.REQ_SYNC_RECORD}"
    val logBuffer = StringBuffer("同步打单记录")

    val params = CommonApiRequestHttp.requestParams(url)
    try {
        AppApplication.mCheckBean?.let {
            // Unlike the other requests, a null storeId is just skipped here, so the request still
            // goes out with only maxVer.
            it.storeId?.let { id ->
                params.addParameter("storeId", "$id")
            }
            params.addParameter("maxVer", MaxVerConfig.maxVerEntity.recordVer)
        }
        params.connectTimeout = 60000
        logBuffer.append(",地址:").append(params.uri).append(",参数:").append(params.bodyParams)
        val result = x.http().postSync(params, String::class.java)
        if (result != null && !TextUtils.isEmpty(result)) {
            // Only the length is logged, not the record contents.
            logBuffer.append(result.length)
            Timber.i(logBuffer.toString())
            return result
        }
    } catch (e: Exception) {
        Timber.e(e, logBuffer.toString())
    }
    return ""
}
