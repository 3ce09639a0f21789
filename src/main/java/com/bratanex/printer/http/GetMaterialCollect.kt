/*
 * Fetches the material-collect records for the current store and brand by building a JSON body
 * from MaterialCollectReqBean and posting it synchronously with a 60-second connect timeout. It
 * returns the raw response text. Any exception or empty response yields an empty string, so
 * callers treat "" as failure. The log buffer collects URL, body and response so one log line
 * describes the whole exchange.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.MaterialCollectReqBean
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import kotlinx.coroutines.CoroutineScope
import org.xutils.x
import timber.log.Timber

internal suspend fun CoroutineScope.getMaterialCollectRequest(): String {

    val url = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_MATERIAL_COLLECT
    val sb = StringBuffer("获取物料收藏记录")
    val params = CommonApiRequestHttp.requestParams(url)
    try {

        val bean = MaterialCollectReqBean()
        val checkBean = AppApplication.mCheckBean

        // Without a check bean the request is still sent, carrying whatever defaults
        // MaterialCollectReqBean holds.
        if (checkBean != null) {
            bean.storeId = checkBean.storeId
            bean.brandId = checkBean.brandId
            bean.maxVer = MaxVerConfig.maxVerEntity.materialCollectMaxVer
        }

        val materialCollectReq = MyGson().toJson(bean)

        params.bodyContent = materialCollectReq

        params.connectTimeout = 60 * 1000
        sb.append(",地址:")
            .append(params.uri)
            .append(",参数:")
            .append(params.bodyContent)

        val result = x.http().postSync<String>(params, String::class.java)
        // Both a null and an empty response fall through to the empty-string return.
        if (result != null && !TextUtils.isEmpty(result)) {
            sb.append(result)
            Timber.i(sb.toString())
            return result
        }
    } catch (e: Exception) {
        Timber.i(e, sb.toString())
    }

    return ""
}
