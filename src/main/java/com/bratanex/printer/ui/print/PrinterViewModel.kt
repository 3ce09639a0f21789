/*
 * Holds the selection state of the print page and computes what goes on the label. The status list
 * comes from the goods' listDetail, the batch list from stored records of the previous status, and
 * the showBatch summary from records of the selected and following statuses. refreshStatus is the
 * central step. It checks the chosen batch amount, splits the batch record when confirming, and
 * works out the shelf life in seconds. It then writes the period, alarm, template and status
 * fields onto goods. The lists are built on Dispatchers.IO and posted to LiveData, while the
 * selected entities are plain fields shared by the builders and refreshStatus.
 */
package com.bratanex.printer.ui.print

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.library.entity.ShelfLifeTypeEnum
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.db.CustomizeContentDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.http.HandleRecordResultEnum
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.ui.CustomizeContentEntity
import com.bratanex.printer.entity.ui.PrintBatchItemEntity
import com.bratanex.printer.entity.ui.PrintShowBatchItemEntity
import com.bratanex.printer.entity.ui.PrintStatusItemEntity
import com.bratanex.printer.entity.ui.Show
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.EarlyPlayerPool
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.ui.warningcenter.NextPrintEvent
import com.bratanex.printer.utils.ToastUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "打印逻辑"

open class PrinterViewModel : ViewModel() {
    /**
     * false means the goods has no status details; refreshStatus then changes nothing and returns
     * true.
     */
    var isShowStatusItem = false
    var goods: AppGoods? = null
    var selectedStatusItemEntity: PrintStatusItemEntity? = null
    var selectedBatchItemEntity: PrintBatchItemEntity? = null
    /**
     * Set only in getShowBatchList; while it is non-null, each new Show is built unselected.
     */
    var selectedShowBatchItemEntity: Show? = null

    private val _statusList = MutableLiveData<List<PrintStatusItemEntity>>()
    val statusList: LiveData<List<PrintStatusItemEntity>> = _statusList
    private val _batchList = MutableLiveData<List<PrintBatchItemEntity>>()
    val batchList: LiveData<List<PrintBatchItemEntity>> = _batchList
    private val _showBatch = MutableLiveData<PrintShowBatchItemEntity>()
    val showBatch: LiveData<PrintShowBatchItemEntity> = _showBatch
    private val _customizeList = MutableLiveData<List<CustomizeContentEntity>>()
    val customizeList: LiveData<List<CustomizeContentEntity>> = _customizeList
    private val _customize = MutableLiveData("")
    val customize: LiveData<String> = _customize

    /**
     * postValue is used because the list is built on an IO thread.
     */
    fun refreshStatusList() {
        viewModelScope.launch(Dispatchers.IO) {
            _statusList.postValue(buildStatusList())
        }
    }

    /**
     * Both values depend on selectedStatusItemEntity as it is when the coroutine runs.
     */
    fun refreshBatchList() {
        viewModelScope.launch(Dispatchers.IO) {
            _batchList.postValue(buildBatchList())
            _showBatch.postValue(getShowBatchList())
        }
    }

    /**
     * Selects the status whose text1 equals str, unselects the others, clears the batch choice and
     * rebuilds the batch data. With no status list loaded, only the rebuild happens.
     */
    fun refresh(str: String) {
        val list = statusList.value
        if (list != null) {
            for (e in list) {
                if (e.text1 == str) {
                    e.isSelected = true
                    selectedStatusItemEntity = e
                    selectedBatchItemEntity = null
                    continue
                }
                e.isSelected = false
            }
        }
        refreshBatchList()
    }

    /**
     * unSelect finishes before findAllCustomize starts its own coroutine to reload.
     */
    fun initCustomize() {
        viewModelScope.launch {
            CustomizeContentDb.unSelect()
            findAllCustomize()
        }
    }

    /**
     * A null list leaves the old list in place; the selected content is posted either way.
     */
    fun findAllCustomize() {
        viewModelScope.launch {
            val findAll = CustomizeContentDb.findAll()
            if (findAll != null) {
                _customizeList.postValue(findAll)
            }
            _customize.postValue(CustomizeContentDb.findSelectContent())
        }
    }

    /**
     * Each entity gets the id of the previous detail as its first argument, 0 for the first; ids
     * 5, 8, 12 give 0, 5, 8. A detail whose id equals NextPrintEvent.materialId starts selected.
     * If no selection exists, even one left from an earlier build, the first item is selected.
     */
    private fun buildStatusList(): MutableList<PrintStatusItemEntity> {
        var start: Long = 0
        val list = mutableListOf<PrintStatusItemEntity>()
        goods?.let {
            it.listDetail.forEach { model ->
                val entity = PrintStatusItemEntity(
                    start, model, model.stateName,
                    NextPrintEvent.materialId?.let { id -> id == model.id } ?: false
                )
                if (entity.isSelected) {
                    selectedStatusItemEntity = entity
                }
                start = model.id
                list.add(entity)
            }
        }
        if (selectedStatusItemEntity == null && list.isNotEmpty()) {
            list[0].isSelected = true
            selectedStatusItemEntity = list[0]
        }
        return list
    }

    /**
     * Empty when there are no details or when the last status is selected. Otherwise, records of
     * the ids from the selected status up to but not including the last one are loaded. Each
     * record not already at the last status adds a Show naming the status after its own. Example:
     * with ids [1,2,3,4], the first status (previous 0) gives [1,2,3], and status 3 (previous 2)
     * gives subList(2,3) = [3].
     */
    private fun getShowBatchList(): PrintShowBatchItemEntity {
        val result = PrintShowBatchItemEntity()
        goods?.let { goods ->
            if (goods.listDetail.isEmpty()) {
                return result
            }
            result.goodsName = goods.name
            val listState = mutableListOf<String>()
            val listStateId = mutableListOf<Long>()
            goods.listDetail.forEach {
                listState.add(it.stateName)
                listStateId.add(it.id)
            }
            val presetLast = goods.listDetail.last().stateName
            selectedStatusItemEntity?.let { status ->
                if (presetLast == status.statusListDetail.stateName) {
                    return result
                }
                val subList: List<Long> = if (status.lastId == 0L) {
                    listStateId.subList(0, listStateId.size - 1)
                } else {
                    listStateId.subList(listStateId.indexOf(status.lastId) + 1, listStateId.size - 1)
                }
                val list = RecordEntityDb.findRecordByGoodsIdAndStatusId2(goods.id.toInt(), subList)
                list?.forEach {
                    val string = it.dataMap["name"]
                    if (string != presetLast) {
                        val show = Show(
                            listState[listState.indexOf(string) + 1],
                            it.dataMap["num"]!!.toInt(),
                            selectedShowBatchItemEntity == null
                        )
                        if (show.isSelected) {
                            selectedShowBatchItemEntity = show
                        }
                        result.listShow.add(show)
                    }
                }
            }
        }
        return result
    }

    /**
     * The first status (lastId 0) has no batches. Otherwise each record of the previous status
     * becomes an item labelled with its time (seconds, df3) and amount. With AppConfig.isBatch 1,
     * the record whose uuid matches NextPrintEvent.recordUuid starts selected; if none is
     * selected, the first item is. Other isBatch values select nothing automatically.
     */
    private fun buildBatchList(): MutableList<PrintBatchItemEntity> {
        val list = mutableListOf<PrintBatchItemEntity>()
        goods?.let { goods ->
            selectedStatusItemEntity?.apply {
                if (this.lastId == 0L) {
                    return list
                }
                val listRecord = RecordEntityDb.findRecordByGoodsIdAndStatusId(goods.id.toInt(), this.lastId)
                listRecord?.forEach {
                    var select = false
                    if (AppConfig.isBatch == 1) {
                        select = NextPrintEvent.recordUuid?.let { rid ->
                            rid == it.uuid
                        } ?: false
                    }
                    val entity = PrintBatchItemEntity(
                        HttpApiCommonParameter.df3.format(Date(it.time * 1000L)),
                        it.goodsNum,
                        it,
                        select
                    )
                    if (AppConfig.isBatch == 1 && entity.isSelected) {
                        selectedBatchItemEntity = entity
                    }
                    list.add(entity)
                }
            }
        }
        if (AppConfig.isBatch == 1 && list.size > 0 && selectedBatchItemEntity == null) {
            list[0].isSelected = true
            selectedBatchItemEntity = list[0]
        }
        return list
    }

    //最后一次toast-时间戳
    private var lastToastTime: Long = 0L
    /**
     * resetMaterialDetailId runs on goods before the final recompute with isConfirm true.
     */
    fun confirm(
        context: Context,
        quantity: Int,
        numberOfCopies: Int
    ): Boolean {
        goods?.resetMaterialDetailId()
        return refreshStatus(context, quantity, numberOfCopies, true)
    }

    /**
     * 根据最新的设置的数据进行动态计算
     */
    fun refreshStatus(
        context: Context,
        quantity: Int,
        numberOfCopies: Int,
        isConfirm: Boolean
    ): Boolean {
        if (isShowStatusItem) {
            selectedStatusItemEntity?.let { status ->
                status.statusListDetail.refreshMonth()
                // period is in seconds from here on; goods.period later stores it divided by 60.
                var period = status.statusListDetail.shelfLifeValue.toInt()
                //自定义批次计算 和 设置自定义计算保质期 - start
                if (status.lastId != 0L && selectedBatchItemEntity?.isSelected == true && selectedBatchItemEntity != null) {
                    selectedBatchItemEntity!!.let {
                        // With goods.unitType 0 the quantity is scaled by the record's unitRatio.
                        // Example: quantity 2, unitRatio 6 and 3 copies give 36, which is rejected
                        // when the batch number is below 36.
                        val newQuantity = quantity * if (goods?.unitType == 0) it.record.unitRatio else 1
                        val printQuantity = newQuantity * numberOfCopies
                        if (printQuantity > it.number) {
                            if (System.currentTimeMillis() - lastToastTime > 1000L) {
                                ToastUtils.showWarn(
                                    context,
                                    context.getString(R.string.exceeding_the_available_amount),
                                    false
                                )
                                lastToastTime = System.currentTimeMillis()
                            }
                            return false
                        }
                        //设置为辅助单位
                        it.record.unitType = 1
                        // Only a confirm splits printQuantity off the batch record, with split
                        // type 4.
                        if (isConfirm) {
                            //进行拆单
                            splitRecordsAndUpload(
                                it.record,
                                printQuantity,
                                4
                            )
                        }
                        // The shelf life comes from the batch through shelfLifeSelection, and the
                        // batch time is carried onto goods.
                        goods?.let { goods ->
                            period = shelfLifeSelection(
                                goods,
                                status, it.record
                            )
                            goods.batchTime = it.record.batchTime
                        }
                    }
                }
                // Without a selected batch, the fixed-week rule may replace period, and batchTime
                // is cleared.
                if (selectedBatchItemEntity == null || !selectedBatchItemEntity!!.isSelected) {
                    period = calculateTheShelfLife(
                        period, status.statusListDetail,
                        goods?.customTime
                    )
                    /** 批次清空*/
                    goods?.batchTime = 0L
                }
                //自定义批次计算 和 设置自定义计算保质期 - end

                //物料自定义计算结果设置保质期 - start
                goods?.let { goods ->
                    if (goods.listDetail.isNotEmpty()) {
                        goods.materialDetailName = status.statusListDetail.stateName
                        goods.materialDetailId = status.statusListDetail.id
                    }
                    // A negative shelfLife is copied to goods.period unchanged; otherwise seconds
                    // become minutes, so 5400 s gives 90.
                    if (status.statusListDetail.shelfLife.toInt() < 0) {
                        goods.period = status.statusListDetail.shelfLife
                    } else {
                        goods.period = period / 60L
                        Timber.tag("打印逻辑").v("保质期:${goods.period}")
                    }
                    goods.otherAlarmTime = status.statusListDetail.alarmTimes
                    goods.otherAlarmTimeUnit = status.statusListDetail.alarmTimeUnits
                    // overTimeValue is likewise turned from seconds into minutes.
                    goods.completion = status.statusListDetail.overTimeValue.toInt() / 60
                    goods.shelfLifeUnit = status.statusListDetail.shelfLifeUnit
                    goods.periodDay = status.statusListDetail.shelfLife.toInt()
                    goods.periodTime = status.statusListDetail.shelfLifeOther
                    refreshEarly(goods)
                    goods.printTemplateCode = status.statusListDetail.goodsTagTemplate.templateCode
                    // A template code that is not a number or is 0 is only logged.
                    if ((goods.printTemplateCode.toLongOrNull() ?: 0L) == 0L) {
                        Timber.w("打印模板为空")
                    }
                }
                //物料自定义计算结果设置保质期 - end
            }
        }
        return true
    }

    /**
     * 刷新预警
     */
    private fun refreshEarly(entity: AppGoods) {
        if (entity.otherAlarmTimeList.isNotEmpty() && entity.otherAlarmTimeList.size == entity.otherAlarmTimeUnitList.size) {
            var alarm = 0
            var index = 0
            entity.otherAlarmTimeList.forEach {
                // 只取第一个有单位的预警时间
                when (entity.otherAlarmTimeUnitList[index++] ?: return@forEach) {
                    "月" -> {
                        alarm = it * 24 * 60 * 60 * 30
                    }
                    "天" -> {
                        alarm = it * 24 * 60 * 60
                    }
                    "小时" -> {
                        alarm = it * 60 * 60
                    }
                    "分钟" -> {
                        alarm = it * 60
                    }
                    "年" -> {
                        alarm = it * 24 * 60 * 60 * 30 * 12
                    }
                    else -> {
                        Timber.w("错误的预警单位")
                    }
                }
                if (alarm > 0) {
                    entity.early = alarm / 60
                }
                return
            }
        }
    }

    /**
     * 拆记录 然后上传
     */
    private fun splitRecordsAndUpload(record: NewRecord, splitNumber: Int, splitType: Int) {
        val arrayList = mutableListOf<UploadRecordEntity>()
        if (record.goodsNum > 0 && splitNumber != 0 && splitNumber <= record.goodsNum) {
            if (splitNumber <= record.goodsNum) {
                val split = record.copyYourself()
                if (record.goodsTotal == 0) {
                    //永远保存原始的整数值
                    record.goodsTotal = record.goodsNum
                }
                //母单减去拆分子单的数量
                record.goodsNum = record.goodsNum - splitNumber
                if (record.goodsNum == 0) {
                    record.isDelete = true
                }
                RecordEntityDb.saveOrUpdate(record)
                split.uuid = UUID.randomUUID().toString()
                //拆单的单
                split.goodsNum = splitNumber
                split.removeTime = System.currentTimeMillis() / 1000
                split.remind = splitType
                split.parentIf = false
                RecordEntityDb.saveOrUpdate(split)
                //移除任务
                if (splitType >= 3) {
                    // With splitType 3 or more, the parent's task is removed even when stock
                    // remains.
                    EarlyPlayerPool.removeTask(record.uuid)
                }
                arrayList.add(UploadRecordEntity.recordToUploadRecord(split, 1))
            }
            // GlobalScope keeps the upload running after the view model is cleared. A null or
            // empty reply marks every entry as an upload failure.
            GlobalScope.launch(Dispatchers.IO) {
                if (arrayList.isNotEmpty()) {
                    val result = CommonApiRequestHttp.recordUpload(arrayList)
                    if (result.isNullOrEmpty()) {
                        RecordEntityDb.uploadFailure(arrayList)
                        return@launch
                    }
                    var needRefresh = false
                    // Update, insert and REPEAT count as success, and REPEAT also deletes the
                    // local row. Any other result flags the record as abnormal. A REPEAT or
                    // abnormal result triggers a sync afterwards.
                    result.forEach {
                        if (it.handleResult == HandleRecordResultEnum.UPDATE_SUCCESS
                            || it.handleResult == HandleRecordResultEnum.INSERT_SUCCESS || it.handleResult == HandleRecordResultEnum.REPEAT
                        ) {
                            if (it.handleResult == HandleRecordResultEnum.REPEAT) {
                                needRefresh = true
                                RecordEntityDb.delete(it.uuid)
                            }
                            return@forEach
                        }
                        needRefresh = true
                        RecordEntityDb.upAbnormal(it.uuid, it.parentUuid)
                    }
                    if (needRefresh) {
                        RequestSyncTask.getSimultaneousOrder()
                    }
                }
            }
        }
    }

    /**
     * Returns the new shelf life in seconds for a print from a batch; the result is capped by what
     * is left of the batch's own life.
     */
    private fun shelfLifeSelection(
        goods: AppGoods,
        psie: PrintStatusItemEntity,
        last: NewRecord
    ): Int {
        // Minutes between newPrintTime (ms) and the batch record time (s).
        val time = (goods.newPrintTime / 60) / 1000 - (last.time / 60)
        Timber.tag("打印逻辑")
            .v("当前时间:${goods.newPrintTime} 减去 上次打单时间${last.time} 剩余:${time}-开始计算保质期中..")
        psie.statusListDetail.refreshMonth()
        var thisLife =
            if (psie.statusListDetail.shelfLifeType == ShelfLifeTypeEnum.PERIOD.typeStr) {
                psie.statusListDetail.shelfLifeValue.toInt()
            } else {
                0
            }
        // Early exits: without a previous detail, the PERIOD value or 0; a negative current
        // shelfLife returns that value; a negative previous shelfLife or negative elapsed time
        // returns thisLife.
        val listDetailEntity = getListDetailEntityById(psie.lastId) ?: return thisLife
        val beforeLifeLeft = last.expTime - last.time
        if (psie.statusListDetail.shelfLife < 0) {
            return psie.statusListDetail.shelfLife.toInt()
        }
        if (listDetailEntity.shelfLife < 0) {
            return thisLife
        }
        if (time < 0) {
            Timber.w("非正常打单日期($time) = 当前打单时间(${goods.customTime / 1000})-上次可用批次时间(${last.time})<0")
            return thisLife
        }
        // A zero life is computed from the fixed-week rule or from getPeriodTime minus customTime,
        // in seconds.
        if (thisLife == 0) {
            thisLife = if (psie.statusListDetail.shelfLifeType == ShelfLifeTypeEnum.FIXED_PERIOD.typeStr) {
                thisLife = calculateTheShelfLife(
                    0,
                    psie.statusListDetail,
                    this.goods?.customTime
                )
                thisLife
            } else {
                ((psie.statusListDetail.getPeriodTime(
                    goods.customTime
                ).time / 1000) - (goods.customTime / 1000)).toInt()
            }
        }
        if (thisLife < 0) {
            Timber.w("当前保质期计算错误($time) = 自定义保质期时间(${goods.customTime / 1000})-自定义打单时间(${psie.statusListDetail.getPeriodTime(goods.customTime).time / 1000})<0")
            return 0
        }
        // Example: batch life 7200 s with 30 minutes gone leaves (120-30)*60 = 5400. A new life of
        // 3600 returns 3600; a new life of 6000 returns 5400.
        return getThisLife(
            beforeLifeLeft,
            thisLife,
            (beforeLifeLeft / 60 - time).toInt() * 60
        )
    }

    private fun getListDetailEntityById(id: Long): ListDetailEntity? {
        goods?.listDetail?.let {
            it.forEach { item ->
                if (item != null && item.id == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Returns the smaller of afterLifeAll and beforeLifeLeft, since beforeLifeLeft never exceeds
     * beforeLifeAll when elapsed time is not negative.
     */
    private fun getThisLife(
        beforeLifeAll: Int,
        afterLifeAll: Int,
        beforeLifeLeft: Int
    ): Int {
        if (beforeLifeAll < afterLifeAll || beforeLifeLeft < afterLifeAll) {
            return beforeLifeLeft
        }
        return afterLifeAll
    }

    //固定保质期自定义时间
    fun calculateTheShelfLife(
        period: Int, listDetailEntity: ListDetailEntity, customTime: Long?
    ): Int {
        // For FIXED_PERIOD returns the seconds from customTime (or now when null or 0) until the
        // next configured weekday and hh:mm. Other types, and a time that fails to parse, return
        // period unchanged. Days run from Monday 1 to Sunday 7.
        if (listDetailEntity.shelfLifeType == ShelfLifeTypeEnum.FIXED_PERIOD.typeStr) {
            val calendar = Calendar.getInstance(Locale.CHINA)
            if (customTime != null) {
                if (customTime > 0L) {
                    calendar.time = Date(customTime)
                }
            }
            //今日所在一周的第几天
            var today = calendar[Calendar.DAY_OF_WEEK] - 1
            if (today == 0) {
                today = 7
            }
            //今天开始的天数 秒数 = 天数(今天的周几) * 每天的秒
            today *= (86400)
            //开始的今天的小时和分钟
            val hour = calendar[Calendar.HOUR_OF_DAY]
            var startTime = hour * 60 * 60
            val minute = calendar[Calendar.MINUTE]
            startTime += minute * 60
            //保质期 天-> 小时-> 秒
            val validityWeekStart = listDetailEntity.fixedShelfLife!!.week * 24 * 60 * 60
            //获取到保质期开始的秒数
            val validityStartTime = try {
                val split = listDetailEntity.fixedShelfLife!!.timeDivision!!.split(":")
                //小时+分
                (split[0].toInt() * 60 * 60) + (split[1].toInt() * 60)
            } catch (e: Exception) {
                Timber.i("保质期时间解析异常")
                return period
            }
            var shelfLifeFinal = 0//保质期（相减差值）
            var weekSeconds = 604800
            // Example: from Wednesday (3) 10:00 to day 5 at 08:00, the difference is 172800,
            // reduced by one day to 86400, plus 86400-7200 = 79200, for a total of 165600 s (46
            // h). On the same day, 12:00 gives 7200 and 08:00 gives a week minus 2 h.
            if (validityWeekStart < today) {
                shelfLifeFinal = weekSeconds - today + validityWeekStart
            }
            if (validityWeekStart > today) {
                shelfLifeFinal = validityWeekStart - today
            }
            //开始时间相减
            val startTimeFinal: Int
            if (startTime < validityStartTime) {
                startTimeFinal = validityStartTime - startTime
            } else {
                if (validityWeekStart != today) {
                    weekSeconds = shelfLifeFinal
                }
                shelfLifeFinal = if (weekSeconds >= 86400) weekSeconds - 86400 else weekSeconds
                startTimeFinal = 86400 - (startTime - validityStartTime)
            }
            return shelfLifeFinal + startTimeFinal
        }
        return period
    }
}
