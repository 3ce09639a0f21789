/*
 * Holds expiry counts for employees, read when the view model is created, and builds per-goods
 * close-up totals for upload. pushProofing reads records from the last push time, or midnight
 * today, up to now, advances that time, folds the records into one entity per goods id and posts
 * the batch only when it is non-empty.
 */
package com.bratanex.printer.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.OrgRecordUploadEntity
import com.bratanex.printer.http.api.CloseUpRecordsUploadApi
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.MyGson
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

class MyViewModel : ViewModel() {

    //过期和即将过期
    var expired: Int = 0
    /**
     * Both counts start at 0 and are set by the coroutine started in init, so reads right after
     * construction may still see 0.
     */
    var expiredSoon: Int = 0

    init {
        overdueState()
    }

    //推送校对
    fun pushProofing() {
        //获取上次推送时间
        var nodeTime = AppConfig.lastProofingTime
        // A stored value of 0 means no earlier push, so the window starts at local midnight today;
        // a first call at 15:30 covers 00:00 to 15:30.
        if (nodeTime == 0L) {
            val json = Calendar.getInstance()
            json[Calendar.HOUR_OF_DAY] = 0
            json[Calendar.MINUTE] = 0
            json[Calendar.SECOND] = 0
            json[Calendar.MILLISECOND] = 0
            nodeTime = json.timeInMillis
        }
        val nowTime = System.currentTimeMillis()
        val list = RecordEntityDb.findRecordList(nodeTime, nowTime, 0, "")
        // The time is advanced before grouping and upload, so the next call starts from nowTime
        // even when nothing is posted.
        AppConfig.lastProofingTime = nowTime
        //分类商品--这一批次的正常处理和过期处理的【次数】。使用物料处理的【份数】。
        val hashMap: HashMap<Long?, OrgRecordUploadEntity> = hashMapOf()
        // The first record seen for a goods id creates its entity; later records with the same id
        // add to it.
        list?.let {
            for (data in it) {
                var entity = hashMap[data.goodsId.toLong()]
                if (entity == null) {
                    entity = OrgRecordUploadEntity()
                    //打印记录的结束时间，使用最后的
                    entity.closeTime = nowTime
                    entity.storeId = AppApplication.mCheckBean?.storeId
                    entity.brandId = AppApplication.mCheckBean?.brandId
                    entity.clsId = data.classId.toLong()
                    entity.materialId = data.goodsId.toLong()
                    hashMap[data.goodsId.toLong()] = entity
                }
                // Every record adds its goodsShowNumber to tNum whatever its remind value.
                entity.tNum += data.goodsShowNumber

                // Only remind 3 and 4 feed the split totals, and their Over totals also count when
                // removeTime is after expTime. For example, remind 3 with goodsShowNumber 2
                // removed after expiry adds 2 to tNum, tScrapNum and tScrapOverNum.
                when (data.remind) {
                    3 -> {
                        entity.tScrapNum += data.goodsShowNumber
                        //是否过期丢弃
                        if (data.removeTime > data.expTime) {
                            entity.tScrapOverNum += data.goodsShowNumber
                        }
                    }
                    4 -> {
                        entity.tUserupNum += data.goodsShowNumber
                        if (data.removeTime > data.expTime) {
                            entity.tUseupOverNum += data.goodsShowNumber
                        }
                    }
                }
            }
        }

        Timber.i("准备上传打烊数据" + MyGson().toJson(hashMap.values))
        if (!hashMap.isEmpty()) {//不为空，才推送
            CloseUpRecordsUploadApi.postHttp(ArrayList(hashMap.values))
        }
    }

    //检查过期和即将过期
    private fun overdueState() {
        viewModelScope.launch {
            //过期
            expired = EmployeeDb.overdue()
            //即将过期
            expiredSoon = EmployeeDb.soonOverdue()
        }
    }

}
