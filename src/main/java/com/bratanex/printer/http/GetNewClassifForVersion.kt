/*
 * Requests the material classification list changed since version ver. Common headers from
 * RequestUtil are copied onto a form-encoded POST whose URL already carries the generated GET
 * parameters, and brandId and maxVer go in the body. The request is only sent when a check bean
 * with a non-null storeId exists. Otherwise, or on any exception or empty response, the function
 * returns an empty string.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.utils.RequestUtil
import kotlinx.coroutines.CoroutineScope
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

internal suspend fun CoroutineScope.getNewClassifForVersionRequest(ver: Long): String {

    val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SHOW_MATERIAL_CLS
    val str_url = RequestUtil.getAppendUrl(url, RequestUtil.generateGetBody())
    val sb = StringBuffer("预请求物料分类中")

    val params = RequestParams(str_url)
    val headerlist =
        RequestUtil.mygetHeaders(RequestUtil.COOKIES)
    // Each header is added inside its own try, so a header that fails is logged and skipped
    // instead of stopping the rest.
    for (key in headerlist.keys) {
        try {
            params.addHeader(key, headerlist[key].toString())
        } catch (e: Exception) {
            Timber.e(e, "接口头部参数添加异常")
        }
    }
    params.addHeader("Content-Type", "application/x-www-form-urlencoded")
    try {
        if (AppApplication.mCheckBean != null) {
            val storeId = AppApplication.mCheckBean!!.storeId
            if (storeId != null) {
                storeId.toLong()

                params.addBodyParameter("brandId", AppApplication.mCheckBean!!.brandId.toString())
                params.addBodyParameter("maxVer", ver.toString())

                params.connectTimeout = 60 * 1000
                sb.append(",地址:")
                    .append(params.uri)
                    .append(",参数:")
                    .append(params.bodyParams)

                // postSync runs the request on the calling thread and returns the body converted
                // to String.
                val result = x.http().postSync<String>(params, String::class.java)
                if (result != null && !TextUtils.isEmpty(result)) {
                    Timber.i(sb.toString())
                    return result
                }
            }
        }

        Timber.i(sb.toString())
    } catch (e: Exception) {
        Timber.e(e, sb.toString())
    }
    return ""
}
