/*
 * Fetches records, parses them into NewRecordEntity and saves a non-empty batch with code "ok"
 * through RecordEntityDb. It returns false only in that case. A blank body, parse failure, other
 * code or empty data all return true.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecordEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.utils.MyGson
import timber.log.Timber

object GetSimultaneousOrderApi {

    suspend fun getSimultaneousOrder() :Boolean{
        val result = CommonApiRequestHttp.simultaneousOrder()
        if (TextUtils.isEmpty(result)) return true
        val entity = strToEntity(result) ?: return true
        return if (entity.code == "ok" && entity.data.isNotEmpty()) {
            RecordEntityDb.saveOrUpdate(entity.data)
            false
        } else {
            true
        }
    }

    /**
     * Logs and returns null on any parse error, which makes the caller return true.
     */
    private fun strToEntity(result: String): NewRecordEntity? {
        return try {
            MyGson().fromJson(result, NewRecordEntity::class.java)
        } catch (e: Exception) {
            Timber.e("同步线上打单记录解析异常")
            null
        }
    }
}
