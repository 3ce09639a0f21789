/*
 * Pushes reprint (補单) print records to the server and reports whether the server replied with code
 * "ok". Both overloads first copy the headers from RequestUtil's cookie header map and then send a
 * synchronous POST. The list overload builds the body from the authorization data in
 * AppApplication.mCheckBean plus the records. If the reply is anything other than "ok", or an
 * exception occurs, it stores the body as a type-3 SysTaskQueue row. The string overload posts a
 * body that is already serialized and never queues anything on failure.
 */
package com.bratanex.printer.http.api

import com.android.volley.AuthFailureError
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.bean.CheckBodyBean
import com.bratanex.printer.db.SysTaskQueueDb
import com.bratanex.printer.dto.HttpResultDto
import com.bratanex.printer.entity.http.SysTaskQueue
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.RequestUtil
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

/**
 * @ Name：     RecordAgainHttp
 * @ Description：补单打印记录推送
 */
object RecordAgainHttp {

    fun postHttp(list: List<UploadRecordEntity>): Boolean {
        val requestServerUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.RECORD_AGAIN
        Timber.i("推送补单打印记录")
        //4.请求地址
        val params = RequestParams(requestServerUrl)
        // Each header is added inside its own try, so one header that fails does not stop the rest
        // from being sent.
        val headMap = RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        for (key in headMap.keys) {
            try {
                params.addHeader(key, headMap[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        //设置传输为表单格式
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        try {
            // Without authorization data the method returns false here, before the queueing step,
            // so the records are neither sent nor queued.
            if (AppApplication.mCheckBean == null) {
                Timber.w("授权数据不存在,请检查IMEI是否正确授权")
                return false
            }
            // The property is read into a local so the compiler can treat it as non-null while the
            // body fields are filled.
            val mCheckBean = AppApplication.mCheckBean
            if (mCheckBean != null) {
                val bodyData = CheckBodyBean()
                bodyData.brandId = mCheckBean.brandId
                bodyData.devId = mCheckBean.devId
                bodyData.storeId = mCheckBean.storeId
                bodyData.tlate = mCheckBean.tlate
                // The records are appended to the body bean's uploadRecords list, so the whole
                // batch goes out in one request.
                bodyData.uploadRecords.addAll(list)
                params.setBodyContent(MyGson().toJson(bodyData))
            }
            Timber.i("推送补单打印记录-请求体json:${params.bodyContent}")

            //30秒后请求超时
            params.connectTimeout = 30 * 1000
            //6.发送请求返回内容是json或者xml
            val jsonStr = x.http().postSync(params, String::class.java)
            //7.Json转换为ResponseDto
            if (jsonStr != null) {
                Timber.i("推送补单打印记录-请求地址:$requestServerUrl,打印记录推送结果: $jsonStr")
                val responseHttpEntityDto = MyGson().fromJson(jsonStr, HttpResultDto::class.java)
                if (responseHttpEntityDto != null) {
                    // Success requires the exact code "ok"; any other code, a null response or a
                    // null parse result falls through to queueing.
                    if (responseHttpEntityDto.code == "ok") {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "补单打印记录推送异常,推送内容$list")
        }
        //推送失败 添加到任务队列表中
        val upload = SysTaskQueue()
        upload.type = 3
        upload.uploadJson = params.bodyContent
        SysTaskQueueDb.saveOrUpdate(upload)
        return false
    }

    /**
     * The second overload declares AuthFailureError for Java callers; it catches ordinary
     * exceptions itself and returns false instead of queueing.
     */
    @Throws(AuthFailureError::class)
    fun postHttp(body: String): Boolean {
        val requestServerUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.RECORD_AGAIN
        Timber.i("推送补单打印记录")
        //4.请求地址
        val params = RequestParams(requestServerUrl)
        val headMap = RequestUtil.mygetHeaders(RequestUtil.COOKIES)
        for (key in headMap.keys) {
            try {
                params.addHeader(key, headMap[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        //设置传输为表单格式
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        try {
            // The body is sent exactly as given, without adding the authorization fields that the
            // list overload puts in.
            params.setBodyContent(body)
            Timber.i("推送补单打印记录-请求体json:${params.bodyContent}")
            // 30秒后请求超时
            params.connectTimeout = 30 * 1000
            // 6.发送请求返回内容是json或者xml
            val jsonStr = x.http().postSync(params, String::class.java)
            //7.Json转换为ResponseDto
            if (jsonStr != null) {
                Timber.i("补单打印记录-请求地址:$requestServerUrl,打印记录推送结果: $jsonStr")
                val responseHttpEntityDto = MyGson().fromJson(jsonStr, HttpResultDto::class.java)
                if (responseHttpEntityDto != null) {
                    if (responseHttpEntityDto.code == "ok") {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "补单打印记录推送异常,推送内容:$body")
        }
        // Returned after a non-"ok" code, a null response, or a caught exception; the caller
        // decides whether to keep the body for a later retry.
        return false
    }
}
