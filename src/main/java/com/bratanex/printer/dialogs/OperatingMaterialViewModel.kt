/*
 * Splits part of a record's quantity off into a new record, saves both locally, then uploads the
 * new part in the background. The caller's record is reduced by the split amount, and its
 * pre-split fields are carried into a copy that gets a fresh UUID, the split amount and the split
 * type. The coroutine then sends the upload list and turns each server result into a local
 * failure, abnormal or delete update, asking for a sync when any result is not a plain success.
 */
package com.bratanex.printer.dialogs

import androidx.lifecycle.ViewModel
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.HandleRecordResultEnum
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.task.EarlyPlayerPool
import com.bratanex.printer.task.RequestSyncTask
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class OperatingMaterialViewModel : ViewModel() {
    /**
     * 拆分记录并上传
     */
    fun splitRecordsAndUpload(record: NewRecord, splitNumber: Int, splitType: Int) {
        val uploadRecordEntities = ArrayList<UploadRecordEntity>()
        val removeRecordEntities = ArrayList<UploadRecordEntity>()
        // Nothing is saved or uploaded unless the record holds goods and the split is non-zero and
        // no larger than what it holds; e.g. goodsNum 10 with splitNumber 4 leaves 6 on the
        // original and puts 4 on the new record.
        if (record.goodsNum > 0 && splitNumber != 0 && splitNumber <= record.goodsNum) {
            if (splitNumber <= record.goodsNum) {
                // The copy is taken before any field of record is changed below.
                val oldRecord = record.copyYourself()
                // A goodsTotal of 0 counts as unset and is filled with the pre-split count (10 in
                // the example) before the subtraction.
                if (record.goodsTotal == 0) {
//                            维护老货品的数量
                    record.goodsTotal = record.goodsNum
                }
                record.goodsNum = record.goodsNum - splitNumber
//                        如果减去后为0，标记删除
                if (record.goodsNum == 0) {
                    // A full split (10 of 10) keeps the original as a deleted-flagged row, which
                    // is saved at the next step.
                    record.isDelete = true
                    if (splitType >= 3) {
                        EarlyPlayerPool.removeTask(record.uuid)
                    }
                }
                RecordEntityDb.saveOrUpdate(record)
                // A new UUID keeps the split part apart from the original, which keeps its own
                // uuid.
                oldRecord.uuid = UUID.randomUUID().toString()
                oldRecord.goodsNum = splitNumber
                // Epoch seconds, not milliseconds.
                oldRecord.removeTime = System.currentTimeMillis() / 1000
                oldRecord.remind = splitType
                if (splitType >= 3) {
                    EarlyPlayerPool.removeTask(oldRecord.uuid)
                }
                oldRecord.parentIf = false
                RecordEntityDb.saveOrUpdate(oldRecord)
                // Only the new split part is queued for upload; the reduced original is saved
                // locally only.
                uploadRecordEntities.add(UploadRecordEntity.recordToUploadRecord(oldRecord, 1))
            }
            //后台上传
            GlobalScope.launch(Dispatchers.IO) {
                //订单数据上传
                if (uploadRecordEntities.isNotEmpty()) {
                    // The lists are captured by a GlobalScope coroutine on the IO dispatcher, so
                    // the upload is not bound to this ViewModel's lifecycle.
                    val uploadRecordResult = CommonApiRequestHttp.recordUpload(uploadRecordEntities)
                    // A null or empty reply marks the whole batch as failed.
                    if (uploadRecordResult.isNullOrEmpty()) {
                        RecordEntityDb.uploadFailure(uploadRecordEntities)
                    } else {
                        var inconsistentState = false
                        uploadRecordResult.forEach {
                            // UPDATE_SUCCESS, INSERT_SUCCESS and REPEAT are accepted; any other
                            // result marks that record abnormal using its uuid and parentUuid.
                            if (it.handleResult == HandleRecordResultEnum.UPDATE_SUCCESS
                                || it.handleResult == HandleRecordResultEnum.INSERT_SUCCESS
                                || it.handleResult == HandleRecordResultEnum.REPEAT
                            ) {
                            } else {
                                inconsistentState = true
                                RecordEntityDb.upAbnormal(it.uuid, it.parentUuid)
                            }
                            // REPEAT also deletes the local record by uuid and counts as
                            // inconsistent.
                            if (it.handleResult == HandleRecordResultEnum.REPEAT){
                                inconsistentState = true
                                RecordEntityDb.delete(it.uuid)
                            }
                        }
                        if (inconsistentState) {
                            // One sync request per batch, however many results were inconsistent.
                            RequestSyncTask.getSimultaneousOrder()
                        }
                    }
                }
                //订单状态修改同步
                if (removeRecordEntities.isNotEmpty()) {
                    val removeDataResultList =
                        CommonApiRequestHttp.reqRecordRemoveSync(removeRecordEntities)
                    // The server's removal results are checked against the list that was sent.
                    VerifyRecord.verifyRemove(
                        removeDataResultList,
                        removeRecordEntities
                    )
                }
            }
        }
    }
}
