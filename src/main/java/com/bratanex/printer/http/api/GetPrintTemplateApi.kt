/*
 * Downloads custom print templates, parses them into TagTemplateEntity and passes a non-empty "ok"
 * list to TagTemplateEntityDb.saveSyncedTemplates. It returns false only when templates were
 * saved; a blank body, parse failure, other code or empty data returns true.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.printer.db.TagTemplateEntityDb
import com.bratanex.printer.entity.http.TagTemplateEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.utils.MyGson
import timber.log.Timber

object GetPrintTemplateApi {

    suspend fun getPrintTemplate(): Boolean {
        val result = CommonApiRequestHttp.getPrintTemplate()
        if (TextUtils.isEmpty(result)){
            return true
        }
        val entity = strToEntity(result) ?: return true
        return if (entity.code == "ok" && entity.data.isNotEmpty()){
            TagTemplateEntityDb.saveSyncedTemplates(entity.data)
            false
        }else{
            true
        }
    }

    /**
     * Turns any parse exception into null, so the caller handles an unreadable response like an
     * empty one.
     */
    private fun strToEntity(result: String): TagTemplateEntity? {
        return try {
            MyGson().fromJson(result, TagTemplateEntity::class.java)
        }catch (e: Exception){
            Timber.e("自定义打印模板解析异常${e}")
            null
        }
    }
}
