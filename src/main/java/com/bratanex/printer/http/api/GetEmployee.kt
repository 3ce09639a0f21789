/*
 * Fetches employee records, downloads health certificate images, and saves all records to
 * EmployeeDb. An empty response, a parse failure, a code other than "ok" or an empty list ends the
 * function without saving anything or reporting the outcome.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.entity.http.EmployeeEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.utils.MyGson
import timber.log.Timber

object GetEmployee {


    /**
     * 员工信息
     */
    suspend fun getEmployee() {
        val result: String = CommonApiRequestHttp.getEmployee()
        if (TextUtils.isEmpty(result)) {
            return
        }
        val entity: EmployeeEntity = strToEntity(result) ?: return
        if (entity.code != "ok" || entity.data.isEmpty()) {
            return
        }

        entity.data.forEach {
            // An image is downloaded only when the picture field is non-empty and deleted is not
            // 1. Deleted employees are still saved below.
            if (it.healthCertificatePic != "" && it.deleted != 1)
                CommonApiRequestHttp.downloadImg(it)
        }

        EmployeeDb.saveOrUpdate(entity.data)
    }

    // 列表数据结构转成实体结构
    private fun strToEntity(result: String): EmployeeEntity? {
        try {
            return MyGson().fromJson(
                result,
                EmployeeEntity::class.java
            )
        } catch (e: Exception) {
            // The exception is logged and the function returns null, which makes getEmployee
            // return early.
            Timber.e("员工信息解析异常$e")
        }

        return null
    }
}
