/*
 * Applies a state change to print records and syncs it to the server on an IO coroutine, so upload
 * returns before any work is done. Only records whose remind is 2 are handled: a state other than
 * 2 is saved as the new remind, and states 3 and above also stamp removeTime and drop the record's
 * auto-print task. Each handled record then goes to either a removal batch or an upload batch. The
 * upload request runs before the removal request, and each response is checked by VerifyRecord
 * together with the list that was sent.
 */
package com.bratanex.printer.improve

import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.task.EarlyPlayerPool
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 上传状态变更历史
 */
object UploadChangeHistory {

    /**
     * 上传过期提醒状态
     * @param state 状态类型
     * @param list 提醒记录列表
     */
    fun upload(
        state: Int,
        list: List<NewRecord>,
    ) {
        // GlobalScope ties the work to no lifecycle, and the caller gets no completion or error
        // signal.
        GlobalScope.launch(Dispatchers.IO) {
            val upload = ArrayList<UploadRecordEntity>()
            val remove = ArrayList<UploadRecordEntity>() // 移除的同步
            //根据类型获取关联的UUID(同一批物料)
            val associationIds = ArrayList<String>() // 关联ID列表
            val newNewRecords = ArrayList<NewRecord>() // 新建的打单对象
            for (newRecord in list) {
                // A record already moved to 3 or 4 is skipped here, so a repeated call does not
                // upload it again.
                if (newRecord.remind != 2) { // 只处理提醒状态为2的记录
                    continue
                }
                if (state != 2) { // 状态为2时不更新提醒状态
                    newRecord.remind = state
                    RecordEntityDb.saveOrUpdate(newRecord)
                }
                if (state >= 3) { // 废弃或者用完需要更新移除状态 不再提示
                    newRecord.removeTime = System.currentTimeMillis() / 1000 //移除时间
                    RecordEntityDb.saveOrUpdate(newRecord)
                    //移除自动打印任务
                    EarlyPlayerPool.removeTask(newRecord.uuid)
                }
                //转换成上传对象
                val uploadRecord = UploadRecordEntity.recordToUploadRecord(newRecord, 1)
                var isAddNew = false // 是否新增显示的打单记录
                // Only state 2 leaves remind at 2, because any other state was written into remind
                // above.
                if (state == 2 && newRecord.remind == 2) {
                    // 新增一条显示的打单记录，原记录不显示
                    isAddNew = true
                }
                // Example: a parent with goodsTotal 0, leftNum 5 and goodsNum 5 is queued for
                // removal with type 2; with leftNum 3 it falls through to upload.
                if (!isAddNew && newRecord.parentIf
                    && newRecord.goodsTotal <= 0
                    && (newRecord.leftNum <= 0 || newRecord.leftNum == newRecord.goodsNum)
                ) {
                    // 无需新增显示记录的父记录，自身剩余总量为0，并（剩余份数<=0或者剩余份数=总份数）的记录 做自动删除
                    remove.add(UploadRecordEntity.recordToUploadRecord(newRecord, 2))
                    associationIds.add(uploadRecord.associationIdentifier)
                    newNewRecords.add(newRecord)
                    continue
                }
                // When the saved state is not 2 and the upload copy is a parent, only that copy is
                // changed to a non-parent with a fresh association UUID; the local record keeps
                // its values.
                if (newRecord.remind != 2 &&
                    uploadRecord.parent_if
                ) {
                    //需要显示的打单记录，需要更新UUID，保留一条显示的打单记录，原打单记录内部处理不再显示
                    uploadRecord.parent_if = false
                    uploadRecord.associationIdentifier = UUID.randomUUID().toString() // 新建一个UUID给新打单记录用
                }
                upload.add(uploadRecord)
                associationIds.add(uploadRecord.associationIdentifier)
                newNewRecords.add(newRecord)
            }
            // Empty batches send no request.
            if (upload.size > 0) {
                val results = CommonApiRequestHttp.recordUpload(upload)
                //根据上传结果更新本地打单记录状态
                VerifyRecord.verifyUpload(results, upload)
            }
            if (remove.size > 0) { // 自动删除
                val removeRes = CommonApiRequestHttp.reqRecordRemoveSync(remove)
                VerifyRecord.verifyRemove(removeRes, remove)
            }
        }
    }
}
