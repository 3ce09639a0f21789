/*
 * Downloads the store's employee list by posting a PostEmployee JSON body with the brand, the
 * store and the last known employee version, and returns the raw reply text. The call blocks on
 * the IO dispatcher with a 30 second connect timeout, and an empty reply or an exception gives an
 * empty string.
 */
package com.bratanex.printer.http

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.PostEmployee
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber

/**
 * @return 员工信息
 */
suspend fun getEmployeeRequest(): String =
    withContext(Dispatchers.IO) {
        val baseUrl: String = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.SYNC_STORE_EMPLOYEE_LIST
        val log = StringBuffer("员工信息获取")
        val params: RequestParams = CommonApiRequestHttp.requestParams(baseUrl)
        try {
            val requestBody = PostEmployee()
            AppApplication.mCheckBean?.let {
                requestBody.brandId = it.brandId
                // The store id is carried in the body's id field.
                requestBody.id = it.storeId
                requestBody.ver = MaxVerConfig.maxVerEntity.employeeMaxVer
            }
            params.bodyContent = MyGson().toJson(requestBody)
            params.setConnectTimeout(30000)
            log.append(",地址:").append(params.uri).append(",参数:").append(params.bodyContent)
            x.http().postSync(params, String::class.java).let { result ->
                if (!result.isNullOrEmpty()) {
                    // Only the reply length is logged, so a 5000-character reply adds just 5000 to
                    // the log and keeps large employee lists out of it.
                    log.append(result.length)
                    Timber.i(log.toString())
                    return@withContext result
                } else {
                    Timber.i(log.toString())
                }
            }

        } catch (e: Exception) {
            // Exceptions here are logged at error level, unlike the info-level logging in the
            // sibling requests.
            Timber.e(e, log.toString())
        }
        ""
    }
