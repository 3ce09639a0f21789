/*
 * Posts the user as JSON to the overlay-bind endpoint, which both binds the device and logs in
 * over an existing session. The reply is parsed as HttpLoginResultDto rather than HttpResultDto. A
 * server code of "overlayBind" also changes the caller's object: when the user is a
 * BindingUserEntity, its overlayBindEnable flag is set. As with the other requests, a null reply,
 * a failed parse or an exception gives an empty ResultDto.
 */
package com.bratanex.printer.http.api

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.dto.HttpLoginResultDto
import com.bratanex.printer.dto.ResultDto
import com.bratanex.printer.entity.ui.BindingUserEntity
import com.bratanex.printer.ui.base.inter.IResult
import com.bratanex.printer.ui.base.inter.IUser
import com.bratanex.printer.utils.MyGson
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber
import java.lang.StringBuffer

/**
 * @ Description：绑定设备和覆盖登录
 */
object OverlayBindApi {
    /**
     * Blocks until the synchronous POST returns; after the call the caller must check both the
     * returned result and, for a BindingUserEntity, its overlayBindEnable flag.
     */
    fun postRequest(user: IUser): IResult {
        // 调试使用的buffer
        val overlayBindResultDtoRequestBuffer = StringBuffer("设备登录重绑接口")
        val requestUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.OVERLAY_BIND
        val params = RequestParams(requestUrl)
        //设置传输为 json
        params.addHeader("Content-Type", "application/json")
        try {
            params.setBodyContent(MyGson().toJson(user))
            //30秒后请求超时
            params.connectTimeout = 30 * 1000
            overlayBindResultDtoRequestBuffer.append(",地址:${params.uri}")
            //发送请求返回内容是json
            val jsonStr = x.http().postSync(params, String::class.java)
            //Json转换
            if (jsonStr != null) {
                overlayBindResultDtoRequestBuffer.append(",\n结果长度:${jsonStr.length}")
                val responseDto = MyGson().fromJson(jsonStr, HttpLoginResultDto::class.java)
                if (responseDto != null) {
                    // The flag is only ever set to true here and never cleared, so a value set by
                    // an earlier call stays set on the same object.
                    if (responseDto.code == "overlayBind" && user is BindingUserEntity) {
                        user.overlayBindEnable = true
                    }
                    Timber.i(overlayBindResultDtoRequestBuffer.toString())
                    return responseDto
                }
            }
            Timber.i(overlayBindResultDtoRequestBuffer.toString())
        } catch (e: Exception) {
            Timber.e(e, overlayBindResultDtoRequestBuffer.toString())
        }
        // Returned after a null response, a null parse result, or a caught exception.
        return ResultDto()
    }
}
