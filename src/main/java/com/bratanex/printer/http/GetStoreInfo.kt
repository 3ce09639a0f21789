/*
 * Fetches this store's details with a blocking GET and copies them into shared app state: name,
 * phone, material action type and the two notice flags onto AppApplication.mCheckBean, name and
 * phone also onto the application's storeInfo, and the face password into
 * AppConfig.employeePassword. The stored store version moves forward only when the server reports
 * a higher one, and is then persisted. Every failure is caught and logged, so callers never learn
 * whether the update happened.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.StoreInfoEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import org.xutils.x
import timber.log.Timber

internal suspend fun getStoreInfoRequest() {
    val requestUrl = HttpApiCommonParameter.SERVER_URL + HttpApiCommonParameter.REQ_STORE_INFO
    val logBuffer = StringBuffer("获取门店信息")
    val params = CommonApiRequestHttp.requestParams(requestUrl)
    try {
        AppApplication.mCheckBean?.let {
            // A null storeId makes this throw, so no request is sent and the catch below logs only
            // the prefix.
            params.addBodyParameter("storeId", "${it.storeId!!}")
        }
        params.connectTimeout = 60000
        logBuffer.append(",地址:").append(params.uri).append(",参数:").append(params.bodyParams)
        val result = x.http().getSync(params, String::class.java)
        if (result != null && !TextUtils.isEmpty(result)) {
            // The response carries the employee password, so only its length is logged
            logBuffer.append(",结果:").append(result.length)
            val resultBean = MyGson().fromJson(result, StoreInfoEntity::class.java)
            if (resultBean != null && resultBean.code == "ok") {
                AppApplication.mCheckBean?.apply {
                    name = resultBean.data.name
                    phone = resultBean.data.phone
                    this.materialActionType = resultBean.data.materialActionIntType
                    // This sits inside the mCheckBean block, so the password is only updated when
                    // that bean exists; a null facePassword is stored as an empty string.
                    AppConfig.employeePassword = resultBean.data.facePassword ?: ""
                    this.updateNotice = resultBean.data.updateNotice == 1
                    this.upgradeNotice = resultBean.data.upgradeNotice == 1
                    AppApplication.application.storeInfo?.name = name
                    AppApplication.application.storeInfo?.phone = phone
                }
                // Example: a stored 5 and a response of 7 saves 7, while a response of 3 leaves 5.
                if (MaxVerConfig.maxVerEntity.storeVer < resultBean.data.ver) {
                    MaxVerConfig.maxVerEntity.storeVer = resultBean.data.ver
                    MaxVerConfig.saveMaxVer()
                }
            }
        }
        Timber.i(logBuffer.toString())
    } catch (e: Exception) {
        Timber.i(e, logBuffer.toString())
    }
}
