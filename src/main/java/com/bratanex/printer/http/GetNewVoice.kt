/*
 * Requests the voice configuration for the current brand by posting brandId and the
 * caller-supplied version ver as form fields, then returns the raw response, or an empty string on
 * failure or an empty body.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import kotlinx.coroutines.CoroutineScope
import org.xutils.x
import timber.log.Timber

internal suspend fun CoroutineScope.getNewVoiceRequest(ver: String?): String {

    val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_VOICE
    val sb = StringBuffer("获取声音配置")
    val params = CommonApiRequestHttp.requestParams(url)
    try {
        var maxVer = ver
        val checkBean = AppApplication.mCheckBean
        // With no check bean the request is still sent, only without body parameters.
        if (checkBean != null) {

            params.addBodyParameter("brandId", checkBean.brandId.toString())
            params.addBodyParameter("maxVer", maxVer)

        }
        params.connectTimeout = 60 * 1000
        sb.append(",地址:")
            .append(params.uri)
            .append(",参数:")
            .append(params.bodyParams)

        val result = x.http().postSync<String>(params, String::class.java)
        if (result != null && !TextUtils.isEmpty(result)) {
            sb.append(result)
            Timber.i(sb.toString())
            return result
        }
    } catch (e: Exception) {
        Timber.e(e, sb.toString())
    }
    // Reached on every path except success, including after an exception has already been logged.
    Timber.i(sb.toString())
    return ""
}
