/*
 * Fetches the custom print template list for the current brand, sending brandId when it is known
 * and the stored tagTemplateVer as maxVer. It returns the raw response text, or an empty string on
 * failure.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.other.MaxVerConfig
import kotlinx.coroutines.CoroutineScope
import org.xutils.x
import timber.log.Timber

internal suspend fun CoroutineScope.getPrintTemplateRequest(): String {

    val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_TAG_TEMPLATE_LIST
    val sb = StringBuffer("获取自定义打印模板")
    val params = CommonApiRequestHttp.requestParams(url)
    try {
        val checkBean = AppApplication.mCheckBean
        // Without a check bean neither brandId nor maxVer is sent.
        if (checkBean != null) {
            if (checkBean.brandId != null) {
                params.addParameter("brandId", checkBean.brandId.toString())
            }
            params.addParameter("maxVer", MaxVerConfig.maxVerEntity.tagTemplateVer)
        }
        params.connectTimeout = 60 * 1000
        sb.append(",地址:")
            .append(params.uri)
            .append(",参数:")
            .append(params.bodyParams)

        val result = x.http().postSync<String>(params, String::class.java)
        // Success returns without logging; the buffer is written to the log only when an exception
        // is caught.
        if (result != null && !TextUtils.isEmpty(result)) {
            sb.append(result)
            return result
        }
    } catch (e: Exception) {
        Timber.i(e, sb.toString())
    }

    return ""
}
