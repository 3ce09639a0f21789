/*
 * Handles the server reply to an employee delete request: a JSON reply whose code is "ok" marks
 * the held employee as deleted, saves it locally and then notifies page-scope listeners. The
 * shared log buffer collects the reply so the error, cancel and finish handlers can print the
 * whole exchange.
 */
package com.bratanex.printer.http

import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.http.Employee
import com.bratanex.printer.event.EmployeeEven
import com.bratanex.printer.event.MyEventBus
import org.json.JSONObject
import org.xutils.common.Callback
import timber.log.Timber

/**
 * 删除员工返回结果
 * @property entity Employee
 * @property log StringBuffer
 */
class DeleteEmployeeCallback(private val log: StringBuffer, private val entity: Employee) : Callback.CommonCallback<String?> {
    override fun onSuccess(result: String?) {
        if (null != result) {
            log.append(result)
            // getString throws if the reply is not JSON or has no code field, and any code other
            // than "ok" leaves the local record untouched.
            if ("ok" == JSONObject(result).getString("code")) {
                entity.deleted = 1
                EmployeeDb.saveOrUpdate(entity)
                // The event is posted only after the save, so listeners that reload employees see
                // the deleted flag.
                MyEventBus.getPageScopeInstance().post(EmployeeEven())
                Timber.i(result)
            }
        }
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        Timber.e("删除员工错误，$log")
    }

    override fun onCancelled(cex: Callback.CancelledException?) {
        Timber.e("取消删除员工，$log")
    }

    override fun onFinished() {
        Timber.e("删除员工完成，$log")
    }
}
