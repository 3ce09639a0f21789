/*
 * Posts the brand id and a caller-supplied max version, then copies the returned brand settings
 * into AppConfig fields one by one. Most values are copied as they are, while three integer flags
 * are turned into booleans. The brand config version is advanced and persisted only when the
 * response is strictly newer. Non-"ok" replies change nothing, and exceptions are caught and
 * logged, so the caller gets no result or error.
 */
package com.bratanex.printer.http

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import org.xutils.x
import timber.log.Timber

internal suspend fun newBrandConfigRequest(ver: String?) {
    val requestUrl = "${HttpApiCommonParameter.SERVER_URL}${HttpApiCommonParameter.REQ_BRAND_CONFIG}"
    val logBuffer = StringBuffer("获取品牌配置")
    val params = CommonApiRequestHttp.requestParams(requestUrl)
    try {
        AppApplication.mCheckBean?.let {
            // A null brandId throws here, skipping the request and going straight to the catch
            // log.
            params.addBodyParameter("brandId", "${it.brandId!!}")
            params.addBodyParameter("maxVer", ver)
        }
        params.connectTimeout = 60000
        logBuffer.append(",地址:").append(params.uri).append(",参数:").append(params.bodyParams)
        val result = x.http().postSync(params, String::class.java)
        if (result != null && !TextUtils.isEmpty(result)) {
            // The whole response body is appended right after the parameters, with no label.
            logBuffer.append(result)
            val resultBean = CommonApiRequestHttp.strToEntity(result)
            if (resultBean != null && resultBean.code == "ok") {
                val resultData = resultBean.data
                AppConfig.multipleUnitsPrint = resultData.multipleUnitsPrint
                AppConfig.showLogo = resultData.showLogo
                AppConfig.closeUp = resultData.closeUp
                AppConfig.warningTimes = resultData.warningTimes
                AppConfig.batchHide = resultData.batchHide
                AppConfig.materialDetail = resultData.materialDetail
                AppConfig.againIntervalTime = resultData.againIntervalTime
                AppConfig.disconnectRecordType = resultData.disconnectRecordType
                AppConfig.healthWarningDate = resultData.healthWarningDate
                // Only the value 1 counts as on, so 0, 2 or any other number gives false for
                // sleepBell, didi and music.
                AppConfig.sleepBell = resultData.sleepBell == 1
                AppConfig.didi = resultData.expireBeepPromptNew == 1
                AppConfig.music = resultData.expireVoicePromptNew == 1
                AppConfig.hasExpiredBeepPrompt = resultData.hasExpiredBeepPrompt
                AppConfig.hasExpiredPopupWindow = resultData.hasExpiredPopupWindow
                AppConfig.completeBeepPrompt = resultData.completeBeepPrompt
                AppConfig.completePopupWindow = resultData.completePopupWindow
                AppConfig.useUpAndPrint = resultData.useUpAndPrint
                AppConfig.goodsCustomName = resultData.goodsCustomName
                AppConfig.estimateDetailPop = resultData.estimateDetailPop
                AppConfig.hasExpireVoicePromptNew = resultData.hasExpireVoicePromptNew
                // An equal version does not trigger a save, because the comparison is strict.
                if (resultBean.data.ver > MaxVerConfig.maxVerEntity.brandConfigMaxVer) {
                    MaxVerConfig.maxVerEntity.brandConfigMaxVer = resultBean.data.ver
                    MaxVerConfig.saveMaxVer()
                }
            }
        }
        Timber.i(logBuffer.toString())
    } catch (e: Exception) {
        Timber.i(e, logBuffer.toString())
    }
}
