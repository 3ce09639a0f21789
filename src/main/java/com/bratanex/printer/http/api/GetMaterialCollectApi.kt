/*
 * Pulls material collect records and copies each record's state and collect time onto the matching
 * goods row. It then stores the records in MaterialCollectDb and advances the saved
 * materialCollectMaxVer. It returns false only after a non-empty "ok" batch is applied. A blank
 * body, another code, empty data or any exception gives true.
 */
package com.bratanex.printer.http.api

import android.text.TextUtils
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.MaterialCollectDb
import com.bratanex.printer.entity.goods.MaterialCollectEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson
import timber.log.Timber

object GetMaterialCollectApi {

    suspend fun getMaterialCollect(): Boolean {
        val result = CommonApiRequestHttp.getMaterialCollect()
        if (TextUtils.isEmpty(result)){
            return true
        }
        try {
            val entity = MyGson().fromJson(result, MaterialCollectEntity::class.java)
            if (entity != null && entity.code  == "ok" && entity.data.isNotEmpty()){
                // Holds the largest ver in the batch; for example, vers 5, 9 and 7 leave 9.
                var maxVerTime = 0L
                for (data in entity.data){
                    AppGoodsDb.updateCollectStatus(data.materialId, data.state, data.collectTime)
                    if (maxVerTime < data.ver){
                        maxVerTime = data.ver
                    }
                }
                MaterialCollectDb.saveOrUpdate(entity.data)
                //保存时间戳
                if (MaxVerConfig.maxVerEntity.materialCollectMaxVer < maxVerTime){
                    MaxVerConfig.maxVerEntity.materialCollectMaxVer = maxVerTime
                    MaxVerConfig.saveMaxVer()
                }
                return false
            }
        }catch (e: Exception){
            Timber.e("物料收藏记录解析异常:%s", e.message)
        }
        return true
    }
}
