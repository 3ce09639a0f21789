/*
 * Posts the user as JSON to the logout endpoint and returns the parsed HttpResultDto, or an empty
 * ResultDto when the response is null, cannot be parsed, or an exception occurs. The call is
 * synchronous and blocks the calling thread for up to the 30-second connect timeout. Unlike the
 * login request, a successful parse returns without writing the info log. Only the fallback paths
 * log the buffer.
 */
package com.bratanex.printer.http.api

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.dto.HttpResultDto
import com.bratanex.printer.dto.ResultDto
import com.bratanex.printer.ui.base.inter.IResult
import com.bratanex.printer.ui.base.inter.IUser
import com.bratanex.printer.utils.MyGson
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber
import java.lang.StringBuffer

/**
 * @ Description：登出
 */
object LogoutApi {
    /**
     * 登出请求
     */
    fun postRequest(user: IUser): IResult {
        // 调试使用的buffer
        val logoutRequestBuffer = StringBuffer("登出接口")
        val requestUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.LOGOUT
        val params = RequestParams(requestUrl)
        //设置传输为 json
        params.addHeader("Content-Type", "application/json")
        try {
            //2. 设置请求主体json数据
            params.setBodyContent(MyGson().toJson(user))
            //3.30秒后请求超时
            params.connectTimeout = 30 * 1000
            logoutRequestBuffer.append(",地址:")
            logoutRequestBuffer.append(",参数:")
            val jsonStr = x.http().postSync(params, String::class.java)
            //5.Json转换
            if (jsonStr != null) {
                // The buffer records only the response length, never the response body.
                logoutRequestBuffer.append(",结果长度:" + jsonStr.length)
                val responseHttpDto = MyGson().fromJson(jsonStr, HttpResultDto::class.java)
                if (responseHttpDto != null) {
                    return responseHttpDto
                }
            }
        } catch (e: Exception) {
            Timber.e(e, logoutRequestBuffer.toString())
        }
        // Runs after a null response or null parse result, and also after a caught exception, so a
        // failure logs the buffer twice: once as an error and once as info.
        Timber.i(logoutRequestBuffer.toString())
        return ResultDto()
    }
}
