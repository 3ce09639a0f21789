/*
 * Checks the per-record results returned after records are uploaded or removed and updates the
 * local record table through RecordEntityDb. It requests one order sync when any result needs
 * follow-up.
 */
package com.bratanex.printer.entity.http

import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.task.RequestSyncTask

object VerifyRecord {
    /**
     * A null or empty result list marks every sent entity as failed. Otherwise only the uuids
     * named in the results are touched, so sent entities without a result stay unchanged.
     */
    fun verifyUpload(isUpdate: List<UploadRecordResult>?, uploadRecordEntities: List<UploadRecordEntity>) {
        var isUp = false
        if (isUpdate == null || isUpdate.isEmpty()) {
            //全部上传失败
            RecordEntityDb.uploadFailure(uploadRecordEntities)
        } else {
            // 数据处理: 核对是否全部处理成功
            for (result in isUpdate) {
                // Any result other than UPDATE_SUCCESS, INSERT_SUCCESS or REPEAT counts as a
                // failure. The identity check works because enum constants are singletons.
                if (result.handleResult !== HandleRecordResultEnum.UPDATE_SUCCESS && result.handleResult !== HandleRecordResultEnum.INSERT_SUCCESS && result.handleResult !== HandleRecordResultEnum.REPEAT) {
                    isUp = true
                    // 失败的数据处理状态改为异常
                    RecordEntityDb.upAbnormal(result.uuid, result.parentUuid)
                }
                // A REPEAT result deletes the local record by uuid and also triggers the sync.
                if (result.handleResult === HandleRecordResultEnum.REPEAT) {
                    isUp = true
                    RecordEntityDb.delete(result.uuid)
                }
            }
            // The sync runs once after all results are checked, not once per result.
            if (isUp) RequestSyncTask.getSimultaneousOrder()
        }
    }

    /**
     * Works like verifyUpload, except that REPEAT counts as handled and nothing is deleted. An
     * empty result calls removeFail for all entities.
     */
    fun verifyRemove(isUpdate: List<UploadRecordResult>?, removeRecordEntities: List<UploadRecordEntity>) {
        //移除数据核对
        var isUp = false
        if (isUpdate == null || isUpdate.isEmpty()) {
            //全部移除失败
            RecordEntityDb.removeFail(removeRecordEntities)
        } else {
            for (result in isUpdate) {
                if (result.handleResult !== HandleRecordResultEnum.UPDATE_SUCCESS && result.handleResult !== HandleRecordResultEnum.INSERT_SUCCESS && result.handleResult !== HandleRecordResultEnum.REPEAT) {
                    isUp = true
                    RecordEntityDb.upAbnormal(result.uuid, result.parentUuid)
                }
            }
            if (isUp) RequestSyncTask.getSimultaneousOrder()
        }
    }
}
