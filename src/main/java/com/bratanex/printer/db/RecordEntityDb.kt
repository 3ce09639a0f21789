/*
 * Local store for NewRecord print records: it merges synced batches, tracks upload status and
 * answers warning-centre and per-goods queries built with xUtils WhereBuilder. Sync runs through
 * saveOrUpdate(list), which drops abnormal and used-up rows, merges each remaining item into its
 * stored row via the long findById, saves all of them in one call and then advances MaxVerConfig's
 * recordVer. Most queries share the filters goods_num != 0, is_delete false and is_show 1 or null.
 * They compare time and exp_time in Unix seconds with strftime('%s','now'), while print_time and
 * completion hold milliseconds. Nearly every method logs failures and returns a neutral value.
 */
package com.bratanex.printer.db

import android.text.TextUtils
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.other.MaxVerConfig
import com.bratanex.printer.task.AppGoodsAndClassify
import com.bratanex.printer.tools.GoodsConversionTool
import org.xutils.DbManager
import org.xutils.common.util.KeyValue
import org.xutils.db.Selector
import org.xutils.db.sqlite.WhereBuilder
import org.xutils.db.table.DbModel
import org.xutils.ex.DbException
import timber.log.Timber
import java.util.Calendar

private const val TAG = "打单记录数据库"

/**
 * 按照状态划分
 * 2:预警
 * 3:报废
 * 4:用完
 */
object RecordEntityDb {

    /**
     * Query type codes passed to findEarlyList, findEarlyCount and findByGoodsIdSelectRecordList;
     * they are not remind values. whereBuilder maps DUE and TODAYDUE to unexpired remind 2, ALLEXP
     * to expired remind 2 rows, RUN_OUT to remind 4 and SCRAP to remind 3. They are declared var,
     * so reassigning one changes which branch the when blocks take.
     */
    var DUE = 2
    var ALLEXP = 4
    var TODAYDUE = 5
    var RUN_OUT = 6
    var SCRAP = 7

    private val dbManager: DbManager = AppApplication.getInstance().manager
    
    /**
     * The whole batch shares one try. An exception partway through leaves the deletes already done
     * in place, but nothing is saved and recordVer stays unchanged.
     */
    fun saveOrUpdate(data: List<NewRecord>) {
        try {
            var maxVer = 0L
            val newDataList = arrayListOf<NewRecord>()
            // Rows flagged abnormal by upAbnormal are dropped before every sync, so the flag only
            // lasts until the next batch arrives.
            val abnormalList = dbManager.selector(NewRecord::class.java)
                .where("abnormal", "=", true)
                .findAll()
            abnormalList?.forEach {
                delete(it.uuid)
            }
            data.forEach {
                // maxVer is taken over all items, including the ones deleted below, so a batch
                // made only of deletions still advances recordVer.
                if (maxVer < it.ver) {
                    maxVer = it.ver
                }
                // Items with remind 1, or with leftNum at most 0, are removed locally rather than
                // saved.
                if (it.remind == 1 || it.leftNum <= 0) {
                    delete(it.uuid)
                } else {
                    // Merges into the stored row if one exists. A stored row with a non-zero
                    // uploadStatus comes back unmodified, but the assignments below still
                    // overwrite its fields.
                    val goodsRoom = findById(it.uuid,
                        it.goodsName,
                        it.goodsCustomName,
                        it.categoryName,
                        it.classesName,
                        null,
                        null,
                        null,
                        null,
                        null,
                        it.completion,
                        it.goodsId,
                        it.goodsNum,
                        it.leftNum,
                        it.time,
                        it.expTime,
                        it.early,
                        it.classId,
                        it.categoryId,
                        it.formatCode,
                        it.isDelete,
                        it.remind,
                        it.removeTime,
                        it.warningVoice,
                        it.expireVoice,
                        it.batchTime, it.serial)
                    goodsRoom.serial = it.serial
                    goodsRoom.parentIf = it.parentIf
                    goodsRoom.goodsId = it.goodsId
                    goodsRoom.goodsCustomName = it.goodsCustomName
                    // The local goodsNum holds the remaining count and goodsTotal holds the synced
                    // goodsNum, overriding what findById set. Example: goodsNum 10 and leftNum 4
                    // save goodsNum 4 and goodsTotal 10.
                    goodsRoom.goodsNum = it.leftNum
                    goodsRoom.goodsTotal = it.goodsNum
                    goodsRoom.warningTime = it.warningTime
                    goodsRoom.unitType = it.unitType
                    goodsRoom.againNum = it.againNum
                    goodsRoom.againTime = it.againTime
                    goodsRoom.materialDetailId = it.materialDetailId
                    goodsRoom.materialDetailName = it.materialDetailName
                    goodsRoom.producer = it.producer
                    goodsRoom.printTemplateCode = it.printTemplateCode
                    goodsRoom.unitName = it.unitName
                    goodsRoom.customUnitName = it.customUnitName
                    goodsRoom.unitRatio = it.unitRatio
                    goodsRoom.printTime = it.printTime
                    goodsRoom.batchNumber = it.batchNumber
                    // shelfLifeString is only refreshed when the goods exists locally; otherwise
                    // the value already on the merged row stays.
                    val goods = AppGoodsDb.findById(it.goodsId.toLong())
                    if (goods != null) {
                        goodsRoom.shelfLifeString = GoodsConversionTool.shelfLifeConversion(goods)
                    }
                    goodsRoom.customizeContent = it.customizeContent
                    goodsRoom.ver = it.ver
                    // isShow copies the visibility of the category whose id matches categoryId;
                    // with no match the row keeps its previous isShow.
                    AppGoodsAndClassify.categoryDataList.forEach { category ->
                        if (category.id == goodsRoom.categoryId) {
                            goodsRoom.isShow = category.isShow
                            Timber.i("${category.name}分类显示设置${it.isShow}")
                        }
                    }
                    Timber.i("打单同步信息:名称${goodsRoom.goodsName},物料完成时间${goodsRoom.completion}")
                    newDataList.add(goodsRoom)
                }
               
            }
            dbManager.saveOrUpdate(newDataList)
            // recordVer only moves forward, so an older batch cannot roll it back, and saveMaxVer
            // runs only when the value changed.
            if (maxVer > MaxVerConfig.maxVerEntity.recordVer) {
                MaxVerConfig.maxVerEntity.recordVer = maxVer
                MaxVerConfig.saveMaxVer()
            }
        } catch (e: Exception) {
            Timber.e("保存打印记录出错$e")
        }
    }

    /**
     * Deletes by the uuid primary key; if no row has that uuid, nothing is removed.
     */
    fun delete(uuid: String) {
        try {
            dbManager.deleteById(NewRecord::class.java, uuid)
        } catch (e: Exception) {
            Timber.e("删除打印记录出错$e")
        }
    }

    /**
     * Clears the whole NewRecord table.
     */
    fun delete() {
        try {
            dbManager.delete(NewRecord::class.java)
        } catch (e: Exception) {
            Timber.e("删除打印记录出错$e")
        }
    }

    /**
     * 保留打印记录
     */
    fun saveOrUpdate(data: NewRecord) {
        try {
            dbManager.saveOrUpdate(data)
        } catch (e: Exception) {
            Timber.e("保持打印记录出错$e")
        }
    }

    /**
     * Returns rows whose goods_custom_name is not the empty string. SQL also drops rows where it
     * is NULL, because NULL != '' is not true. On error it returns an empty list.
     */
    fun findAllHaveCustomName(): List<NewRecord> {
        return try {
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("goods_custom_name", "!=", "")
            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder)
                .findAll()
        } catch (e: Exception) {
            Timber.e("查询打单总记录出错$e")
            arrayListOf()
        }
    }

    /**
     * Returns every record sharing a serial, newest remove_time first (orderBy with desc set to
     * true).
     */
    fun findBySerial(serial:String):MutableList<NewRecord>{
        return try {
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("serial","=",serial)
            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder).orderBy("remove_time",true)
                .findAll()
        } catch (e: Exception) {
            Timber.e("查询打单总记录出错$e")
            arrayListOf()
        }
    }

    /**
     * 根据_id 获取打印记录
     */
    fun findById(uuid: String): NewRecord? {
        return try {
            dbManager.findById(NewRecord::class.java, uuid)
        } catch (e: Exception) {
            Timber.e("查询打单单条记录出错$e")
            null
        }
    }

    /**
     * 查找或新建打印记录并填充字段
     *
     */
    fun findById(
        uuid: String,
        goods_name: String,
        goods_custom_name: String,
        categoryName: String?,
        classesName: String?,
        goodsStr: String?,
        fqTime: String?,
        openedSc: String?,
        line1: String?,
        line2: String?,
        completion: Long,
        goods_id: Int,
        goods_num: Int,
        leftNum: Int,
        time: Int,
        exp_time: Int,
        early: Int,
        class_id: Int,
        category_id: Int,
        format_code: Int,
        isDelete: Boolean,
        remind: Int,
        remove_time: Long,
        warningVoice: Int,
        expireVoice: Int,
        batchTime: Long, serial: String

    ): NewRecord {
        // Returns the stored row for uuid with the arguments merged in, or a fresh NewRecord when
        // none exists. The strings, completion, remind, remove_time, early and batchTime only
        // overwrite when non-empty or positive, while the fields after them are always written. On
        // any exception it returns a blank NewRecord, which saveOrUpdate(list) still fills and
        // saves.
        try {
            // whereBuilder here holds the NewRecord being merged, not a query builder.
            var whereBuilder = dbManager.findById(NewRecord::class.java, uuid)
            val t = NewRecord()
            if (whereBuilder == null) {
                whereBuilder = t
                // A new row with an empty serial gets the current System.currentTimeMillis() as
                // text for its serial.
                if(serial.isEmpty()){
                    t.serial = System.currentTimeMillis().toString()
                }
            } else if (whereBuilder.uploadStatus != 0) {
                return whereBuilder
            }
            if(serial.isNotEmpty()){
                whereBuilder.serial = serial
            }
            if (completion > 0) {
                whereBuilder.completion = completion
            }
            if (!TextUtils.isEmpty(uuid)) {
                whereBuilder.uuid = uuid
            }
            if (remind > 0) {
                whereBuilder.remind = remind
            }
            if (remove_time > 0) {
                whereBuilder.removeTime = remove_time
            }
            if (early > 0) {
                whereBuilder.early = early
            }
            if (!categoryName.isNullOrEmpty() && !TextUtils.isEmpty(categoryName)) {
                whereBuilder.categoryName = categoryName
            }
            if (!classesName.isNullOrEmpty() && !TextUtils.isEmpty(classesName)) {
                whereBuilder.classesName = classesName
            }
            if (!goodsStr.isNullOrEmpty() && !TextUtils.isEmpty(goodsStr)) {
                whereBuilder.goodsStr = goodsStr
            }
            if (!fqTime.isNullOrEmpty() && !TextUtils.isEmpty(fqTime)) {
                whereBuilder.fqTime = fqTime
            }
            if (!openedSc.isNullOrEmpty() && !TextUtils.isEmpty(openedSc)) {
                whereBuilder.openedSc = openedSc
            }
            if (!line1.isNullOrEmpty() && !TextUtils.isEmpty(line1)) {
                whereBuilder.line1 = line1
            }
            if (!line2.isNullOrEmpty() && !TextUtils.isEmpty(line2)) {
                whereBuilder.line2 = line2
            }
            if (batchTime > 0) {
                whereBuilder.batchTime = batchTime
            }
            // These are assigned unconditionally, so a zero or empty argument replaces the stored
            // value.
            whereBuilder.expTime = exp_time
            whereBuilder.time = time
            whereBuilder.goodsName = goods_name
            whereBuilder.goodsCustomName = goods_custom_name
            whereBuilder.goodsId = goods_id
            whereBuilder.goodsNum = goods_num
            whereBuilder.classId = class_id
            whereBuilder.categoryId = category_id
            whereBuilder.formatCode = format_code
            whereBuilder.leftNum = leftNum
            whereBuilder.isDelete = isDelete
            whereBuilder.expireVoice = expireVoice
            whereBuilder.warningVoice = warningVoice
            return whereBuilder
        } catch (e: Exception) {
            Timber.e("查询打单单条记录出错$e")
            return NewRecord()
        }
    }

    /**
     * 通过物料id
     */
    fun findRecordByGoodsIdAndStatusId(goods_id: Int, statusId: Long): List<NewRecord>? {
        // Lists unexpired in-warning rows (remind 2, exp_time after now) of one goods and material
        // detail that are visible and not deleted, newest time first. Returns null on error.
        return try {
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("goods_num", "!=", 0)
            // expr appends its text verbatim with no connector, which is why each expr string
            // carries its own leading and.
            whereBuilder.and("is_delete", "=", false)
                .expr("and exp_time > strftime('%s','now')")
                .and("remind", "=", 2)
                .and("goods_id", "=", goods_id)
                .and("material_detail_id", "=", statusId)
            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder).expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )")
                .orderBy("time", true).findAll()
        } catch (e: Exception) {
            Timber.e("通过物料id以及状态id来获取批次异常$e")
            null
        }
    }


    /**
     * Lists records created between startTime and endTime, newest first. Both bounds are in
     * milliseconds and are divided by 1000 to match the seconds in time. A type of 2, 3 or 4 adds
     * remind = type, and any other type applies no remind filter. search has its spaces removed
     * and is matched as a substring of goods_name, so "a b" becomes %ab%.
     */
    fun findRecordList(startTime:Long,endTime:Long,type:Int,search: String): List<NewRecord>? {
        return try {
            val whereBuilder = WhereBuilder.b()
                  whereBuilder.and("goods_num", "!=", 0)
                whereBuilder.and("is_delete", "=", false)
                if(!TextUtils.isEmpty(search)){
                    whereBuilder.and("goods_name", "like", "%${search.replace(" ", "")}%")
                }
                whereBuilder.and("time",">=",startTime/1000)
                whereBuilder.and("time","<=",endTime/1000)
                when(type){
                    2 ->{
                        whereBuilder.and("remind", "=", type)
                    }
                    3 ->{
                        whereBuilder.and("remind", "=", type)
                    }
                    4 ->{
                        whereBuilder.and("remind", "=", type)
                    }
                }

            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder).orderBy("time", true).findAll()
        } catch (e: Exception) {
            Timber.e("通过物料搜索框获取批次异常$e")
            null
        }
    }



    /**
     * Unpaged form: Integer.MAX_VALUE with offset 0 returns every matching row.
     */
    fun findEarlyList(type: Int, search: String): List<NewRecord>? {
        return findEarlyList(type, search, Integer.MAX_VALUE, 0)
    }

    /**
     * Type 0 uses its own filter: remind 2, or remind above 2 with remove_time after a fixed
     * cutoff in seconds. Other types use whereBuilder(type). search narrows by goods_name only
     * when type is not negative. Rows come newest print_time first. For DUE the page is then
     * filtered in memory by getDueRecordList, so a DUE page can hold fewer than limit rows.
     */
    fun findEarlyList(type: Int, search: String, limit: Int, offset: Int): List<NewRecord>? {
        return try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -2)
            val whereBuilder = if (type != 0) {
                whereBuilder(type)
            } else WhereBuilder.b().and("goods_num", "!=", 0)
                .expr(" and (\"remind\"  =  2 OR (\"remind\" > 2 AND \"remove_time\" > 1668944862) )")
                .and("is_delete", "=", false).expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )")
            if (search.isNotEmpty()) {
                if (type >= 0) {
                    whereBuilder?.and("goods_name", "like", "%${search.replace(" ", "")}%")
                }
            }
            val result =
                dbManager.selector(NewRecord::class.java).where(whereBuilder).orderBy("print_time", true).limit(limit)
                    .offset(offset).findAll() ?: emptyList()
            when (type) {
                DUE -> {
                    getDueRecordList(result)
                }
                else -> {
                    result
                }
            }
        } catch (e: Exception) {
            Timber.e("预警中心搜索出错$e")
            null
        }
    }

    /**
     * Builds the shared warning-centre filter for a type code. TODAYDUE and DUE both select
     * unexpired remind 2 rows. ALLEXP selects expired remind 2 rows whose exp_time plus a fixed
     * offset is still ahead of now. RUN_OUT and SCRAP select remind 4 or 3 rows removed within the
     * last two days. An unknown type adds no status condition. The result is wrapped with
     * goods_num != 0, not deleted and visible.
     */
    private fun whereBuilder(type: Int): WhereBuilder {
        val calendar: Calendar = Calendar.getInstance()
        // calendar is now minus two days, and calendar.time.time / 1000 gives that moment in
        // seconds to compare with remove_time.
        calendar.add(Calendar.DATE, -2)
        val whereBuilder = WhereBuilder.b()
        when (type) {
            TODAYDUE -> whereBuilder.let {
                it.expr("exp_time > strftime('%s','now')")
                    .and("remind", "=", 2)
            }
            DUE -> whereBuilder.let {
                it.expr("exp_time > strftime('%s','now')")
                    .and("remind", "=", 2)
            }
            ALLEXP -> whereBuilder.let {
                it.expr("strftime('%s','now') >= exp_time")
                    .and("remind", "=", 2)
                    .expr("and exp_time + 15552000 > CAST(strftime('%s','now') AS INTEGER)")
            }
            RUN_OUT -> whereBuilder.and("remind", "=", 4)
                .and("remove_time", ">", calendar.time.time / 1000)
            SCRAP -> whereBuilder.and("remind", "=", 3)
                .and("remove_time", ">", calendar.time.time / 1000)
        }
        // With conflictShow 0, rows marked abnormal by upAbnormal are hidden; any other value
        // shows them as well.
        if (AppConfig.conflictShow == 0) {
            whereBuilder.and("abnormal", "!=", true)
        }
        // and(whereBuilder) puts the type conditions inside their own parenthesised group, keeping
        // them apart from the outer filters.
        return WhereBuilder.b().and("goods_num", "!=", 0).and(whereBuilder)
            .and("is_delete", "=", false).expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )")
    }

    /**
     * 获取即将到期显示列表
     */
    private fun getDueRecordList(result: List<NewRecord>?): List<NewRecord> {
        // Keeps only records whose warning time has been reached. Example: a record with
        // warningTimeList [600, 300] (seconds), expTime 1500 and current 1000. 1000+600 exceeds
        // 1500 but 1000+300 does not, so warningCount becomes 1 and the record is kept. A null
        // result gives an empty list.
        val warningList = arrayListOf<NewRecord>()
        val current = System.currentTimeMillis() / 1000
        result?.forEach { item ->
            if (TextUtils.isEmpty(item.warningTime)) {
                // A record with no warningTime is due once now plus its early window (minutes)
                // passes expTime; records that do have one take the per-offset branch below.
                if (current + item.early * 60 > item.expTime) {
                    warningList.add(item)
                }
            } else {
                // list counts how many warning offsets have already been reached, and that count
                // becomes the record's warningCount.
                var list = 0
                item.warningTimeList.forEach {
                    if (current + it > item.expTime) list++
                }
                if (list > 0) {
                    item.warningCount = list
                    warningList.add(item)
                }
            }
        }
        return warningList
    }

    /**
     * 预警中心次数查询
     */
    fun findEarlyCount(type: Int): Int {
        // For DUE the returned number is the sum of warningCount over the records kept by
        // getDueRecordList, so one record can count more than once; records kept through the early
        // branch add whatever warningCount they already hold. Other non-zero types count the rows
        // matching whereBuilder(type). Type 0 counts every row with goods_num != 0, with no
        // deleted or visibility filter. Errors give 0.
        return try {
            val whereBuilder = if (type != 0) {
                whereBuilder(type)
            } else WhereBuilder.b().and("goods_num", "!=", 0)
            if (type == DUE) {
                // A null query result short-circuits to 0 through the elvis return.
                val result =
                    dbManager.selector(NewRecord::class.java).where(whereBuilder)
                        .and("is_delete", "=", false)
                        .expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )").findAll()
                        ?: return 0
                val dueList = getDueRecordList(result)
                if (dueList != null) {
                    var dueNum = 0
                    dueList.forEach {
                        dueNum += it.warningCount
                    }
                    return dueNum
                }
            }
            dbManager.selector(NewRecord::class.java).where(whereBuilder)?.count()?.toInt() ?: 0
        } catch (e: Exception) {
            Timber.e("查询预警次数出错$e")
            0
        }
    }

    /**
     * This method and findEarlyList() below let DbException reach the caller instead of catching
     * it. Both use findEarlySelector, so the count and the list always apply the same filter.
     */
    @Throws(DbException::class)
    fun findEarlyCount(): Int {
        return findEarlySelector()?.count()?.toInt() ?: 0
    }

    @Throws(DbException::class)
    fun findEarlyList(): List<NewRecord>? {
        return findEarlySelector()?.findAll()
    }

    /***
     * 预警项数查询
     */
    @Throws(DbException::class)
    private fun findEarlySelector(): Selector<NewRecord>? {
        // Selects expired remind 2 rows still inside the fixed offset window that have a positive
        // exp_time and an expire_voice other than 0. The abnormal and visibility rules match
        // whereBuilder.
        val whereBuilder = WhereBuilder.b()
        whereBuilder.let {
            it.expr("strftime('%s','now') >= exp_time")
                .and("remind", "=", 2)
                .expr("and exp_time + 15552000 > CAST(strftime('%s','now') AS INTEGER)")
                .and("exp_time", ">", 0)
                .and("expire_voice", "!=", 0)
        }
        if (AppConfig.conflictShow == 0) {
            whereBuilder.and("abnormal", "!=", true)
        }
        val builder = WhereBuilder.b().and("goods_num", "!=", 0).and(whereBuilder)
            .and("is_delete", "=", false).expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )")
        return dbManager.selector(NewRecord::class.java).where(builder)
    }

    /**
     * 删除两天前的数据
     */
    fun deleteRecordByRemoveStatus() {
        try {
            val builder = WhereBuilder.b()
            val b = WhereBuilder.b().or("remind", "=", 3).or("remind", "=", 4)
            // Deletes removed rows (remind 3 or 4) once 172800 seconds, two days, have passed
            // since remove_time. Rows with remove_time 0 are excluded, so rows without a removal
            // time stay.
            builder.and(b).and("remove_time", ">", 0)
                .expr("and strftime('%s','now')-remove_time >= 172800")
            dbManager.delete(NewRecord::class.java, builder)
        } catch (e: Exception) {
            Timber.e("2天前的数据删除失败$e")
        }
    }

    /*上传数据相关*/
    fun uploadFailure(list: List<UploadRecordEntity>) {
        // Marks every listed record with uploadStatus 1, matching associationIdentifier against
        // uuid.
        uploadStatus(list, 1)
    }

    /**
     * When the requested status is 0, a stored status of 3 is written as 2 instead. For any other
     * requested status no lookup happens and the status is written as given.
     */
    private fun uploadStatus(list: List<UploadRecordEntity>, uploadStatus: Int) {
        list.forEach {
            val newRecord = if (uploadStatus == 0) findById(it.associationIdentifier) else null
            val newUploadStatus = if (newRecord != null && newRecord.uploadStatus == 3) {
                2
            } else uploadStatus
            updateUploadStatus(it.associationIdentifier, newUploadStatus)
        }
    }

    /**
     * Updates only the upload_status column of rows with this uuid; all other fields stay as
     * stored.
     */
    private fun updateUploadStatus(uuid: String, uploadStatus: Int) {
        try {
            val whereBuilder = WhereBuilder.b().and("uuid", "=", uuid)
            val keyValue = KeyValue("upload_status", uploadStatus)
            dbManager.update(NewRecord::class.java, whereBuilder, keyValue)
        } catch (e: Exception) {
            Timber.e("更新上传状态失败$e")
        }

    }

    /**
     * Status 1 moves to 3, and any other status except 2 and 3 moves to 2. Records already at 2 or
     * 3, or missing locally, are left alone. Example: a record at 0 becomes 2, and one at 1
     * becomes 3.
     */
    fun removeFail(list: List<UploadRecordEntity>) {
        list.forEach {
            val newRecord = findById(it.associationIdentifier)
            if (newRecord != null && newRecord.uploadStatus != 2 &&
                newRecord.uploadStatus != 3) {
                if (newRecord.uploadStatus == 1) {
                    updateUploadStatus(it.associationIdentifier, 3)
                } else {
                    updateUploadStatus(it.associationIdentifier, 2)
                }
            }
        }
    }

    /**
     * 查找当天同一物料的最大批次号
     */
    fun findTodayBatchNumberByGoodsId(id: Long): Int {
        // Applies the same rule as RecordDb.findTodayBatchNumberByGoodsId to the NewRecord table.
        // orderBy with desc true plus findFirst picks the highest batch_number, and both no match
        // and errors give 0.
        return kotlin.runCatching {
            val b1 = WhereBuilder.b().apply {
                or("print_time", "=", 0)
                or("print_time", "is", null)
            }
            val b2 = WhereBuilder.b().apply {
                and(b1)
                // 物品创建打印时间
                expr("and (time >= strftime('%s','now','localtime','start of day','utc') and time < strftime('%s','now','localtime','start of day','+1 days','utc'))")
            }
            val b3 = WhereBuilder.b().apply {
                and(b2)
                // 重新打印时间
                expr("or (print_time >= strftime('%s','now','localtime','start of day','utc')*1000 and print_time < strftime('%s','now','localtime','start of day','+1 days','utc')*1000)")
            }
            // Combined, this yields goods_id = id AND (((print_time = 0 OR print_time is null) AND
            // created today) OR reprinted today). The nested and() calls supply the parentheses
            // that keep the or from escaping the goods_id test.
            val builder = WhereBuilder.b().and("goods_id", "=", id)
                .and(b3)
            dbManager.selector(NewRecord::class.java).where(builder).orderBy("batch_number", true)
                .findFirst()
        }.onFailure {
            Timber.e(it, "查找当天批次异常")
        }.getOrNull()?.batchNumber ?: 0
    }

    /**
     * 物料过期打单
     */
    fun findExpiredRecordByGoodsId(id: Long, materialDetailId: Long?): List<NewRecord> {
        // Returns expired in-warning rows of the goods, newest batch first. A non-null
        // materialDetailId narrows the result to that one detail. Errors give an empty list.
        return kotlin.runCatching {
            val builder = WhereBuilder.b().apply {
                and("goods_id", "=", id)
                and("goods_num", "!=", 0)
                expr("and strftime('%s','now') >= exp_time")
                and("remind", "=", 2)
                and("is_delete", "=", 0)
            }
            materialDetailId?.let { builder.and("material_detail_id", "=", it) }
            dbManager.selector(NewRecord::class.java)
                .where(builder).orderBy("batch_number", true).findAll()
        }.onFailure {
            Timber.e(it, "查找当天批次异常")
        }.getOrNull() ?: listOf()
    }

    /**
     * 有效的物料打单
     */
    fun findUnexpiredRecordByGoodsId(id: Long, materialDetailId: Long?): List<NewRecord> {
        // The unexpired counterpart of findExpiredRecordByGoodsId, requiring exp_time strictly
        // after now.
        return kotlin.runCatching {
            val builder = WhereBuilder.b().apply {
                and("goods_id", "=", id)
                and("goods_num", "!=", 0)
                expr("and exp_time > strftime('%s','now')")
                and("remind", "=", "2")
                and("is_delete", "=", false)
            }
            materialDetailId?.let { builder.and("material_detail_id", "=", it) }
            dbManager.selector(NewRecord::class.java).where(builder).orderBy("batch_number", true)
                .findAll()
        }.onFailure {
            Timber.e(it, "查找当天批次异常")
        }.getOrNull() ?: listOf()
    }

    /**
     * Returns the first undeleted in-warning row with stock for the uuid, or null on no match or
     * error.
     */
    fun findRecordByUUID(uuid: String) = kotlin.runCatching {
        dbManager.selector(NewRecord::class.java)
            .where("uuid", "=", uuid)
            .and("remind", "=", 2)
            .and("goods_num", ">", 0)
            .and("is_delete", "=", 0)
            .findFirst()
    }.onFailure {
        Timber.e(it,"查询物料打单记录异常")
    }.getOrNull()

    /** 异常状态更新 */
    fun upAbnormal(uuid: String, parentUuid: String?) {
        // Only an existing record is flagged. It gets parentUuid and abnormal true, which hides it
        // from warning queries when conflictShow is 0 and gets it deleted at the next batch
        // saveOrUpdate.
        try {
            findById(uuid)?.let {
                val builder = WhereBuilder.b().and("uuid", "=", uuid)
                val keyValue = KeyValue("parent_uuid", parentUuid)
                val keyValueAbnormal = KeyValue("abnormal", true)
                dbManager.update(NewRecord::class.java, builder, keyValue, keyValueAbnormal)
            }
        } catch (e: Exception) {
            Timber.i("异常状态更新失败$e")
        }
    }

    /**
     * 通过物料id以及状态id来获取批次异常
     */
    fun findRecordByGoodsIdAndStatusId2(goods_id: Int, subList: List<Long>): List<DbModel>? {
        // Sums goods_num per material detail among unexpired remind 2 rows of the goods. It
        // returns one DbModel per detail with columns name and num, ascending by
        // material_detail_id. The ids are joined into an IN list, so [5, 7] gives "5,7". An empty
        // list makes substring throw, and the call returns null.
        return try {
            val sb = StringBuilder()
            subList.forEach {
                sb.append(it)
                sb.append(",")
            }
            val sub = sb.substring(0, sb.length - 1)
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("goods_num", "!=", 0)
                .expr("and exp_time > strftime('%s','now')")
                .and("remind", "=", 2)
                .and("goods_id", "=", goods_id)
                .expr(" and material_detail_id in ($sub)")
            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder).orderBy("material_detail_id", false)
                .groupBy("material_detail_id")
                .select("material_detail_name as name,sum(goods_num) as num")
                .findAll()
        } catch (e: Exception) {
            Timber.e("通过物料id以及状态id来获取批次异常$e")
            null
        }
    }

    /**
     * 通过物料id以及状态id来获取批次数量
     */
    fun findRecordByGoodsIdAndStatusIdNum(goods_id: Long, id: Long): DbModel? {
        // Without groupBy the aggregate yields a single row: the summed goods_total of this goods
        // and detail printed since local midnight, with print_time in milliseconds.
        return try {
            Timber.i("查询今日打单量物料id${goods_id},状态id:$id")
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("goods_num", "!=", 0)
                .expr("and print_time >= strftime('%s','now','localtime','start of day','utc')*1000 ")
                .and("goods_id", "=", goods_id)
                .and("material_detail_id", "=", id)
            return dbManager.selector(NewRecord::class.java)
                .where(whereBuilder)
                .select("material_detail_name as name,sum(goods_total) as num")
                .findFirst()
        } catch (e: Exception) {
            Timber.e("通过物料id以及状态id来获取批次数量异常$e")
            null
        }
    }

    /**
     * 通过物料id以及状态id来获取打印个数
     * return 打印个个数
     */
    fun findGoodsPrintNum(goods_id: Long, id: Long?): Int {
        // Counts unexpired remind 2 rows of the goods, limited to one material detail when id is
        // non-null. It counts loaded rows rather than summing quantities.
        return try {
            val whereBuilder = WhereBuilder.b()
            whereBuilder.and("goods_num", "!=", 0)
                .expr("and exp_time > strftime('%s','now')")
                .and("remind", "=", 2)
                .and("goods_id", "=", goods_id)
            if (id != null) {
                whereBuilder.and("material_detail_id", "=", id)
            }
            Timber.tag("打单记录数据库").v("查询语句:${whereBuilder}")
            val findAll = dbManager.selector(NewRecord::class.java)
                .where(whereBuilder).findAll()
            if (findAll == null) {
                Timber.tag("打单记录数据库").v("没查到")
            }
            if (findAll != null) {
                Timber.tag("打单记录数据库").v("查到了,条数:${findAll.size}")
            }
            findAll.size
        } catch (e: Exception) {
            Timber.tag("打单记录数据库").e("通过物料id以及状态id来获取批次数量异常$e")
            0
        }
    }

    /**
     * 完成日期在创建日期和过期日期之间的数据查询
     * */
    fun findFinishList(): List<NewRecord>? {
        // Finds live, unexpired remind 2 rows whose completion, converted from milliseconds to
        // seconds, lies after the creation time and before now. Example: time 1000 and completion
        // 1500000 give 1500, and the row is kept if now is past 1500 and exp_time is still ahead.
        try{
            val whereBuilder = WhereBuilder.b()
            val itemA = whereBuilder//完成日期在创建日期和过期日期之间
                .expr("(completion / 1000) > time")
                .expr("and exp_time > strftime('%s','now')")
                .expr("and (completion / 1000) < CAST(strftime('%s','now') AS INTEGER)")
                .and("remind", "=", 2)
                .and("exp_time", ">", 0)

            val builder = WhereBuilder.b().and("goods_num", "!=", 0).and(itemA)
                .and("is_delete", "=", false).expr(" AND (\"is_show\" = 1 or \"is_show\" isnull )")
            return dbManager.selector(NewRecord::class.java).where(builder)
                .findAll()
        }catch (e:Exception){
            Timber.e("完成打印物料查询出错")
        }
        return null
    }

    /**
     * Bulk-sets is_show for every record of a class id; the category variant below does the same
     * by category_id. Records saved later through saveOrUpdate(list) take isShow from the category
     * list instead.
     */
    fun updateIsShowByClassId(id: Int, isShow: Boolean) {
        try {
            val whereBuilder = WhereBuilder.b().and("class_id", "=", id)
            val keyValue = KeyValue("is_show", isShow)
            dbManager.update(NewRecord::class.java, whereBuilder, keyValue)
        } catch (e: Exception) {
            Timber.e("根据一级分类保存物料显示设置出错$e")
        }
    }

    fun updateIsShowByCategoryId(id: Int, isShow: Boolean) {
        try {
            val whereBuilder = WhereBuilder.b().and("category_id", "=", id)
            val keyValue = KeyValue("is_show", isShow)
            dbManager.update(NewRecord::class.java, whereBuilder, keyValue)
        } catch (e: Exception) {
            Timber.e("根据二级分类保存物料显示设置出错$e")
        }
    }

    /**
     * TODAYDUE selects unexpired remind 2 rows of the goods, and ALLEXP selects expired remind 2
     * rows still within the window. Any other type adds no base condition, leaving only the
     * optional state filter. A non-zero state matches either its material_detail_id or the given
     * name. Rows come newest print_time first.
     */
    fun findByGoodsIdSelectRecordList(goodsId:Long,type:Int, state: Long?,stateName:String?):List<NewRecord>?{
        return try {
            val whereBuilder = WhereBuilder.b()
            if (type == TODAYDUE) {
                whereBuilder.and("goods_num", "!=", 0).expr(" and exp_time > strftime('%s','now')")
                    .and("remind", "=", 2)
                    .and("is_delete", "=", false)
                    .and("goods_id","=",goodsId)
            } else if (type == ALLEXP) {
                whereBuilder.and("goods_num", "!=", 0)
                    .expr(" and strftime('%s','now') >= exp_time")
                    .and("remind", "=", 2)
                    .expr("and exp_time + 15552000 > CAST(strftime('%s','now') AS INTEGER)")
                    .and("is_delete", "=", false)
                    .and("goods_id","=",goodsId)
            }

            if(state!=null && state !=0L){
                // 单引号转义，避免名称中的引号破坏语句
                whereBuilder.expr(" and (\"material_detail_id\" = $state or \"material_detail_name\" = '${stateName?.replace("'", "''")}')")
            }

            dbManager.selector(NewRecord::class.java)
                .where(whereBuilder)
                .orderBy("print_time", false)
                .findAll()
        } catch (e: Exception) {
            Timber.e("根据物料id查询已过期，未过期数据出错　$e")
            null
        }

    }

    /**
     * Counts the TODAYDUE rows for the goods and state; findExpNum below does the same for ALLEXP.
     * Both return 0 on a null result or an error.
     */
    fun findDueNum(goodsId:Long,state:Long?):Int{
        try {
            val result = findByGoodsIdSelectRecordList(goodsId,TODAYDUE,state,null)
            if(result!=null){
                return result.size
            }
        } catch (e: Exception) {
            Timber.e("根据物料id查询未过期份数出错　$e")
        }
        return 0
    }

    fun findExpNum(goodsId:Long,state:Long?):Int{
        try {
            val result = findByGoodsIdSelectRecordList(goodsId,ALLEXP,state,null)
            if(result!=null){
                return result.size
            }
        } catch (e: Exception) {
            Timber.e("根据物料id查询已过期份数出错　$e")
        }
        return 0
    }

    /**
     * ids must be a comma-separated id list, which is placed verbatim into IN. The result holds
     * one goodsId per matching record, so a goods with two unexpired records appears twice. No
     * match returns null rather than an empty list.
     */
    fun findByIds(ids:String):ArrayList<Int>?{
        return try {
            val idList = arrayListOf<Int>()
            val whereBuilder = WhereBuilder.b()
                .and("goods_num", "!=", 0).expr(" and exp_time > strftime('%s','now')")
                .and("remind", "=", 2)
                .and("is_delete", "=", false)
                .expr(" and goods_id in ($ids)")

            val result = dbManager.selector(NewRecord::class.java)
                .where(whereBuilder)
                .findAll()
            result?.forEach {
                idList.add(it.goodsId)
            }
            if(idList.isNotEmpty()){
                idList
            }else{
                null
            }
        } catch (e: Exception) {
            Timber.e("根据物料id查询未过期出错　$e")
            null
        }
    }

}
