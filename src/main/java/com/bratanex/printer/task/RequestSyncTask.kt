/*
 * Runs a periodic background sync loop. While the network is up, each run first re-sends upload
 * jobs still queued in SysTaskQueueDb: order records, cancellations, re-reports and close-up
 * snapshots. It then calls a pre-sync endpoint whose flags decide which data sets to fetch again.
 * Each fetch helper guards itself with its own boolean: it clears the flag and starts a coroutine
 * that retries once per second until the API reports success, then sets the flag again, so a
 * request made while one is running is dropped rather than queued. isUploadOk links the upload
 * phase to the order refresh, and progressBar reads isGetGoods to finish its progress flow.
 */
package com.bratanex.printer.task

import android.text.TextUtils

import com.bratanex.printer.db.MaterialCollectDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.db.SysTaskQueueDb
import com.bratanex.printer.entity.goods.MaterialCollectPostBean
import com.bratanex.printer.entity.http.HandleRecordResultEnum
import com.bratanex.printer.entity.http.SyncDataNewEntity
import com.bratanex.printer.entity.http.SysTaskQueue
import com.bratanex.printer.entity.http.UploadRecordResult
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.RefreshGoodsEvent
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.http.api.CloseUpRecordsUploadApi
import com.bratanex.printer.http.api.GetAlarmClockApi
import com.bratanex.printer.http.api.GetClassifyApi
import com.bratanex.printer.http.api.GetEmployee
import com.bratanex.printer.http.api.GetGoodsApi
import com.bratanex.printer.http.api.GetMaterialCollectApi
import com.bratanex.printer.http.api.GetPrintTemplateApi
import com.bratanex.printer.http.api.GetSimultaneousOrderApi
import com.bratanex.printer.http.api.RecordAgainHttp
import com.bratanex.printer.http.api.StoreEstimateReq
import com.bratanex.printer.http.api.VoiceConfigApi
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.utils.MyGson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import timber.log.Timber

object RequestSyncTask : BaseLoopTimerTask() {

    /**
     * True only after an uploadTask run found all four upload queues empty; it stays false for the
     * rest of any run that saw a pending job, even if that job then succeeded. syncRequest checks
     * it before acting on recordSyncReq.
     */
    private var isUploadOk = true

    /**
     * Cleared while getGoodsAndClassify is retrying. Because it starts true, progressBar jumps
     * straight to 100 at its first tick at or above 40 if no goods fetch was started.
     */
    private var isGetGoods = true

    /**
     * Set to false while getAlarmClock's retry loop runs, so repeated timerTaskSyncReq flags do
     * not start a second loop.
     */
    private var isGetAlarmClock = true

    /**
     * Guards getAlarmClockTask the same way.
     */
    private var isGetAlarmClockTask = true

    /**
     * Guards getMaterialCollect the same way.
     */
    private var isGetMaterialCollectTask = true

    /**
     * Guards getPrintTemplate the same way.
     */
    private var isGetPrintTemplate = true

    /**
     * Guards getSimultaneousOrder; the upload phase and syncRequest can both request an order
     * refresh, but only one retry loop runs at a time.
     */
    private var isGetSimultaneousOrder = true

    /**
     * Guards getClassify only; it is separate from isGetGoods, so this classify fetch can overlap
     * the one inside getGoodsAndClassify.
     */
    private var isGetClassify = true

    /**物料同步任务*/
    private val goods = GoodsOrUpgradeSyncTask()

    /**
     * A second GoodsOrUpgradeSyncTask instance; it is used only for upgradeApp, while goods is
     * used only for updateGoods.
     */
    private val app = GoodsOrUpgradeSyncTask()

    /**
     * Must be called to start the loop; it sets the 30 s interval before startTask(0).
     */
    fun init() {
        delayedMillis = 30000
        startTask(0)
    }

    /**
     * Emits a simulated load percentage once per second until it reaches 100. While goods are
     * still loading it goes 15, 30, 45 (the +15 steps), then 50 through 80 in +5 steps, then 83,
     * 86, 89, 92, 95, 98 in +3 steps, and holds at 98. At any tick where i is at least 40 and
     * isGetGoods is true, it emits 100 and the flow completes.
     */
    fun progressBar(): Flow<Int> = flow {
        var i = 0
        while (i < 100) {
            delay(1000)
            i = when (i) {
                //如果好了
                in 40..100 -> {
                    if (isGetGoods) 100 else {
                        when (i) {
                            in 45..79 -> {
                                i + 5
                            }
                            in 80..95 -> {
                                i + 3
                            }
                            in 96..99 -> {
                                // Skips emit, so 98 is not repeated. The loop keeps waiting one
                                // second per pass until isGetGoods turns true, and it never
                                // completes while goods keep failing.
                                continue//跳出本次循环
                            }
                            else -> {
                                i
                            }
                        }
                    }
                }
                in 0..44 -> i + 15
                else -> i
            }
            emit(i)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 主要用于上传失败的打单数据和消单数据，然后再进行预请求的同步
     */
    override fun task() {
        // The timer callback returns as soon as this coroutine is launched; the network work runs
        // on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            // When offline, both phases are skipped and the interval drops to 3 s so the task
            // retries soon; the next online run restores it to 30 s.
            if (!NetworkCheckTask.getInstance().isNetworkOnline) {
                //如果网络没连接，那么设置间隔变短
                delayedMillis = 3000
                return@launch
            }

            delayedMillis = 30000

            // Each phase has its own try block, so an exception while uploading still lets the
            // pre-sync run.
            try {
                uploadTask()
            } catch (e: Exception) {
                Timber.e(e, "上传任务执行异常")
            }



            try {
                syncRequest()
            } catch (e: Exception) {
                Timber.e(e, "预请求任务执行异常")
            }

        }
    }

    /**
     * Runs as blocking calls on the caller's IO thread. Jobs whose upload fails stay in the queue
     * for the next run.
     */
    private fun uploadTask() {

        var syncResultList: MutableList<UploadRecordResult>?

        val taskList: List<SysTaskQueue> = SysTaskQueueDb.findSysTaskByUpload()

        //如果本地有上传失败的打单数据就直接上传
        if (taskList.isNotEmpty()) {
            Timber.i("上传打单失败的数据大小: ${taskList.size}")
            isUploadOk = false
            for (task in taskList) {
                // A null or empty result list counts as failure: the job is kept and its results
                // are not examined.
                syncResultList = CommonApiRequestHttp.recordUpload(task.uploadJson)
                if (!syncResultList.isNullOrEmpty()) {
                    //上传成功后如果接受回来的数据不为0就删除
                    SysTaskQueueDb.delete(task)
                    var synchro = false
                    //上传成功之后才能进行解析，因为会返回解析死的数据集合
                    for (entity in syncResultList!!) {
                        // Success results leave the local record alone. REPEAT deletes the local
                        // record by uuid. Any other result marks the record and its parent as
                        // abnormal. Both of the last two cases request an order refresh.
                        if (entity.handleResult === HandleRecordResultEnum.UPDATE_SUCCESS || entity.handleResult === HandleRecordResultEnum.INSERT_SUCCESS || entity.handleResult === HandleRecordResultEnum.REPEAT) {
                            if (entity.handleResult == HandleRecordResultEnum.REPEAT) {
                                RecordEntityDb.delete((entity.uuid))
                                synchro = true
                            }
                        } else {
                            RecordEntityDb.upAbnormal(entity.uuid, entity.parentUuid)
                            synchro = true
                        }
                    }
                    if (synchro) {
                        getSimultaneousOrder()
                    }
                }
            }
        }

        //接着判断如果上传打单正常就接着判断消单是否正常
        if (taskList.isEmpty()) {
            val cancelTaskList: List<SysTaskQueue> = SysTaskQueueDb.findSysTaskByRemove()
            if (cancelTaskList.isNotEmpty()) {
                Timber.i("上传消单失败的数据大小: ${cancelTaskList.size}")
                isUploadOk = false
                for (cancelTaskEntity in cancelTaskList) {
                    syncResultList =
                        CommonApiRequestHttp.reqRecordRemoveSync(cancelTaskEntity.uploadJson)
                    if (!syncResultList.isNullOrEmpty()) {
                        //上传成功后如果接受回来的数据不为0就删除
                        SysTaskQueueDb.delete(cancelTaskEntity)
                        var synchro = false
                        //上传成功之后才能进行解析，因为会返回解析死的数据集合
                        for (entity in syncResultList!!) {
                            // Unlike order uploads, a REPEAT result here only skips the record; it
                            // does not delete it locally.
                            if (entity.handleResult === HandleRecordResultEnum.UPDATE_SUCCESS || entity.handleResult === HandleRecordResultEnum.INSERT_SUCCESS || entity.handleResult === HandleRecordResultEnum.REPEAT) {
                                continue
                            }
                            //更改双方记录的同步状态
                            RecordEntityDb.upAbnormal(entity.uuid, entity.parentUuid)
                            synchro = true
                        }
                        if (synchro) {
                            getSimultaneousOrder()
                        }
                    }
                }
            }

            val againReportTaskList: List<SysTaskQueue> = SysTaskQueueDb.findSysTaskByAgain()
            if (againReportTaskList.isNotEmpty()) {
                // Logs the count of the re-report queue, even though the message text repeats the
                // cancellation wording.
                Timber.i("上传消单失败的数据大小: ${againReportTaskList.size}")
                isUploadOk = false
                for (againReportTask in againReportTaskList) {
                    val flag = RecordAgainHttp.postHttp(againReportTask.uploadJson)
                    if (flag) {
                        SysTaskQueueDb.delete(againReportTask)
                    }
                }
            }

            // Both lists were read before uploading, so isUploadOk turns true only in a run that
            // finds nothing to send.
            if (againReportTaskList.isEmpty() && cancelTaskList.isEmpty()) {
                isUploadOk = true
            }
        }

        // The close-up snapshot queue is sent on every run, whatever happened with the other
        // queues, and a pending job here sets isUploadOk back to false.
        val cancelTaskList: List<SysTaskQueue> = SysTaskQueueDb.findSysTaskByCloseUp()
        if (cancelTaskList.isNotEmpty()) {
            Timber.i("上传打烊快照失败的数据大小: ${cancelTaskList.size}")
            isUploadOk = false
            for (againReportTask in cancelTaskList) {
                val flag = CloseUpRecordsUploadApi.postHttp(againReportTask.uploadJson)
                if (flag) {
                    SysTaskQueueDb.delete(againReportTask)
                }
            }
        }

    }

    /**
     * Any of three cases ends the pre-sync with no refreshes: an empty response, a body that
     * cannot be parsed, or a code other than "ok".
     */
    private suspend fun syncRequest() {

        var requestResult: SyncDataNewEntity
        var syncResult: String = CommonApiRequestHttp.preSyncDataNew()

        if(TextUtils.isEmpty(syncResult)) {
            return
        }
        requestResult = strToEntity(syncResult) ?: return
        if(requestResult.code != "ok") {
            return
        }

        //判断是否需要同步物料列表接口
        if (requestResult.data.materialReq || requestResult.data.materialClsReq || requestResult.data.deviceVerChange) {
            // A device version change resets the stored material version to 0 and posts a
            // RefreshGoodsEvent before the fetch starts.
            if (requestResult.data.deviceVerChange) {
                MaxVerConfig.maxVerEntity.materialMaxVer = 0
                MyEventBus.postEventInTopPage(RefreshGoodsEvent(false))
            }
            getGoodsAndClassify()
        }

        //是否需要刷新开单数据
        if (requestResult.data.recordSyncReq && isUploadOk) {
            getSimultaneousOrder()
        }

        //如果需要同步任务则需要重新获取
        if (requestResult.data.taskReq && CommonApiRequestHttp.taskList() && requestResult.data.taskVer > MaxVerConfig.maxVerEntity.taskVer) {
            MaxVerConfig.maxVerEntity.taskVer = requestResult.data.taskVer
            MaxVerConfig.saveMaxVer()
        }

        //同步门店接口
        if (requestResult.data.storeReq) {
            CommonApiRequestHttp.getStoreInfo()
        }

        //检查打印模板
        if (requestResult.data.tagTemplateReq || requestResult.data.deviceVerChange) {
            getPrintTemplate()
        }

        //是否需要获取闹钟信息
        if (requestResult.data.timerTaskSyncReq) {
            getAlarmClock()
        }

        //是否需要获取执行闹钟任务
        if (requestResult.data.alarmClockRefresh || requestResult.data.alarmClockTaskRecordReq) {
            if (requestResult.data.alarmClockRefresh) {
                MaxVerConfig.maxVerEntity.alarmClockTaskRecordMaxVer = 0
            }
            getAlarmClockTask()
        }


        //是否需要获取同步声音配置
        if (requestResult.data.voiceReq) {
            // Sends the stored voice version as a string.
            VoiceConfigApi.voiceConfig(MaxVerConfig.maxVerEntity.voiceMaxVer.toString())
        }

        //是否需要获取品牌配置信息
        if (requestResult.data.brandConfigReq) {
            CommonApiRequestHttp.newBrandConfig(
                    MaxVerConfig.maxVerEntity.brandConfigMaxVer.toString()
            )
        }

        //是否同步店内预估配置信息
        if (!requestResult.data.storeEstimateReq) {
            //重新获取店内预估配置信息
            StoreEstimateReq.storeEstimateReq()
        }

        //是否需要获取员工列表
        if (requestResult.data.employeeReq || requestResult.data.employeeRefresh) {
            // Either employeeReq or employeeRefresh triggers the same employee fetch.
            GetEmployee.getEmployee()
        }

        // Local collection changes are pushed on every successful pre-sync. Both this push and
        // getMaterialCollect start their own coroutines, so the push starts first but is not
        // awaited.
        updateMaterialCollect()
        //是否需要同步物料收藏
        if(requestResult.data.materialCollectReq) {
            getMaterialCollect()
        }

        //更新物料信息
        goods.updateGoods(requestResult.data.materialReq)

        //检查APP更新
        app.upgradeApp(requestResult.data.downNewVersion)

        // Needs materialClsRefresh, a different flag from the materialClsReq that leads to
        // getGoodsAndClassify.
        if (requestResult.data.materialClsRefresh) {
            getClassify()
        }
    }

    /**
     * Any exception from parsing is logged and turned into null, which makes syncRequest return
     * early.
     */
    private fun strToEntity(result: String?): SyncDataNewEntity? {
        //解析内容
        var entity: SyncDataNewEntity? = null
        try {
            entity = MyGson().fromJson(result, SyncDataNewEntity::class.java
            )
        } catch (e: Exception) {
            Timber.e("预请求解析异常$e")
        }
        return entity
    }


    /**
     * Retries every second until the API returns true, with no limit; while it keeps failing,
     * isGetAlarmClock stays false and later requests are ignored.
     */
    private fun getAlarmClock() {
        if (!isGetAlarmClock) {
            return
        }
        isGetAlarmClock = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetAlarmClockApi.getAlarmClock()
            while (!flag) {
                delay(1000)
                flag = GetAlarmClockApi.getAlarmClock()
            }
            isGetAlarmClock = true
        }
    }

    /**
     * Runs after alarmClockRefresh has reset the stored task-record version to 0, when that flag
     * is set.
     */
    private fun getAlarmClockTask() {
        if (!isGetAlarmClockTask) {
            return
        }
        isGetAlarmClockTask = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetAlarmClockApi.getClockTask()
            while (!flag) {
                delay(1000)
                flag = GetAlarmClockApi.getClockTask()
            }
            isGetAlarmClockTask = true
        }
    }

    /**
     * Classifications must succeed before goods are fetched. Each step retries every second.
     * AppGoodsAndClassify.init runs only after both succeed, and only then does isGetGoods turn
     * true, which lets progressBar finish.
     */
    private fun getGoodsAndClassify() {
        if (!isGetGoods) {
            return
        }
        isGetGoods = false
        GlobalScope.launch(Dispatchers.IO) {
            var flag = GetClassifyApi.getDateClassify()
            while (!flag) {
                delay(1000)
                flag = GetClassifyApi.getDateClassify()
            }

            var flag2 = GetGoodsApi.getDateGoods()
            while (!flag2) {
                delay(1000)
                flag2 = GetGoodsApi.getDateGoods()
            }

            AppGoodsAndClassify.init()

            isGetGoods = true
        }
    }

    /**
     * Same retry pattern for print templates, requested by tagTemplateReq or a device version
     * change.
     */
    private fun getPrintTemplate() {
        if (!isGetPrintTemplate) {
            return
        }
        isGetPrintTemplate = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetPrintTemplateApi.getPrintTemplate()
            while (!flag) {
                delay(1000)
                flag = GetPrintTemplateApi.getPrintTemplate()
            }
            isGetPrintTemplate = true
        }
    }

    @Synchronized
    fun getSimultaneousOrder() {
        if (!isGetSimultaneousOrder) {
            return
        }
        isGetSimultaneousOrder = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetSimultaneousOrderApi.getSimultaneousOrder()
            while (!flag) {
                delay(1000)
                flag = GetSimultaneousOrderApi.getSimultaneousOrder()
            }
            isGetSimultaneousOrder = true
        }
    }

    /**
     * Same retry pattern for the server's material collection list.
     */
    private fun getMaterialCollect() {
        if (!isGetMaterialCollectTask) {
            return
        }
        isGetMaterialCollectTask = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetMaterialCollectApi.getMaterialCollect()
            while (!flag) {
                delay(1000)
                flag = GetMaterialCollectApi.getMaterialCollect()
            }
            isGetMaterialCollectTask = true
        }
    }

    /**
     * Fetches classifications alone, without the goods fetch or the AppGoodsAndClassify.init step.
     */
    private fun getClassify() {
        if (!isGetClassify) {
            return
        }
        isGetClassify = false
        CoroutineScope(Dispatchers.IO).launch {
            var flag = GetClassifyApi.getDateClassify()
            while (!flag) {
                delay(1000)
                flag = GetClassifyApi.getDateClassify()
            }
            isGetClassify = true
        }
    }

    /**
     * Argument 0 selects added collection entries and 1 selects removed ones. Removals are sent as
     * material ids only, and the whole entity list is sent for additions. With nothing changed it
     * returns without a network call; the update result is not checked here.
     */
    fun updateMaterialCollect() {
        val addList = MaterialCollectDb.findAllChanged(0)
        val removeIdList = MaterialCollectDb.findAllChanged(1)

        Timber.i(
                "物料收藏上次同步时间:${AppConfig.materialCollectUploadTime} 新增收藏列表大小:${addList.size} 取消收藏列表大小:${removeIdList.size}"
        )
        if (addList.isEmpty() && removeIdList.isEmpty()) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val removeIdListData = mutableListOf<Long>()
            removeIdList.forEach {
                removeIdListData.add(it.materialId)
            }
            val materialCollectPostBean = MaterialCollectPostBean()
            materialCollectPostBean.addList = addList
            materialCollectPostBean.removeIdList = removeIdListData
            CommonApiRequestHttp.updateMaterialCollect(materialCollectPostBean)
        }
    }

}
