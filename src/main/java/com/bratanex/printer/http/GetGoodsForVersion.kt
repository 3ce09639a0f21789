/*
 * Asks the server which materials and related data have changed, sending the versions held in
 * MaxVerConfig and returning the raw reply text. Unlike the other requests it builds its own
 * RequestParams: the URL gets the query from RequestUtil.generateGetBody, the headers come from
 * RequestUtil.mygetHeaders with the stored cookies, and the JSON body carries the store, the
 * device IMEI and each tracked version. The post runs synchronously on the IO dispatcher, and a
 * missing store, an empty reply or an exception yields an empty string.
 */
package com.bratanex.printer.http

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.SyncDataNewEntity
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import com.bratanex.printer.utils.RequestUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

/**
 * @return 哪些物料有升级
 */
suspend fun getGoodsForVersionRequest(): String =
    withContext(Dispatchers.IO) {
        val baseUrl: String = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.UPDATE_MATERIAL
        val body = RequestUtil.generateGetBody()
        val log = StringBuffer("预请求中")
        val requestUrl: String = RequestUtil.getAppendUrl(baseUrl, body)
        val params = RequestParams(requestUrl)
        val ch = RequestUtil.COOKIES
        val headers = RequestUtil.mygetHeaders(ch)
        // Each header is added in its own try, so a failing entry is logged and skipped while the
        // rest are still set, and a null value becomes the text "null" through toString.
        for (key in headers.keys) {
            try {
                params.addHeader(key, headers[key].toString())
            } catch (e: Exception) {
                Timber.e(e, "接口头部参数添加异常")
            }
        }
        params.addHeader("Content-Type", "application/x-www-form-urlencoded")
        try {
            val requestBody = SyncDataNewEntity()
            AppApplication.mCheckBean?.let {
                // 门店编号缺失时不发起请求
                it.storeId?.let { storeId ->
                    requestBody.data.storeId = storeId
                    // The version fields are read from MaxVerConfig at call time, so they reflect
                    // whatever was stored last.
                    requestBody.data.materialMaxVer = MaxVerConfig.maxVerEntity.materialMaxVer
                    requestBody.data.taskVer = MaxVerConfig.maxVerEntity.taskVer
                    requestBody.data.recordSyncVer = MaxVerConfig.maxVerEntity.recordVer
                    requestBody.data.timerTaskSyncVer = MaxVerConfig.maxVerEntity.timerTaskSyncVer
                    requestBody.data.tagTemplateVer = MaxVerConfig.maxVerEntity.tagTemplateVer
                    requestBody.data.imei = AppApplication.IMEI
                    requestBody.data.vname = "1.8.335"
                    requestBody.data.downVer = 335L
                    // Only requestBody.data is serialised, not the wrapper object.
                    params.bodyContent = MyGson().toJson(requestBody.data)
                    params.setConnectTimeout(30000)
                    log.append(",地址:").append(params.uri).append(",参数:").append(params.bodyContent)
                    x.http().postSync(params, String::class.java)?.let { result ->
                        if (!result.isNullOrEmpty()) {
                            Timber.i(log.toString())
                            return@withContext result
                        }
                    }
                }
            }
            // Reached when mCheckBean or storeId is null or the reply is empty, so the request
            // details are still logged before falling through to the empty result.
            Timber.i(log.toString())
        } catch (e: Exception) {
            Timber.e(e, log.toString())
        }
        ""
    }
