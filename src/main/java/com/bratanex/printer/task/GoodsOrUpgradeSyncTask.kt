/*
 * Throttles two optional update checks behind one shared gate. Either upgradeApp or updateGoods,
 * when its flag and config allow, closes the gate through startTask and arms the timer with a
 * delay of 1800. Until task runs, stops the timer and reopens the gate, both calls return early.
 * updateGoods fetches the goods list, joins the names and posts them as an event.
 */
package com.bratanex.printer.task

import android.text.TextUtils
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.UpdateGoodsEvent
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.http.api.UpdataApp
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.MyGson
import org.json.JSONObject

/**
 *  同步商品任务
 */
class GoodsOrUpgradeSyncTask: BaseLoopTimerTask() {

    private var isContinue = true

    override fun task() {
        stopTask()
        isContinue = true
    }

    fun upgradeApp(isUpdate: Boolean){

        if (!isUpdate || !AppConfig.upgradeNotice)
            return
        if (!isContinue) {
            return
        }
        startTask(1800L)
        UpdataApp.isDownloading = false
        AppApplication.getInstance().getAppNewV(true, true)
    }

    /**
     * Closing the gate here means every start, from either method, blocks both methods until task
     * runs.
     */
    override fun startTask(delay: Long?) {
        isContinue = false
        super.startTask(delay)
    }

    /**
     * Being suspend, it must be called from a coroutine or another suspend function.
     */
    suspend fun updateGoods(isUpdate: Boolean){

        if (!isUpdate || !AppConfig.updateNotice)
            return
        if (!isContinue) {
            return
        }
        // The gate closes before the request. A thrown request or JSON error still suppresses
        // further calls until the timer fires.
        startTask(1800L)
        val goodsStr = CommonApiRequestHttp.getGoodsForVersion()
        val jsonObject = JSONObject(goodsStr)
        val data = jsonObject.getJSONArray("data")
        if (data != null){
            val stringBuffer = StringBuffer()
            MyGson.create().fromJsonToList(data.toString(), AppGoods::class.java)
                .forEach {
                    // Commas go only between names: A and B give "A,B" followed by the reminder
                    // string.
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append(",")
                    }
                    stringBuffer.append(it.name)
                }
            val updateGoodsEvent = UpdateGoodsEvent()
            updateGoodsEvent.names = stringBuffer.toString() + AppApplication.getInstance().getString(R.string.please_keep_up_to_date)
            MyEventBus.postEventInTopPage(updateGoodsEvent)
        }
    }


}
