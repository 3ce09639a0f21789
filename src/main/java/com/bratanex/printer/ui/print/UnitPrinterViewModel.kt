/*
 * Extends PrinterViewModel with unit handling for the inherited goods. init builds a two-entry
 * list, the standard unit with id 0 and the smallest unit with id 1, from the first material unit
 * ratio and publishes it. refreshUnit writes goods.unitType from the selected entry. The computed
 * properties read the estimate and today's record count in the unit that unitType names. Each
 * getter queries the database on every read. With goods or the selected status null, the results
 * fall back to an empty list, null, 0 or an empty name.
 */
package com.bratanex.printer.ui.print

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.db.RecordEstimateDb
import com.bratanex.printer.entity.goods.MaterialUnitRatio
import com.bratanex.printer.entity.http.RecordEstimate
import com.bratanex.printer.entity.ui.UnitPrintItemEntity
import kotlin.math.roundToLong
import org.xutils.db.table.DbModel
import timber.log.Timber

private const val TAG = "单位打印业务逻辑"

/**
* @Description: 带单位的 PrinterViewModel
 */
class UnitPrinterViewModel : PrinterViewModel(){
    /**
     * Only the view model writes the list; observers get the read-only LiveData.
     */
    private val _unitStatusList = MutableLiveData<List<UnitPrintItemEntity>>()
    val unitStatusList: LiveData<List<UnitPrintItemEntity>> = _unitStatusList

    // 选择的那个
    var selectedUnitPrintItemEntity: UnitPrintItemEntity? = null


    fun init() {
        val unitStatusList = mutableListOf<UnitPrintItemEntity>()
        // 物料对应的单位关系
        goods?.run {
            try {
                var goodsUnitName = ""
                var standardUnitName = ""
                var materialRelation: MaterialUnitRatio? = null


                // Only the first ratio is used; with none, materialRelation stays null and no
                // entries are added.
                if (materialUnitRatio.isNotEmpty()) {
                    // 标准单位名称
                    standardUnitName = standardUnit.name
                    // 最小单位名称
                    goodsUnitName = unit.name
                    // 单位关联系数
                    materialRelation = materialUnitRatio[0]
                    Timber.tag(TAG).v("物料标准单位名称:${standardUnitName}-物料最小单位名称:${goodsUnitName}-单位系数$materialRelation")
                }
                materialRelation?.run {
                    unitStatusList.add(UnitPrintItemEntity().apply {
                        id = 0
                        // unitType 0 marks the standard unit as selected, and any other value
                        // marks the smallest unit.
                        isSelected = unitType == 0
                        name = standardUnitName
                        ratio = this@run.ratio.toInt() //标准单位对应最小单位的系数
                    })
                    unitStatusList.add(UnitPrintItemEntity().apply {
                        id = 1
                        isSelected = unitType != 0
                        name = goodsUnitName
                        ratio = unitId
                    })
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "单位转换异常")
            }
            // postValue delivers the list later on the main thread, and of several quick posts
            // only the last may be seen.
            _unitStatusList.postValue(unitStatusList)
        }
    }

    // 根据选择的单位设置 unitType
    fun refreshUnit() {
        // No selection, or the entry with id 0, means the standard unit, unitType 0; any other id
        // gives 1.
        if (selectedUnitPrintItemEntity != null && selectedUnitPrintItemEntity!!.id != 0L) {
            goods?.apply {
                unitType = 1
            }
        } else {
            goods?.apply {
                unitType = 0
            }
        }
    }

    // 预估打印数
    val oldPrintNum: Long?
        get() {

            var estimateByMaterialId: RecordEstimate? = null
            // The estimate is looked up by status name, goods ID and the current unit name, so
            // each unit keeps its own estimate.
            selectedStatusItemEntity?.run {
                estimateByMaterialId = RecordEstimateDb
                        .findByMaterialIdAndMaterialDetailId(this.statusListDetail.stateName, this.statusListDetail.goodsID, unitName)
            }
            estimateByMaterialId?.run {
                Timber.tag(TAG).i("预估值:${amount}")
                // The amount is rounded to the nearest whole number, so 12.5 becomes 13.
                return amount.roundToLong()
            }
            return null
        }


    // 得到新的次数
    val newPrintNum: Long
        get()  {
            var recordNum: Long = 0
            goods?.run {
                selectedStatusItemEntity?.run {
                    // 今日记录详细
                    var recordNumLog: DbModel? = RecordEntityDb.findRecordByGoodsIdAndStatusIdNum(statusListDetail.goodsID, statusListDetail.id)
                    recordNumLog?.apply {
                        if (unitType == 0) {
                            Timber.tag(TAG).i("${goods?.name}${recordNumLog.dataMap["name"]}状态的今日打单数是：${recordNumLog.dataMap["num"]}")
                            // In the standard unit the count is divided by the first ratio and
                            // rounded: 250 with ratio 12 gives 20.83, shown as 21. Without a ratio
                            // the raw count is used.
                            if (materialUnitRatio.isEmpty()) {
                                Timber.tag(TAG).w("内部状态单位系数为空")
                                recordNum = recordNumLog?.dataMap?.get("num")?.toString()?.toLong() ?: 0
                            } else {
                                // 标准单位的打印逻辑是 原有数据除以单位系数
                                recordNum = recordNumLog.dataMap["num"]?.let {
                                    (it.toDouble() / materialUnitRatio[0].ratio.toDouble()).roundToLong()
                                } ?: 0
                            }
                        } else {
                            // 其他单位的打印逻辑是 直接取原有数据
                            Timber.tag(TAG).i("${goods?.name}${recordNumLog.dataMap["name"]}状态的今日打单数是：${recordNumLog.dataMap["num"]}")
                            // Other units take the stored count unchanged, or 0 when it is
                            // missing.
                            recordNum = recordNumLog?.dataMap?.get("num")?.toString()?.toLong() ?: 0
                        }
                    }
                }
            }

            // Negative counts are clamped to 0.
            return if (recordNum >= 0) {
                recordNum
            } else {
                0
            }
        }


    // 得到当前选择单位的名称
    val unitName: String
        get() {
            var unitName = ""
            goods?.run {
                // Here this.unitName is the goods field, not this getter; unitType 0 takes the
                // standard unit's name instead.
                if (unitType == 0) {
                    unitName = standardUnit!!.name ?: ""
                } else {
                    unitName = this.unitName ?: ""
                }
            }
            return unitName
        }


}
