/*
 * Keeps the dispose records of one goods item: it loads them from RecordEntityDb, tracks the
 * user's selection, unit and quantity choices, and turns the selection into scrap or used-up
 * operations that are saved locally and sent to the server. getList fills _entityList and
 * remembers its query arguments. settingUnit, settingQuantity, selectAll and selectDispose change
 * those same entities in place and mostly repost the list. runOut checks the selection before
 * uploadSelect applies it. uploadSelect then reuses the remembered query to reload the list and
 * the counts after its network calls.
 */
package com.bratanex.printer.ui.dispose

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.goods.ListDetailEntity
import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.entity.http.VerifyRecord
import com.bratanex.printer.entity.ui.DisposeRecordEntity
import com.bratanex.printer.http.CommonApiRequestHttp
import com.bratanex.printer.task.EarlyPlayerPool
import com.bratanex.printer.utils.ToastUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DisposeGoodsViewModel() : ViewModel() {
    /**
     * Every post passes the same _entityList instance, so observers get the same list object each
     * time, with its entities changed in place.
     */
    private val _list = MutableLiveData<List<DisposeRecordEntity>>()
    private val _entityList = mutableListOf<DisposeRecordEntity>()
    val list: MutableLiveData<List<DisposeRecordEntity>> = _list
    /**
     * getState appends to this list and nothing here clears it, so calling getState twice adds the
     * same details again.
     */
    val stateList = mutableListOf<ListDetailEntity>()
    val selectEntityList = mutableListOf<DisposeRecordEntity>()
    private var expNum = MutableLiveData(0)
    private var dueNum = MutableLiveData(0)
    /**
     * The public names start with an underscore and the private backing fields do not; getNum
     * posts the counts through these public fields.
     */
    val _expNum: MutableLiveData<Int> = expNum
    val _dueNum: MutableLiveData<Int> = dueNum
    /**
     * These four fields hold the arguments of the last getList call that returned records;
     * uploadSelect reuses them to refresh.
     */
    private var goodsId: Long? = null
    private var type: Int? = null
    private var statusUnits: Long? = null
    private var stateName: String? = null
    /**
     * Set to true when uploadSelect starts and set back to false only after the refresh step runs.
     */
    var isUploading = false



    fun getState(goods: AppGoods) {
        viewModelScope.launch {
            goods.listDetail.forEach {
                // An empty stateName is overwritten with the default_state string on the AppGoods
                // detail itself. Both branches add the detail, so every detail ends up in
                // stateList.
                if (it.stateName.isEmpty()) {
                    it.stateName = AppApplication.application.getString(R.string.default_state)
                    stateList.add(it)
                } else {
                    stateList.add(it)
                }
            }
        }
    }

    /**
     * 获取列表数据
     */
    fun getList(goodsId: Long, type: Int, state: Long?, name: String?) {
        viewModelScope.launch {
            val records =
                RecordEntityDb.findByGoodsIdSelectRecordList(goodsId, type, state, name)
            // When the query returns null, the shown list and the remembered query stay as they
            // were. Otherwise the list is rebuilt from scratch, and each row gets its quantity set
            // through setRecordQuantity.
            records?.let { it ->
                _entityList.clear()
                it.forEach {
                    val disposeRecordEntity = DisposeRecordEntity(it)
                    disposeRecordEntity.setRecordQuantity()
                    _entityList.add(disposeRecordEntity)
                }
                _list.postValue(_entityList)
                // The query arguments are stored only after a non-null result, so a later refresh
                // repeats the last query that returned data.
                this@DisposeGoodsViewModel.goodsId = goodsId
                this@DisposeGoodsViewModel.type = type
                statusUnits = state
                this@DisposeGoodsViewModel.stateName = name
            }
        }
    }

    /**
     * 进期，逾期数据
     */
    fun getNum(goodsId: Long, state: Long?) {
        viewModelScope.launch {
            // The two counts come from separate queries with the same goods id and state filter.
            _expNum.postValue(RecordEntityDb.findExpNum(goodsId, state))
            _dueNum.postValue(RecordEntityDb.findDueNum(goodsId, state))
        }
    }

    /**
     * 设置选择数据的单位倍数
     */
    fun settingUnit(entity: DisposeRecordEntity) {
        viewModelScope.launch {
            _entityList.forEach {
                // Rows are matched by record uuid. The incoming record replaces the stored one,
                // and the quantity is recomputed for the new unit type.
                if (it.record.uuid == entity.record.uuid) {
                    it.unitType = entity.unitType
                    it.record = entity.record
                    it.setRecordQuantity()
                }
            }
            _list.postValue(_entityList)
        }
    }

    /**
     * 设置选择数据的数量
     */
    fun settingQuantity(entity: DisposeRecordEntity) {
        viewModelScope.launch {
            // Only the stored quantity is updated here; the list is not reposted, so observers are
            // not notified.
            _entityList.forEach {
                if (it.record.uuid == entity.record.uuid) {
                    it.quantity = entity.quantity
                }
            }
        }
    }

    /**
     * 全选
     */
    fun selectAll() {
        viewModelScope.launch {
            // Clearing first keeps each row from being added a second time when every row is
            // already selected.
            selectEntityList.clear()
            _entityList.forEach {
                // Each row's flag is set to selected. The selection list is then rebuilt from
                // the rows that end up selected.
                it.isSelect = true
                if (it.isSelect) {
                    selectEntityList.add(it)
                }
            }
            _list.postValue(_entityList)
        }
    }

    /**
     * 选择/取消
     */
    fun selectDispose(entity: DisposeRecordEntity) {
        viewModelScope.launch {
            _entityList.forEach {
                if (it.record.uuid == entity.record.uuid) {
                    // The entity passed in, not the matching list row, is what gets added to or
                    // removed from selectEntityList.
                    it.isSelect = entity.isSelect
                    if (!it.isSelect) {
                        selectEntityList.remove(entity)
                    } else {
                        selectEntityList.add(entity)
                    }
                }
            }
            _list.postValue(_entityList)
        }
    }

    /**
     * 检测选中数据录入数量是否正常
     */
    fun runOut(): Int {
        // Quantities entered with unitType 0 are multiplied by unitRatio before they are
        // checked. For example, 2 with a ratio of 12 is checked as 24; uploadSelect applies the
        // same conversion to the entity.
        selectEntityList.forEach {
            val quantity = if (it.unitType == 0) it.quantity * it.record.unitRatio else it.quantity
            // A selected row fails when its stock is zero or less, when the converted quantity is
            // zero, or when it exceeds the stock. For example, stock 10 with 12 entered fails. The
            // row's index in _entityList is returned, or -1 when every selected row passes.
            if (it.record.goodsNum <= 0 || quantity == 0 || quantity > it.record.goodsNum) {
                _entityList.forEachIndexed { index, disposeRecordEntity ->
                    if (it.record.uuid == disposeRecordEntity.record.uuid) {
                        Timber.i("第" + index + "条数据数据错误,输入数量" + it.quantity)
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * 上传选中数据
     */
    fun uploadSelect(state: Int, context: Context) {
        viewModelScope.launch {
            isUploading = true
            // State 3 is logged as scrap and any other state as used up. Later branches test state
            // >= 3 and state == 2.
            if (state == 3) {
                Timber.i("用户操作报废，" + selectEntityList.size + "份物料被操作")
            } else {
                Timber.i("用户操作用完，" + selectEntityList.size + "份物料被操作")
            }
            //构建list对象
            //待上传数据
            val uploadList: MutableList<UploadRecordEntity> = ArrayList()
            val delList: MutableList<UploadRecordEntity> = ArrayList()
            //遍历要删除的数据
            selectEntityList.forEach {
                if (it.unitType == 0) {
                    it.quantity *= it.record.unitRatio
                }
                // If the amount fits within the stock, the record is split. For example, stock 10
                // and quantity 4 leave the original with goodsNum 6 and goodsTotal 10, if
                // goodsTotal was 0. A copy with a new uuid, goodsNum 4, removeTime in epoch
                // seconds and remind set to state is saved and queued for upload with mode 1.
                if (it.quantity <= it.record.goodsNum) {
                    //生成副本,将被删除的数据设置修改数据
                    val copyRecord = it.record.copyYourself()
                    // goodsTotal keeps the stock amount from before the first deduction, and later
                    // deductions leave it unchanged.
                    if (it.record.goodsTotal == 0) {
                        it.record.goodsTotal = it.record.goodsNum
                    }
                    it.record.goodsNum = it.record.goodsNum - it.quantity
                    // A record brought down to zero is flagged as deleted. For states 3 and above,
                    // its scheduled task is removed from EarlyPlayerPool.
                    if (it.record.goodsNum == 0) {
                        it.record.isDelete = true
                        if (state >= 3) {
                            EarlyPlayerPool.removeTask(it.record.uuid)
                        }
                    }
                    RecordEntityDb.saveOrUpdate(it.record)

                    copyRecord.uuid = UUID.randomUUID().toString()
                    //要销毁的数量
                    copyRecord.goodsNum = it.quantity
                    //销毁时间
                    copyRecord.removeTime = System.currentTimeMillis() / 1000
                    //销毁方式
                    copyRecord.remind = state
                    if (state >= 3 && it.record.goodsNum == 0) {
                        EarlyPlayerPool.removeTask(it.record.uuid)
                    }
                    //关联标识
                    copyRecord.parentIf = false
                    //保存数据
                    RecordEntityDb.saveOrUpdate(copyRecord)
                    //上传
                    uploadList.add(UploadRecordEntity.recordToUploadRecord(copyRecord, 1))
                } else {
                    // The amount exceeds the stock. Only records whose remind is 2 are handled
                    // here; any other record is left unchanged and is not sent.
                    val record = it.record
                    if (record.remind == 2) {
                        if (state != 2) {
                            record.remind = state
                            RecordEntityDb.saveOrUpdate(record)
                        }
                        if (state >= 3) {
                            record.removeTime = System.currentTimeMillis() / 1000
                            RecordEntityDb.saveOrUpdate(record)
                            EarlyPlayerPool.removeTask(record.uuid)
                        }
                        val uploadRecord = UploadRecordEntity.recordToUploadRecord(record, 1)
                        val parentIf = !record.parentIf
                        // The record is sent as an upload when the state is 2 and remind is still
                        // 2, when it is not a parent, when goodsTotal is positive, or when leftNum
                        // is positive and differs from goodsNum. Otherwise it is sent as a remove
                        // request with mode 2.
                        if ((state == 2 && record.remind == 2) || parentIf || record.goodsTotal > 0 || (record.leftNum > 0 && record.leftNum != record.goodsNum)) {
                            // An upload whose remind changed and that is still marked as a parent
                            // is unmarked and given a fresh associationIdentifier.
                            if (record.remind != 2 && uploadRecord.parent_if) {
                                uploadRecord.parent_if = false
                                val randomUUID = UUID.randomUUID().toString()
                                uploadRecord.associationIdentifier = randomUUID
                            }
                            uploadList.add(uploadRecord)
                        } else {
                            delList.add(UploadRecordEntity.recordToUploadRecord(record, 2))
                        }
                    }
                }
            }

            // The network work runs in a separate coroutine on Dispatchers.IO. Uploads go first
            // and removals second, and each response is checked with VerifyRecord against the list
            // that was sent.
            viewModelScope.launch(Dispatchers.IO) {
                if (uploadList.size > 0) {
                    //上传
                    val uploadRecord = CommonApiRequestHttp.recordUpload(uploadList)
                    //验证上传数据
                    VerifyRecord.verifyUpload(uploadRecord, uploadList)
                }
                if (delList.size > 0) {
                    //上传
                    val removeRecord = CommonApiRequestHttp.reqRecordRemoveSync(delList)
                    //验证删除数据
                    VerifyRecord.verifyRemove(removeRecord, delList)
                }
                // Without a prior getList, goodsId and type stay null. In that case no refresh
                // happens, the selection is kept and isUploading stays true.
                if (goodsId != null && type != null) {
                    // getList and getNum launch coroutines of their own, so the list and counts
                    // reload asynchronously after the selection is cleared and the success toast
                    // is shown.
                    getList(goodsId!!, type!!, statusUnits, stateName)
                    getNum(goodsId!!, statusUnits)
                    Timber.tag("dispose_goods_tag").i("操作了" + selectEntityList.size + "份数据")
                    selectEntityList.clear()
                    val msg = context.getString(R.string.the_operation_succeeded)
                    ToastUtils.showSuccess(context,msg)
                    isUploading = false
                }
            }
        }
    }


    /**
     * 检查物料有无过期数据
     */
    fun examine(goods: AppGoods): Boolean {
        // Returns true when no expired record exists for the goods id and materialDetailId, and
        // false when at least one does.
        return RecordEntityDb.findExpiredRecordByGoodsId(goods.id, goods.materialDetailId)
            .isEmpty()
    }

}
