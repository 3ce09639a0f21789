/*
 * Decides what happens to existing print records of a goods before it is printed again, following
 * the check settings in AppApplication.mCheckBean. checkAndProcessMaterials does one of three
 * things: allows printing, splits and uploads all expired and unexpired records first, or blocks
 * printing while any records remain. The two checkMaterials overloads count existing print records
 * for one goods or for a batch, so callers can show a hint. Both return 0 when there are no check
 * settings or hints are turned off.
 */
package com.bratanex.printer.ui.goods

import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.RecordEntityDb
import com.bratanex.printer.dialogs.OperatingMaterialViewModel
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.ui.PrintStatusItemEntity
import timber.log.Timber

private val TAG = "物料逻辑"

/**
 *描述: 物料逻辑
 */
open class MaterialActionViewModel : OperatingMaterialViewModel() {

    /**
     * Returns true to allow printing. Action type 0 allows directly. Type 1 splits every expired
     * record with type 3 and every unexpired record with type 4, each at its full goodsNum, then
     * allows. Type 2 blocks while any such record exists. With no check settings, or any other
     * type, printing is allowed.
     */
    fun checkAndProcessMaterials(goods: AppGoods): Boolean {
        AppApplication.mCheckBean?.let {
            when (it.materialActionType) {
                0 -> {
                    return true
                }
                1 -> {
                    RecordEntityDb.findExpiredRecordByGoodsId(
                        id = goods.id,
                        materialDetailId = goods.materialDetailId
                    ).forEach { record ->
                        splitRecordsAndUpload(
                            record = record,
                            splitNumber = record.goodsNum,
                            splitType = 3
                        )
                    }
                    RecordEntityDb.findUnexpiredRecordByGoodsId(
                        id = goods.id,
                        materialDetailId = goods.materialDetailId
                    ).forEach { record ->
                        splitRecordsAndUpload(
                            record = record,
                            splitNumber = record.goodsNum,
                            splitType = 4
                        )
                    }
                    return true
                }
                2 -> {
                    // Expired records are checked first; if either query finds any record, the
                    // result is false.
                    if (RecordEntityDb.findExpiredRecordByGoodsId(
                            id = goods.id,
                            materialDetailId = goods.materialDetailId
                        ).isNotEmpty()) return false
                    if (RecordEntityDb.findUnexpiredRecordByGoodsId(
                            id = goods.id,
                            materialDetailId = goods.materialDetailId
                        ).isNotEmpty()) return false
                }
            }
        }
        return true
    }

    /**
     * 物料页面-打印前检查
     */
    fun checkMaterials(
        goods: AppGoods,
        selectedStatusItemEntity: PrintStatusItemEntity?
    ): Int? {
        // Returns 0 when there are no check settings, hints are off, or no status item is given.
        // Otherwise it returns the findGoodsPrintNum count for the goods and the status id; null
        // is never returned here.
        AppApplication.mCheckBean?.let {
            if (!it.handleTip) {
                Timber.tag(TAG).w("物料处理提示-关闭")
                return 0
            }

            Timber.tag(TAG).i("物料打印")
            if (selectedStatusItemEntity != null) {
                Timber.tag(TAG)
                    .i("检查打单表中未到期打印情况-${goods.name}-${selectedStatusItemEntity.statusListDetail.stateName}-状态id：${selectedStatusItemEntity.statusListDetail.id}")
                val count =
                    RecordEntityDb.findGoodsPrintNum(goods.id, selectedStatusItemEntity.statusListDetail.id)
                Timber.tag(TAG).i("未到期条目数:$count")

                return count
            }
        }
        return 0
    }

    /**
     * 批量打印前检查
     */
    fun checkMaterials(list: List<AppGoods>): Int {
        // Sums the counts across the batch, using each goods' first detail id or null when it has
        // no details, e.g. counts 2, 0 and 1 give 3.
        AppApplication.mCheckBean?.let {
            if (!it.handleTip) {
                return 0
            }
            var amount = 0
            Timber.tag(TAG).i("批量打印-${list.size}")
            for (goods in list) {
                val count: Int
                if (goods.listDetail.isNotEmpty()) {
                    Timber.tag(TAG)
                        .i("检查打单表中未到期打印情况-${goods.name}-${goods.listDetail[0].stateName}-状态id：${goods.listDetail[0].id}")
                    count = RecordEntityDb.findGoodsPrintNum(
                        goods.id,
                        goods.listDetail[0].id
                    )
                } else {
                    Timber.tag(TAG).i("检查打单表中未到期打印情况-${goods.name}")
                    count = RecordEntityDb.findGoodsPrintNum(goods.id, null)
                }

                amount += count
            }
            Timber.tag(TAG).i("未到期条目数:$amount")

            // Any non-positive sum is reported as 0.
            return if (amount > 0) {
                amount
            } else {
                0
            }
        }
        return 0
    }
}
