/*
 * Copies unit information from an AppGoods onto a NewRecord in place; nothing is returned.
 */
package com.bratanex.printer.utils

import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import timber.log.Timber

object GoodsUtils {

    /**
     * 单位转换
     */
    fun unitTransform(record: NewRecord, goods: AppGoods?) {
        try {
            if (null != goods) {
                // Fields are copied only when standardUnit is set and there is at least one ratio
                // entry, and only the first entry is used. An exception partway through leaves
                // earlier fields already assigned.
                if (!(goods.standardUnit == null || goods.materialUnitRatio.isEmpty())) {
                    record.unitName = goods.standardUnit.name // 单位名称
                    record.customUnitName = goods.unit.name // 单位别名
                    record.unitRatio = goods.materialUnitRatio[0].ratio.toInt() // 单位倍率
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "单位转换异常")
        }

    }
}
