/*
 * Backs a warning-centre list of print records: it loads pages of records from RecordEntityDb,
 * groups them under time headers, applies class and producer filters and publishes the result
 * through LiveData. It also handles reprinting, using up and scrapping of selected records and
 * uploads the changes. Selection lives in selectedRecordMap, keyed by record uuid, while entityMap
 * reuses one WarningCenterEntity per uuid so selection flags survive reloads. A main-thread
 * Handler reloads the first page every 60 seconds until suspendRefresh or onCleared stops it. Most
 * work runs in viewModelScope, with database and printer calls on IO and LiveData writes on Main.
 */
package com.bratanex.printer.ui.warningcenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.DeviceUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.OperatingMaterialDialog
import com.bratanex.printer.dialogs.WarningOperateDialog
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.HandleRecordResultEnum
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.UploadRecordResult
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.entity.ui.TopDialogItemEntity
import com.bratanex.printer.entity.ui.WarningCenterEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.http.api.RecordAgainHttp
import com.bratanex.printer.manager.PrinterManager
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.AppGoodsAndClassify
import com.bratanex.printer.task.EarlyPlayerPool
import com.bratanex.printer.task.NetworkCheckTask
import com.bratanex.printer.task.OnlinePrintTask
import com.bratanex.printer.task.RequestSyncTask
import com.bratanex.printer.tools.ModelConversionTool
import com.bratanex.printer.utils.ModelConversionUtils
import com.bratanex.printer.utils.ToastUtils
import java.util.TreeMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WarningCenterViewModel : ViewModel() {
    /**
     * Page index rather than a row offset; the query skips offset * pageSize rows, so offset 2
     * with pageSize 30 starts at row 60.
     */
    private var offset = 0
    /**
     * Chooses the query in databasesForRecordList, and values 3 and 4 also switch grouping and
     * header text to the removal time.
     */
    var typePosition: Int = 0
    val myApp = AppApplication.application
    /**
     * Unfiltered display list of header entities and record rows in display order; the filters
     * derive _list from it, and position() indexes into it.
     */
    private val _entityList: MutableList<WarningCenterEntity> = ArrayList()
    /**
     * Index 0 always holds the "all" item with id -1, and the refresh methods clear only from
     * index 1 onward so that item is kept.
     */
    private val _classCacheList: MutableList<TopDialogItemEntity>
    /**
     * Same layout as the class cache: the "all producers" item stays at index 0 and employees
     * follow it.
     */
    private val _producerCacheList: MutableList<TopDialogItemEntity>
    /**
     * When false, the list methods still rebuild _entityList but skip publishing to _list, so the
     * screen keeps showing its old rows.
     */
    var whetherCanLoad: Boolean
    /**
     * A value of -2 gives a flat list sorted by expTime; any other value gives time-grouped
     * sections with header rows.
     */
    var sortType: Int
    /**
     * An empty string turns the producer filter off; otherwise rows must have a record.producer
     * equal to this value.
     */
    var producer: String
    /**
     * Passed unchanged as the search argument to every RecordEntityDb.findEarlyList call.
     */
    var search: String
    /**
     * -1 matches the id of the "all" item and turns the class filter off.
     */
    var classId: Int

    /**
     * Builds both caches with their "all" item first, so later rebuilds can rely on index 0 being
     * that item.
     */
    init {
        val descriptionAll: String = myApp.getString(R.string.all_categorized)
        val itemAll = TopDialogItemEntity(true, descriptionAll, -1)
        _classCacheList = ArrayList<TopDialogItemEntity>()
        _classCacheList.add(itemAll)
        val producerAll: String = myApp.getString(R.string.all_producers)
        val proAll = TopDialogItemEntity(true, producerAll, -1)
        _producerCacheList = ArrayList<TopDialogItemEntity>()
        _producerCacheList.add(proAll)
        whetherCanLoad = true
        sortType = AppConfig.sortType
        producer = ""
        search = ""
        classId = -1
    }

    private val runnable = object : Runnable {
        override fun run() {
            // Each tick reloads page 0 through refreshRecord, which drops any paged rows that were
            // loaded earlier.
            refreshRecord()
            //-- 延时
            handler?.postDelayed(this, 60000)
        }
    }
    /**
     * Keeps one entity object per record uuid across reloads, so a row's selected flag and
     * identity outlive each query; header entities are not stored here.
     */
    private val entityMap: MutableMap<String, WarningCenterEntity> = HashMap()
    /**
     * Selected rows keyed by record uuid, so selecting the same record twice keeps only the latest
     * entity.
     */
    private val selectedRecordMap = HashMap<String, WarningCenterEntity>()
    /**
     * Posting in apply starts the 60-second refresh cycle as soon as the ViewModel is built.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper()).apply {
        postDelayed(runnable, 60000)
    }
    /**
     * Rows per page for the paged queries; typePosition 1 runs its query without page arguments.
     */
    private var pageSize = 30
    /**
     * Kotlin initializes properties in declaration order and this apply block starts the first
     * load during construction, so fields that the load reads, such as pageSize, entityMap and
     * selectedRecordMap, must stay declared above it.
     */
    private val _list = MutableLiveData<List<WarningCenterEntity>>().apply {
        getRecordEntity()
    }
    private val _producerList = MutableLiveData<List<TopDialogItemEntity>>()
    private val _classList = MutableLiveData<List<TopDialogItemEntity>>()
    val list: LiveData<List<WarningCenterEntity>> = _list
    val classList: LiveData<List<TopDialogItemEntity>> = _classList
    val producerList: LiveData<List<TopDialogItemEntity>> = _producerList

    /**
     * 重新初始化下生产者列表，没有删除之前的后台数据
     * 只是初始化程序内存中的
     */
    fun refreshProducerList() {
        // Clearing subList(1, size) removes every employee item but keeps the "all" item, so
        // repeated calls do not add the same employees again.
        viewModelScope.launch(Dispatchers.IO) {
            val employeeEntityList = EmployeeDb.findAll()
            _producerCacheList.subList(1, _producerCacheList.size).clear()
            for (e in employeeEntityList) {
                val itemEntity = TopDialogItemEntity(false, e.userName, e.id)
                _producerCacheList.add(itemEntity)
            }
            // Posts the cache list itself rather than a copy, so observers receive the same
            // instance that the next refresh will clear and refill.
            _producerList.postValue(_producerCacheList)
        }
    }

    /**
     * Refreshes the category items from AppGoodsAndClassify on IO and then publishes them on Main.
     */
    fun initClassList() {
        viewModelScope.launch(Dispatchers.IO) {
            val classData = AppGoodsAndClassify.classesDataList
            // Rebuilds only when the class count differs from the cached count minus the "all"
            // item; with 5 classes and a cache of 6, renamed classes are not picked up. Null
            // entries count toward classData.size but are skipped when items are added.
            if (classData.size != _classCacheList.size - 1) {
                _classCacheList.subList(1, _classCacheList.size).clear()

                for (r in classData) {
                    if (r != null) {
                        val itemEntity = TopDialogItemEntity(
                            false,
                            r.name, r.id
                        )
                        _classCacheList.add(itemEntity)
                    }
                }
            }
            refreshClassCacheList()
        }

    }

    /**
     * Writes the LiveData on Main because initClassList reaches this call from an IO coroutine.
     */
    private fun refreshClassCacheList() {
        viewModelScope.launch(Dispatchers.Main) {
            _classList.value = _classCacheList
        }
    }

    /**
     * 刷新列表数据
     */
    fun refreshRecord() {
        // Removing the pending callback before posting again restarts the 60-second countdown from
        // each manual refresh.
        handler?.removeCallbacks(runnable)
        offset = 0
        getRecordEntity()
        handler?.postDelayed(runnable, 60000)
    }

    /**
     * 加载下一页列表数据
     */
    fun pageRecord() {
        // A nonzero offset makes getRecordEntity append the new rows to _entityList instead of
        // replacing it.
        handler?.removeCallbacks(runnable)
        offset++
        getRecordEntity()
        handler?.postDelayed(runnable, 60000)
    }

    /**
     * Counts distinct record uuids, not rows; header entities that were added to the map share the
     * uuid of their group's first record.
     */
    val selectedCount: Int get() {
        return selectedRecordMap.size
    }

    /**
     * Returns whichever value the HashMap yields first, which is not tied to display order, or
     * null when nothing is selected.
     */
    val firstSelected: WarningCenterEntity? get() {
        for (selected in selectedRecordMap.values) {
            return selected
        }
        return null
    }

    /**
     * Only updates the map; callers set entity.selected and publish the list themselves.
     */
    fun addSelected(entity: WarningCenterEntity) {
        val record = entity.record
        val put: WarningCenterEntity? = selectedRecordMap.put(record.uuid, entity)
    }

    /**
     * Flips each row on its own instead of selecting all rows: with A selected and B not, the
     * result is A cleared and B selected. Header entities in _entityList are flipped and stored as
     * well.
     */
    fun allSelect() {
        for (cacheItem in _entityList) {
            val itemRecord = cacheItem.record
            val select = !cacheItem.selected
            if (select) {
                selectedRecordMap[itemRecord.uuid] = cacheItem
            } else {
                selectedRecordMap.remove(itemRecord.uuid)
            }
            cacheItem.selected = select
        }
        Timber.i("用户点击了全选/反选按钮，当前共选中" + selectedRecordMap.keys.size + "份物料")
        refreshCacheList()
    }

    /**
     * Neither this method nor removeAllSelect publishes _list, so callers refresh the list after
     * using them.
     */
    fun addAllSelect() {
        for (cacheItem in _entityList) {
            cacheItem.selected = true
            addSelected(cacheItem)
        }
    }

    /**
     * Clears the map first and then the flags of the loaded rows; entities in entityMap that are
     * not in _entityList keep their flags.
     */
    fun removeAllSelect() {
        selectedRecordMap.clear()
        for (cacheItem in _entityList) {
            cacheItem.selected = false
        }
    }

    /**
     * Sets list and start on every row before refreshEntityClass, not only on rows whose goodsId
     * matches; runs on Main because it writes _list.value.
     */
    fun refreshCacheList(list: List<Int>, start: List<Long?>?, select: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            for (cacheItem in _entityList) {
                cacheItem.list = list
                cacheItem.start = start
                //--根据情况刷新物料归类显示
                cacheItem.refreshEntityClass()
                // A matching row gets the given selected flag and is stored in the selection map
                // under its uuid only when that flag is set.
                if (list.contains(cacheItem.record.goodsId)) {
                    cacheItem.selected = select
                    selectedRecordMap.remove(cacheItem.record.uuid)
                    if (select) {
                        selectedRecordMap[cacheItem.record.uuid] = cacheItem
                    }
                }
            }
            // Class filtering runs first and producer filtering second, so the producer pass also
            // drops headers whose rows the class filter already removed.
            if (whetherCanLoad) {
                _list.value = producerFilter(classificationFilter(_entityList))
            }
        }
    }

    /**
     * Publishes without changing selection; it re-derives each row's class display and applies
     * both filters.
     */
    fun refreshCacheList() {
        viewModelScope.launch(Dispatchers.Main) {
            for (cacheItem in _entityList) {
                cacheItem.refreshEntityClass()
            }

            if (whetherCanLoad) {
                _list.value = producerFilter(classificationFilter(_entityList))
            }
        }
    }

    /**
     * Drops the uuid from the map only; the entity's selected flag is left for the caller.
     */
    fun removeSelected(entity: WarningCenterEntity) {
        val record = entity.record
        val remove = selectedRecordMap.remove(record.uuid)
    }

    /**
     * 获取实时数据
     */
    fun getPrintRecordEntity() {
        // Unlike getRecordEntity, this always queries today's due records with no paging and
        // replaces the whole list, while still using typePosition to choose the grouping time.
        viewModelScope.launch {
            val cacheList: MutableList<WarningCenterEntity> = ArrayList<WarningCenterEntity>()
            var records = RecordEntityDb.findEarlyList(RecordEntityDb.TODAYDUE, search)?.toMutableList()
            if (records == null) {
                records = ArrayList()
            }
            // The grouping below matches getRecordEntity, so a change to either grouping should be
            // made in both methods.
            if (sortType == -2) {
                if (records.size > 1) {
                    records.sortBy {
                        it.expTime
                    }
                }
                var i = 0
                val len = records.size
                while (i < len) {
                    val r = records[i]
                    cacheList.add(recordToEntity(r))
                    i++
                }
            } else {
                val recordMap = TreeMap<Long, MutableList<NewRecord>>()
                for (r in records) {
                    var timeLong = r.timeToLong
                    if (typePosition == 3 || typePosition == 4) {
                        timeLong = r.removeTimeToLong
                    }
                    var list = recordMap[timeLong]
                    if (list == null) {
                        list = ArrayList()
                        recordMap[timeLong] = list
                    }
                    list.add(r)
                }
                for (i in recordMap.keys.reversed()) {
                    val list = recordMap[i]
                    if (list != null) {
                        val b = list[0]
                        var timeToString = b.timeToString
                        if (typePosition == 3 || typePosition == 4) {
                            timeToString = b.removeTimeToString
                        }
                        val titleEntity =
                            WarningCenterEntity(timeToString, record = b)
                        titleEntity.containsClassificationIds.clear()
                        cacheList.add(titleEntity)
                        for (m in list) {
                            cacheList.add(recordToEntity(m))
                            titleEntity.containsClassificationIds.add(m.classId)
                        }
                    }
                }
            }
            _entityList.clear()
            _entityList.addAll(cacheList)
            refreshCacheList()
        }
    }

    /**
     * Runs without a dispatcher, so the database query in databasesForRecordList runs on
     * viewModelScope's main dispatcher.
     */
    private fun getRecordEntity() {
        viewModelScope.launch {
            val cacheList: MutableList<WarningCenterEntity> = ArrayList<WarningCenterEntity>()
            val records: MutableList<NewRecord> = databasesForRecordList()
            // With sortType -2 the rows are sorted by ascending expTime and no header entities are
            // added.
            if (sortType == -2) {
                if (records.size > 1) {
                    records.sortBy {
                        it.expTime
                    }
                }
                var i = 0
                val len = records.size
                while (i < len) {
                    val r = records[i]
                    cacheList.add(recordToEntity(r))
                    i++
                }
            } else {
                // Groups records by time key; for times 100, 200 and 100 the output is
                // header(200), that record, then header(100) and both records with key 100, in
                // query order.
                val recordMap = TreeMap<Long, MutableList<NewRecord>>()
                for (r in records) {
                    var timeLong = r.timeToLong
                    if (typePosition == 3 || typePosition == 4) {
                        timeLong = r.removeTimeToLong
                    }
                    var list = recordMap[timeLong]
                    if (list == null) {
                        list = ArrayList()
                        recordMap[timeLong] = list
                    }
                    list.add(r)
                }
                // Walking the TreeMap keys in reverse puts the newest time group first.
                for (i in recordMap.keys.reversed()) {
                    val list = recordMap[i]
                    if (list != null) {
                        val b = list[0]
                        var timeToString = b.timeToString
                        if (typePosition == 3 || typePosition == 4) {
                            timeToString = b.removeTimeToString
                        }
                        // The header reuses the group's first record, so it shares that record's
                        // uuid and goodsId with the row that follows it.
                        val titleEntity =
                            WarningCenterEntity(timeToString, record = b)
                        // containsClassificationIds gathers the class of every row in the group,
                        // so classificationFilter can keep a header when any of its rows matches.
                        titleEntity.containsClassificationIds.clear()
                        cacheList.add(titleEntity)
                        for (m in list) {
                            cacheList.add(recordToEntity(m))
                            titleEntity.containsClassificationIds.add(m.classId)
                        }
                    }
                }
            }
            // Page 0 replaces the list; later pages append, so refreshRecord must reset offset
            // before loading.
            if (offset == 0) {
                _entityList.clear()
            }
            _entityList.addAll(cacheList)
            refreshCacheList()
        }
    }

    /**
     * Looks up the cached entity by uuid and updates its record; otherwise it creates one whose
     * selected flag comes from selectedRecordMap and caches it.
     */
    private fun recordToEntity(r: NewRecord): WarningCenterEntity {
        var entity: WarningCenterEntity? = null
        var caChe = entityMap[r.uuid]
        if (caChe != null) {
            caChe.record = r
        }
        if (caChe == null) {
            val select = isSelect(r)
            caChe = WarningCenterEntity(record = r, selected = select)
            entityMap[r.uuid] = caChe
        }
        entity = caChe
        //--根据情况刷新物料归类显示
        entity.refreshEntityClass()
        return entity
    }

    /**
     * Maps typePosition to a RecordEntityDb category; unknown positions pass 0 as the category. A
     * null query result becomes an empty list, so callers never receive null.
     */
    private fun databasesForRecordList(): MutableList<NewRecord> {
        var records: MutableList<NewRecord>?
        records = when (typePosition) {
            0 -> RecordEntityDb.findEarlyList(
                RecordEntityDb.TODAYDUE,
                search,
                pageSize,
                offset * pageSize
            )
            // This category is queried without pageSize and offset, so it returns all matching
            // rows on every page.
            1 -> RecordEntityDb.findEarlyList(RecordEntityDb.DUE, search)
            2 -> RecordEntityDb.findEarlyList(
                RecordEntityDb.ALLEXP,
                search,
                pageSize,
                offset * pageSize
            )
            3 -> RecordEntityDb.findEarlyList(
                RecordEntityDb.SCRAP,
                search,
                pageSize,
                offset * pageSize
            )
            4 -> RecordEntityDb.findEarlyList(
                RecordEntityDb.RUN_OUT,
                search,
                pageSize,
                offset * pageSize
            )
            else -> RecordEntityDb.findEarlyList(0, search, pageSize, offset * pageSize)
        }?.toMutableList()
        if (records == null) {
            records = ArrayList()
        }
        return records
    }

    /**
     * True when the record's uuid is in the selection map, which lets a newly created entity start
     * selected.
     */
    private fun isSelect(record: NewRecord): Boolean {
        return selectedRecordMap.containsKey(record.uuid)
    }

    /**
     * 补打
     */
    fun usesDozen() {
        // Reprints every selected record on IO, counts successes, queues uploads and then clears
        // the selection and reloads on Main.
        viewModelScope.launch(Dispatchers.IO) {
            // The network check is skipped only when AppConfig.disconnectRecordType is 1; a last
            // network status of 0 stops before anything prints.
            if (AppConfig.disconnectRecordType != 1) {
                val aBoolean: Int? = NetworkCheckTask.getInstance().lastStatus
                if (aBoolean != null && aBoolean == 0) {
                    ToastUtils.showInfo(
                        PrinterManager.myApp, AppApplication.getInstance()
                            .getString(R.string.please_check_the_network)
                    )
                    return@launch
                }
            }
            val uploadEntityList: MutableList<UploadRecordEntity> = ArrayList<UploadRecordEntity>()
            // Iterates over a copy so that selection changes made on Main during the slow print
            // loop do not break the iteration.
            val copy: MutableCollection<WarningCenterEntity> = ArrayList(
                selectedRecordMap.values
            )
            val it: Iterator<WarningCenterEntity> = copy.iterator()
            while (it.hasNext()) {
                val entity = it.next()
                val recordBean = entity.record
                try {
                    var flag = false
                    if (recordBean.printTemplateCode == "0") {
                        Timber.w("打印模板为空")
                    }
                    // Online printing needs the goods row; if the goods is not found, flag stays
                    // false and the record goes to local printing.
                    var goods: AppGoods? = AppGoodsDb.findById(recordBean.goodsId.toLong())
                    if (goods != null) {
                        // Forces a single copy for the reprint, whatever count is stored on the
                        // goods.
                        goods.numberOfPrints = 1
                        goods.number = 1
                        val entity = ModelConversionTool.goodsToPrintEntity(recordBean, goods)
                        entity.goodsStr = AppConfig.str
                        // Template codes above 100 go through online template printing. A code
                        // that does not parse as a number is left to the local printing below.
                        if ((recordBean.printTemplateCode.toLongOrNull() ?: 0L) > 100L) {
                            // A false result from online printing falls through to newPrint, so a
                            // record can still print locally.
                            flag = OnlinePrintTask.parseTemplateAndPrint(entity)
                        }
                    }
                    // Local printing also handles template codes of 100 or less and any record
                    // whose goods was not found.
                    if (!flag) {
                        flag = newPrint(1, recordBean)
                    }
                    Timber.i("补打是否打印成功?: $flag")
                    // Only records that printed get an incremented againNum, an againTime in
                    // milliseconds and a queued upload of kind 1.
                    if (flag) {
                        recordBean.againNum = recordBean.againNum + 1
                        recordBean.againTime = System.currentTimeMillis()
                        RecordEntityDb.saveOrUpdate(recordBean)

                        //--待上传的补打打印记录
                        uploadEntityList.add(UploadRecordEntity.recordToUploadRecord(recordBean, 1))
                    }
                } catch (e: Exception) {
                    Timber.e(e, "补打异常")
                }
                // Pauses between records for printer types 11 and 16 and for the device model
                // XB55-D; the sleep blocks this IO thread for the whole batch.
                if (PrinterManager.getPrinterType() == 11 || PrinterManager.getPrinterType() == 16) {
                    Thread.sleep(1500)
                } else if (DeviceUtils.getModel() == "XB55-D") {
                    Thread.sleep(2000)
                }
            }
            // Starts after the loop has finished, so uploadEntityList is no longer being changed;
            // the upload runs alongside the refresh below.
            viewModelScope.launch(Dispatchers.IO) {
                //--将补打记录上传至后台
                if (uploadEntityList.isNotEmpty()) {
                    RecordAgainHttp.postHttp(uploadEntityList)
                }
            }

            // Clears the selection and reloads on Main whether any record printed or not.
            launch(Dispatchers.Main) {
                removeAllSelect()
                refreshRecord()
            }

        }
    }

    /**
     * 补打
     */
    private fun newPrint(printNum: Int, newRecord: NewRecord): Boolean {
        // Builds a print entity for the record's template code and sends it to the current
        // printer; it returns true only when printer.print reports success.
        PrinterManager.connectPrinter()
        var flag = false
        var type = 0
        try {
            // A code that does not parse leaves type at 0, which falls to the default conversion
            // and is also passed to getPrinterModel.
            type = newRecord.printTemplateCode.toInt()
        } catch (e: Exception) {
            Timber.e(e, "打印模板未配置")
        }
        try {
            var entity: PrintGoodsEntity? = null
            entity = when (type) {
                1 -> ModelConversionUtils.conversionModel1(printNum, newRecord)
                25 -> ModelConversionUtils.conversionModel25(printNum, newRecord)
                27 -> ModelConversionUtils.conversionModel27(printNum, newRecord)
                31 -> ModelConversionUtils.conversionModel31(printNum, newRecord)
                34 -> ModelConversionUtils.conversionModel34(printNum, newRecord)
                43 -> ModelConversionUtils.conversionModel43(printNum, newRecord)
                39 -> ModelConversionUtils.conversionModel39(printNum, newRecord)
                40 -> ModelConversionUtils.conversionModel40(printNum, newRecord)
                // Template 46 uses PrintGoodsEntity.Utils with HttpApiCommonParameter.df10 instead
                // of ModelConversionUtils.
                46 -> PrintGoodsEntity.Utils.conversionModel(printNum, newRecord, HttpApiCommonParameter.df10)
                // Templates 47, 48 and 49 share one conversion.
                47, 48, 49 -> ModelConversionUtils.conversionModel46or47or48(printNum, newRecord)
                else -> ModelConversionUtils.conversionModel1(printNum, newRecord)
            }
            val printer = PrinterManager.currentPrinter
            if (printer != null) {
                // The printer model is chosen by the same type value as the conversion, so each
                // new template code needs a branch in both places.
                val printObj = PrinterManager.getPrinterModel(type, entity)
                flag = printer.print(printObj)
                // Any exception in conversion or printing is caught below, so the method returns
                // false instead of throwing.
                if (!flag) {
                    ToastUtils.showWarn(
                        AppApplication.getInstance(),
                        AppApplication.getInstance().getString(R.string.printer_prints_abnormally)
                    )
                }
            } else {
                ToastUtils.showWarn(
                    AppApplication.getInstance(),
                    AppApplication.getInstance().getString(R.string.printer_is_not_connected)
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "打印错误")
        }
        return flag
    }

    //--用完/报废物料
    fun useUpOrScrap(type: Int, activity: Activity) {
        // Copies the selection so later clearing does not change the list being checked.
        val list: ArrayList<WarningCenterEntity> = ArrayList(
            selectedRecordMap.values
        )
        // Exactly one selected record gets a quantity dialog; every other count, 0 included, takes
        // the batch branch, and an empty selection shows the confirm dialog with a count of 0.
        when (list.size) {
            1 -> //处理单个
                viewModelScope.launch(Dispatchers.Main) {
                    val record: NewRecord = list[0].record
                    // Only records whose remind is 2 can be processed; anything else warns, clears
                    // the selection and reloads.
                    if (record.remind != 2) {
                        ToastUtils.showWarn(
                            myApp,
                            myApp.getString(R.string.operation_exception2)
                        )
                        removeAllSelect()
                        refreshRecord()
                        return@launch
                    }
                    OperatingMaterialDialog.showDialog(
                        activity,
                        record,
                        type,
                        object : OperatingMaterialDialog.OnConfirmClickListener {
                            override fun onConfirmClick(quantity: String, record: NewRecord) {
                                // An empty quantity warns and resets; a non-empty one is split on
                                // IO and the list is reset on Main afterwards.
                                if (!TextUtils.isEmpty(quantity)) {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        splitRecordsAndUpload(
                                            record,
                                            quantity.toInt(),
                                            type
                                        )

                                        withContext(Dispatchers.Main) {
                                            removeAllSelect()
                                            refreshRecord()
                                        }
                                    }
                                } else {
                                    ToastUtils.showWarn(
                                        myApp,
                                        myApp.getString(R.string.operation_exception)
                                    )

                                    removeAllSelect()
                                    refreshRecord()
                                }
                            }
                        })
                }
            else -> {               //处理多个
                for (item in list) {
                    // A single record with remind above 2 cancels the whole batch before any
                    // dialog is shown.
                    if (item.record.remind > 2) {
                        ToastUtils.showError(activity, "您选择的部分物料已被处理，请重新选择")
                        return
                    }
                }
                val content: String
                // Type 3 logs and formats the scrap_material message; any other type uses
                // use_up_material.
                if (type == 3) {
                    Timber.i("用户点击了报废,将有" + list.size + "份物料报废")
                    content = String.format(myApp.getString(R.string.scrap_material), list.size)
                } else {
                    Timber.i("用户点击了用完,将有" + list.size + "份物料用完")
                    content = String.format(myApp.getString(R.string.use_up_material), list.size)
                }
                // Only the btn1 click starts processing; other clicks do nothing.
                WarningOperateDialog(activity, content) { view ->
                    when (view.id) {
                        R.id.btn1 ->
                            upGoods(type)
                    }
                }.show()
            }
        }
    }

    /**
     * uploadSelect returns after local saves and launches its network calls in their own
     * coroutine, so the reload can start before the uploads finish.
     */
    private fun upGoods(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadSelect(type)
            withContext(Dispatchers.Main) {
                removeAllSelect()
                refreshRecord()
            }
        }
    }
    /**
     * 报废拆分
     *
     * record 要拆分的父数据 已执行拆单记录
     * splitNumber 拆分的报废数量
     */
    fun splitRecordsAndUpload(
        record: NewRecord, splitNumber: Int,
        splitType: Int
    ) {
        // Splits splitNumber units off the record into a new child record, saves both locally and
        // uploads the child. For goodsNum 10, goodsTotal 0 and splitNumber 4: goodsTotal becomes
        // 10, the parent keeps 6 and the child gets 4.
        val uploadRecord: MutableList<UploadRecordEntity> = ArrayList()
        val removeRecord: MutableList<UploadRecordEntity> = ArrayList()
        // Rejects a non-positive stock, a zero split and a split larger than the stock before
        // anything is saved.
        if (record.goodsNum <= 0 || splitNumber == 0 || splitNumber > record.goodsNum) {
            //--非法输入
            ToastUtils.showWarn(myApp, myApp.getString(R.string.incorrect_input))
            return
        }
        if (splitNumber <= record.goodsNum) {
            // Copies before the parent is changed, so the child starts from the pre-split values
            // and only the fields set below differ.
            val water = record.copyYourself()
            //-- 初始化为当前父节点数量 此刻为拆单前数量
            if (record.goodsTotal == 0) {
                record.goodsTotal = record.goodsNum
            }
            //--设置父节点数量
            record.goodsNum -= splitNumber
            // Splitting off the whole stock marks the parent deleted, and types 3 and above also
            // remove its EarlyPlayerPool task.
            if (record.goodsNum == 0) {
                record.isDelete = true
                if (splitType >= 3) {
                    EarlyPlayerPool.removeTask(record.uuid)
                }
            }
            // The parent is saved before the child exists, so a failure after this point leaves
            // the reduced parent without its child.
            RecordEntityDb.saveOrUpdate(record)

            //--子拆分
            water.uuid = UUID.randomUUID().toString()
            // The child gets a fresh uuid, the split count, removeTime in seconds, remind set to
            // the split type and parentIf false.
            water.goodsNum = splitNumber
            water.removeTime = System.currentTimeMillis() / 1000
            water.remind = splitType
            water.parentIf = false
            RecordEntityDb.saveOrUpdate(water)
            //--归待上传数组
            uploadRecord.add(UploadRecordEntity.recordToUploadRecord(water, 1))

        }
        // The upload runs in its own coroutine, so this method returns once the local saves are
        // done.
        viewModelScope.launch(Dispatchers.IO) {
            if (uploadRecord.isNotEmpty()) {
                val list: List<UploadRecordResult>? =
                    CommonApiRequestHttp.recordUpload(uploadRecord)
                // A null or empty response marks all queued records as failed uploads.
                if (list == null || list.isEmpty()) {
                    //--失败
                    RecordEntityDb.uploadFailure(uploadRecord)
                } else {
                    //--成功
                    var pushOrder = false
                    // Update and insert successes need no local action; REPEAT deletes the local
                    // copy and any other result marks the record abnormal, and both of these cases
                    // request an order sync afterwards.
                    for (r in list) {
                        if (r.handleResult == HandleRecordResultEnum.UPDATE_SUCCESS ||
                            r.handleResult == HandleRecordResultEnum.INSERT_SUCCESS ||
                            r.handleResult == HandleRecordResultEnum.REPEAT
                        ) {
                            if (r.handleResult == HandleRecordResultEnum.REPEAT) {
                                pushOrder = true
                                RecordEntityDb.delete(r.uuid)
                            }
                        } else {
                            pushOrder = true
                            RecordEntityDb.upAbnormal(r.uuid, r.parentUuid)
                        }
                    }
                    if (pushOrder) {
                        RequestSyncTask.getSimultaneousOrder()
                    }
                }
            }
            if (removeRecord.isNotEmpty()) {
                val list: List<UploadRecordResult>? =
                    CommonApiRequestHttp.reqRecordRemoveSync(removeRecord)
                //--手动删除制作的数据失败后，本地是否正确执行了
                VerifyRecord.verifyRemove(list, removeRecord)
            }
        }
    }

    /**
     * 用完 报废列表记录，生成并处理操作记录
     */
    private suspend fun uploadSelect(state: Int) = withContext(Dispatchers.IO) {
        // Applies state to each selected record whose remind is 2, saves it locally and sorts it
        // into an upload or a removal upload.
        val upArray: MutableList<UploadRecordEntity> = ArrayList()
        val upRemoveArray: MutableList<UploadRecordEntity> = ArrayList()
        val deleteUuIdArray = ArrayList<String>()
        val deleteEntityArray = ArrayList<NewRecord>()
        // Iterates over a copy of the selection, so the map can change while this runs on IO.
        for (entity in ArrayList(selectedRecordMap.values)) {
            val r: NewRecord = entity.record
            //--只有待处理的才能做这个操作
            if (r.remind != 2) continue
            // State 2 leaves remind at 2; any other state becomes the record's new remind value.
            if (state != 2) {
                r.remind = state
                RecordEntityDb.saveOrUpdate(r)
            }
            // States 3 and above also record removeTime in seconds and stop the record's
            // EarlyPlayerPool task.
            if (state >= 3) {
                //-- 设置删除时间
                r.removeTime = System.currentTimeMillis() / 1000
                RecordEntityDb.saveOrUpdate(r)
                EarlyPlayerPool.removeTask(r.uuid)
            }
            val record = UploadRecordEntity.recordToUploadRecord(r, 1)
            //--是否为查看原单
            val isMaster = !r.parentIf
            // With state 2, remind is still 2, so isRemoved is true and the record always takes
            // the plain upload path below.
            val isRemoved = state == 2 && r.remind == 2
            //--查看原单不需要上传的
            if (!isRemoved && !isMaster && r.goodsTotal <= 0 && (r.leftNum <= 0 || r.leftNum == r.goodsNum)) {
                // Reached only when parentIf is true, goodsTotal is 0 or less and leftNum is 0 or
                // less or equal to goodsNum; such records are sent as removals of kind 2.
                upRemoveArray.add(UploadRecordEntity.recordToUploadRecord(r, 2))
                deleteUuIdArray.add(record.associationIdentifier)
                deleteEntityArray.add(r)
            } else {
                //--不删除，直接上传，没有变更状态的这里不用管
                if (r.remind != 2) {
                    // Only the upload copy has parent_if cleared and gets a new
                    // associationIdentifier; the local record r is not changed here.
                    if (record.parent_if) {
                        //--结束拆单状态，并且修改拆单的标识
                        //拆分为两单
                        record.parent_if = false
                        record.associationIdentifier = UUID.randomUUID().toString()
                    }
                }
                upArray.add(record)
                deleteUuIdArray.add(record.associationIdentifier)
                deleteEntityArray.add(r)
            }
        }

        // Both network calls run in a separate coroutine after all local saves, and each response
        // is checked by VerifyRecord.
        viewModelScope.launch(Dispatchers.IO) {
            if (upArray.size > 0) {
                //-- 更新
                val list: List<UploadRecordResult>? =
                    CommonApiRequestHttp.recordUpload(upArray)
                VerifyRecord.verifyUpload(list, upArray)
            }
            if (upRemoveArray.size > 0) {
                //-- 删除
                val list: List<UploadRecordResult>? =
                    CommonApiRequestHttp.reqRecordRemoveSync(upRemoveArray)
                VerifyRecord.verifyRemove(list, upRemoveArray)
            }
        }
    }

    fun suspendRefresh() {
        // Stops both the timer and publishing; loads that are already running still fill
        // _entityList.
        whetherCanLoad = false
        handler?.removeCallbacks(runnable)
    }

    /**
     * Re-enables publishing and restarts the timer, but does not reload until the next tick or a
     * manual refresh.
     */
    fun restoreRefresh() {
        whetherCanLoad = true
        handler?.postDelayed(runnable, 60000)
    }

    override fun onCleared() {
        // Setting handler to null makes later handler?. calls, including those in a pending run,
        // do nothing.
        handler?.removeCallbacks(runnable)
        handler = null
        super.onCleared()
    }

    /**
     * 物料是否存在
     */
    private fun checkMaterials(classesId: Int): Boolean {
        // Linear scan; true when any loaded goods belongs to the given class.
        val goodsEntityList = AppGoodsAndClassify.goodsDataList
        for (entity in goodsEntityList) {
            if (entity != null) {
                if (entity.classesId == classesId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 按照归类条件查找
     */
    private fun classificationFilter(list: List<WarningCenterEntity>): List<WarningCenterEntity> {
        val cacheList: MutableList<WarningCenterEntity> = java.util.ArrayList<WarningCenterEntity>()
        for (entity in list) {
            // The "all" id -1 returns the input list unchanged.
            if (classId == -1) {
                return list
            }
            val itemRecord: NewRecord = entity.record
            //--防止删除分类后，显示
            if (itemRecord.classId == classId || entity.containsClassificationIds.contains(classId)) {
                // A row or header is kept only if at least one loaded goods still belongs to its
                // record's class.
                if (checkMaterials(itemRecord.classId)) {
                    cacheList.add(entity)
                }
            }
        }
        return cacheList
    }

    /**
     * 按照经办人查找
     */
    private fun producerFilter(list: List<WarningCenterEntity>): List<WarningCenterEntity> {
        val cacheList: MutableList<WarningCenterEntity> = java.util.ArrayList<WarningCenterEntity>()
        // An empty producer skips filtering and returns the input list itself.
        if (TextUtils.isEmpty(producer)) {
            return list
        } else {
            val dataCache = java.util.ArrayList<WarningCenterEntity>()
            for (e in list) {
                // The first pass keeps all headers and only the rows whose producer matches.
                if ((!TextUtils.isEmpty(e.titleName) || e.record.producer == producer)) {
                    dataCache.add(e)
                }
            }
            val size: Int = dataCache.size
            // Drops headers not directly followed by a row: with producer p, [H1, a(p), H2, b(q)]
            // becomes [H1, a, H2] and then [H1, a].
            for (i in 0 until size) {
                val item = dataCache[i]
                if (!TextUtils.isEmpty(item.titleName) && i + 1 < dataCache.size && TextUtils.isEmpty(
                        dataCache[i + 1].titleName
                    )
                ) {
                    cacheList.add(item)
                } else if (TextUtils.isEmpty(item.titleName)) {
                    cacheList.add(item)
                }
            }
        }
        return cacheList
    }

    fun position(list: List<Int>, start: List<Long?>?): Int {
        // Scans from the end, so the last matching index in _entityList wins; a null start matches
        // on goodsId alone.
        for (i in _entityList.size-1 downTo 0) {
            if (list.contains(_entityList[i].record.goodsId)) {
                if (start == null) {
                    return i
                }
                if (start.contains(_entityList[i].record.materialDetailId)) {
                    return i
                }
            }
        }
        // Returns 0 when nothing matches, which cannot be told apart from a match at index 0.
        return 0
    }
}
