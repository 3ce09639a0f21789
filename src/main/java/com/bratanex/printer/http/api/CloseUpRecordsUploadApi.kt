/*
 * Sends closing-time snapshot records to the server and reports whether the server accepted them.
 * Both overloads build the same request: the URL from HttpApiCommonParameter, cookie headers from
 * RequestUtil, a 30-second connect timeout and a blocking xUtils POST. They return true only when
 * the response parses and its code is "ok". The list overload turns the records into JSON first
 * and, on any failure, stores that JSON in SysTaskQueueDb. The String overload sends its body
 * exactly as given and stores nothing when it fails.
 */
package com.bratanex.printer.http.api

import com.android.volley.AuthFailureError
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.db.SysTaskQueueDb
import com.bratanex.printer.dto.HttpResultDto
import com.bratanex.printer.entity.http.OrgRecordUploadEntity
import com.bratanex.printer.entity.http.SysTaskQueue
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.RequestUtil
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

object CloseUpRecordsUploadApi {

    fun postHttp(list: MutableList<OrgRecordUploadEntity>) :Boolean{
        val hostInfo: String =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.CLOSE_UP_RECORDS_UPLOAD
        Timber.i("推送打烊快照数据")
        //请求数据
        val params = RequestParams(hostInfo)
        //请求头
        val headers: MutableMap<String, String> =
            RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        // Each header is added in its own try, so a failure on one key is logged and the rest are
        // still added.
        for (key in headers.keys) {
            try {
                params.addHeader(key, headers[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        // This header is added after the headers from the cookie map.
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        //请求体
        try {
            // The serialization runs inside the try, so a Gson failure is caught like a network
            // error and reaches the queueing step below.
            params.bodyContent = MyGson().toJson(list)
            Timber.i("推送打烊快照数据-请求体json:${params.bodyContent}")
            params.connectTimeout = 30000
            val x = x.http()
            // postSync blocks the calling thread until the response arrives or an exception is
            // thrown.
            val result = x.postSync<String>(params, String::class.java)
            if (result != null) {
                Timber.i("推送打烊快照数据-请求地址:${hostInfo},打印记录推送结果: ${ result}")
                val response: HttpResultDto = MyGson().fromJson(
                    result,
                    HttpResultDto::class.java
                )
                // A null result, a body that cannot be parsed, or any code other than "ok" all
                // fall through to the failure path.
                if (response != null) {
                    if (response.code == "ok") {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "推送打烊快照数据异常,推送内容${params.bodyContent}")
        }
        //没有推送成功，加入到推送队列
        SysTaskQueueDb.saveOrUpdate(
            SysTaskQueue().apply {
                // This point is reached on every unsuccessful case. The JSON body is saved as a
                // queue entry of type 4.
                type =  4
                uploadJson = params.bodyContent
            }
        )

        // False is returned only after the failed body has been queued.
        return false
    }

    /**
     * Follows the same request and success rule as the list overload, but sends the body
     * unchanged.
     */
    @Throws(AuthFailureError::class)
    fun postHttp(body :String) :Boolean{
        val hostInfo: String =
            HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.CLOSE_UP_RECORDS_UPLOAD
        Timber.i("推送打烊快照数据")
        //请求数据
        val params = RequestParams(hostInfo)
        //请求头
        val headers: MutableMap<String, String> =
            RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        for (key in headers.keys) {
            try {
                params.addHeader(key, headers[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        //请求体
        try {
            params.bodyContent = body
            Timber.i("推送打烊快照数据-请求体json:${params.bodyContent}")
            params.connectTimeout = 30000
            val x = x.http()
            val result = x.postSync<String>(params, String::class.java)
            if (result != null) {
                Timber.i("推送打烊快照数据-请求地址:${hostInfo},打印记录推送结果: ${ result}")
                val response: HttpResultDto = MyGson().fromJson(
                    result,
                    HttpResultDto::class.java
                )
                if (response != null) {
                    if (response.code == "ok") {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "推送打烊快照数据异常,推送内容:${body}")
        }

        // Unlike the list overload, a failure here returns false without queueing anything.
        return false
    }
}
