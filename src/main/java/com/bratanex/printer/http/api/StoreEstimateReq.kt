/*
 * Launches a fire-and-forget IO coroutine that fetches the store estimate list and replaces the
 * RecordEstimateDb contents with it.
 */
package com.bratanex.printer.http.api

import com.bratanex.printer.db.RecordEstimateDb
import com.bratanex.printer.http.CommonApiRequestHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 获取服务端门店预估列表并存入数据库
 */
object StoreEstimateReq {
    fun storeEstimateReq() {
        CoroutineScope(Dispatchers.IO).launch {
            val storeEstimateBeans =  CommonApiRequestHttp.reqStoreEstimate()
            // Both branches delete first, so an empty response leaves the table empty rather than
            // keeping old rows.
            if (storeEstimateBeans.isEmpty()) {
                RecordEstimateDb.delete() //先删除数据库
            } else {
                RecordEstimateDb.delete() //先删除数据库
                RecordEstimateDb.saveOrUpdate(storeEstimateBeans) //储存数据至数据库
            }
        }
    }
}
