/*
 * Sends the user object as a JSON body to the login endpoint and returns the parsed HttpResultDto.
 * If there is no response, the body cannot be parsed, or an exception is thrown, it returns an
 * empty ResultDto instead, so callers always get a non-null IResult. postSync blocks the calling
 * thread until the request finishes or times out. A StringBuffer collects the URL and the response
 * length so they go out as one log line.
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
 * @ Description：登录
 */
object LoginApi {
    /**
     * 登录请求
     */
    fun postRequest(user: IUser): IResult {
        // 调试使用的buffer
        val loginResultDtoRequestBuffer = StringBuffer("登录接口")
        val requestUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.LOGIN
        val params = RequestParams(requestUrl)
        //设置传输为 json
        params.addHeader("Content-Type", "application/json")
        try {
            //2. 设置请求主体json数据
            params.setBodyContent(MyGson().toJson(user))
            //3.30秒后请求超时
            params.connectTimeout = 30 * 1000
            // The buffer is logged at info level on both the success and the fall-through path,
            // and at error level with the exception.
            loginResultDtoRequestBuffer.append(",地址:${params.uri}")
            //4.发送请求返回内容是json
            val jsonStr = x.http().postSync(params, String::class.java)
            //5.Json转换
            if (jsonStr != null) {
                loginResultDtoRequestBuffer.append(",\n结果长度:${jsonStr.length}")
                val responseDto = MyGson().fromJson(jsonStr, HttpResultDto::class.java)
                if (responseDto != null) {
                    Timber.i(loginResultDtoRequestBuffer.toString())
                    return responseDto
                }
            }
            Timber.i(loginResultDtoRequestBuffer.toString())
        } catch (e: Exception) {
            Timber.e(e, loginResultDtoRequestBuffer.toString())
        }
        // This is reached after a null response, a null parse result, or a caught exception.
        return ResultDto()
    }
}
