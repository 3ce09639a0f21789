/*
 * Requests materials changed since version ver for the current store. It follows the same path as
 * the classification request: common headers copied onto a form-encoded POST, GET parameters
 * appended to the URL, and a body sent only when a check bean with a non-null storeId exists. The
 * body carries storeId, brandId, tlate and the version. Success returns the raw response text and
 * logs it under a fixed tag. No check bean, no storeId, an exception or an empty response all
 * return an empty string.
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

internal suspend fun CoroutineScope.getNewGoodsForVersionRequest(ver: Long): String {

    val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SHOW_MATERIAL
    val str_url = RequestUtil.getAppendUrl(url, RequestUtil.generateGetBody())
    val sb = StringBuffer("预请求物料中")

    val params = RequestParams(str_url)
    val headerlist =
        RequestUtil.mygetHeaders(RequestUtil.COOKIES)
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

                params.addBodyParameter("storeId", AppApplication.mCheckBean!!.storeId.toString())
                params.addBodyParameter("brandId", AppApplication.mCheckBean!!.brandId.toString())
                params.addBodyParameter("tlate", AppApplication.mCheckBean!!.tlate.toString())
                // The version key here is materialMaxVer, not maxVer as in the classification
                // request.
                params.addBodyParameter("materialMaxVer", ver.toString())

                params.connectTimeout = 60 * 1000
                sb.append(",地址:")
                    .append(params.uri)
                    .append(",参数:")
                    .append(params.bodyParams)

                val result = x.http().postSync<String>(params, String::class.java)
                if (result != null && !TextUtils.isEmpty(result)) {
                    sb.append(result)
                    Timber.tag("常用http请求").d(sb.toString())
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
