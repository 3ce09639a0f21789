/*
 * Fetches goods from the server, parses the "goods" array of the JSON body into AppGoods and saves
 * them through AppGoodsDb. When the body is blank or the list is empty, nothing is stored and the
 * method returns true. An empty list also posts a RefreshGoodsEvent.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshGoodsEvent
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.utils.MyGson
import org.json.JSONObject
import timber.log.Timber

private const val TAG = "新物料获取接口"

object GetGoodsApi {

    /**
     * 有物料数据保存时返回false，否则返回true
     */
    suspend fun getDateGoods() : Boolean{
        val result = CommonApiRequestHttp.getNewGoodsForVersion()
        if (TextUtils.isEmpty(result)){
            return true
        }
        // A body that is not valid JSON throws JSONException out to the caller, because there is
        // no try here.
        val jsonObject = JSONObject(result)
        val goodsArray = jsonObject.getJSONArray("goods") ?: return  true
        Timber.tag(TAG).v("物料返回json:$goodsArray")
        val list = MyGson.create()
            .fromJsonToList(goodsArray.toString(), AppGoods::class.java)
        // CollectionUtils.isEmpty treats null as empty, so a null parse result takes the else
        // branch.
        return if (!CollectionUtils.isEmpty(list)){
            AppGoodsDb.saveOrUpdate(list)
            false
        }else{
            //物料无数据时通知一下分页
            MyEventBus.postEventInTopPage(RefreshGoodsEvent(true))
            true
        }
    }

}
