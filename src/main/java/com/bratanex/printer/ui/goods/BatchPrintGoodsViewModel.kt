/*
 * Keeps a batch-print selection of goods on top of the parent goods list and turns that selection
 * into print-ready AppGoods. Selected entities are stored in a map keyed by goods id. Because of
 * this, goodsToEntity can mark them as selected again whenever the parent rebuilds its entities,
 * and it reapplies the print-status flag the same way. selectGoodsList reads the map and copies
 * shelf-life, alarm, completion and template values from each goods' first detail onto the goods.
 * refreshEarly then picks the early-warning minutes. Every checkbox change should go through
 * refreshSelectGoodsStatus so the map stays in step with the isSelect flags.
 */
package com.bratanex.printer.ui.goods

import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.ui.print.PrinterViewModel
import com.bratanex.printer.utils.BigDecimalUtils
import timber.log.Timber

class BatchPrintGoodsViewModel : GoodsViewModel() {

    private val printerViewModel = PrinterViewModel()

    /**
     * Selected entities keyed by goods id, one entry per id, so selecting the same goods again
     * replaces the stored entity. Unlike the isSelect flags on rebuilt entities, it survives list
     * reloads.
     */
    private val _selectMap = HashMap<Long, GoodsEntity>()

    /**
     * Applied to every entity built here; refreshPrintSelectStatus pushes a changed value onto the
     * current list.
     */
    var goodsItemPrintStatus = true

    fun refreshPrintSelectStatus() {
        for (goodsEntity in _goodsList) {
            goodsEntity.isPrintStatus = goodsItemPrintStatus
        }
        // Posts the same list instance so observers redraw with the changed flags.
        _goods.postValue(_goodsList)
    }

    /**
     * Clears the flags on both the stored and the visible entities, since after a reload they can
     * be different objects for the same goods, then empties the map.
     */
    fun clearSelectStatus() {
        for (goodsEntity in _selectMap.values) {
            goodsEntity.isSelect = false
        }
        for (goodsEntity in _goodsList) {
            goodsEntity.isSelect = false
        }
        _selectMap.clear()
    }

    override fun goodsToEntity(goods: AppGoods): GoodsEntity {
        return super.goodsToEntity(goods).apply {
            isPrintStatus = goodsItemPrintStatus
            // Requires goods to be non-null; restores the checkmark for goods that were selected
            // before a reload.
            isSelect = _selectMap.containsKey(this.goods!!.id)
        }
    }

    /**
     * Mirrors the entity's current isSelect flag into the map, so it must be called after the flag
     * has been toggled.
     */
    fun refreshSelectGoodsStatus(goodsEntity: GoodsEntity) {
        if (goodsEntity.isSelect) {
            addSelectGoodsEntity(goodsEntity)
        } else {
            removeSelectGoodsEntity(goodsEntity.goods!!.id)
        }
    }

    private fun addSelectGoodsEntity(goodsEntity: GoodsEntity) {
        _selectMap[goodsEntity.goods!!.id] = goodsEntity
    }

    private fun removeSelectGoodsEntity(goodsId: Long) {
        _selectMap.remove(goodsId)
    }


    /**
     * Entities whose goods is null are skipped, and goods without details are returned unchanged.
     * Only listDetail[0] is used.
     */
    val selectGoodsList: ArrayList<AppGoods> get() {
        val result = ArrayList<AppGoods>()
        for (goodsEntity in _selectMap.values) {
            val goods = goodsEntity.goods
            if (goods != null) {
                if (goods.listDetail.isNotEmpty()) {
                    val listDetailEntity = goods.listDetail[0]
                    //物料有效期
                    val shelfLifeMins =
                        listDetailEntity.shelfLifeValue.toInt()
                    // Shelf-life minutes come from the detail's value and the customTime of
                    // printerViewModel's goods, if any. They are only used when shelfLife is not
                    // negative; a negative shelfLife is copied straight into period.
                    val dayMins =
                        printerViewModel.calculateTheShelfLife(
                            shelfLifeMins,
                            listDetailEntity,
                            printerViewModel.goods?.customTime
                        )
                    goods.printTemplateCode = listDetailEntity.goodsTagTemplate!!.templateCode
                    //物料到期时间处理
                    if (listDetailEntity.shelfLife.toInt() < 0) {
                        //永不到期
                        goods.period = listDetailEntity.shelfLife
                    } else {
                        // Minutes are divided by 60 and set to scale 0 with rounding mode 0, which
                        // rounds away from zero for BigDecimal, e.g. 90 minutes gives 1.5 and then
                        // 2.
                        goods.period =
                            BigDecimalUtils.div(dayMins.toDouble(), 60).setScale(0, 0).toLong()
                    }
                    //其他报警时长
                    goods.otherAlarmTime = listDetailEntity.alarmTimes
                    goods.otherAlarmTimeUnit = listDetailEntity.alarmTimeUnits
                    //完成时间
                    goods.completion = listDetailEntity.overTimeValue.toInt() / 60
                    goods.shelfLifeUnit = listDetailEntity.shelfLifeUnit
                    goods.periodDay = listDetailEntity.shelfLife.toInt()
                    goods.periodTime = listDetailEntity.shelfLifeOther
                    // Sets early from the alarm lists on goods; early is left as it was when no
                    // entry qualifies.
                    refreshEarly(goods)
                    goods.printTemplateCode = listDetailEntity.goodsTagTemplate!!.templateCode
                    // A template code that is blank, non-numeric or zero parses to 0 and only logs
                    // a warning; the goods is still added to the result.
                    if ((goods.printTemplateCode.toLongOrNull() ?: 0L) == 0L) {
                        //初始化打印模板为空:异常
                        Timber.w("打印模板为空")
                    }
                }
                result.add(goods)
            }
        }
        return result
    }

    // 只取第一个单位不为空的预警时长
    private fun refreshEarly(goods: AppGoods) {
        // Runs only when both lists are non-empty and the same size, so each value has a unit at
        // the same index.
        if (goods.otherAlarmTimeList.isNotEmpty() && goods.otherAlarmTimeList.size == goods.otherAlarmTimeUnitList.size) {
            var index = 0;
            for (value in goods.otherAlarmTimeList) {
                var seconds = 0
                // Null units are skipped. The first non-null unit decides the result, because the
                // loop returns after handling it.
                val unit = goods.otherAlarmTimeUnitList[index++] ?: continue
                // Months count as 30 days, and years as 12 such months.
                when (unit) {
                    "年" -> {
                        seconds = value * 24 * 60 * 60 * 30 * 12
                    }
                    "月" -> {
                        seconds = value * 24 * 60 * 60 * 30
                    }
                    "天" -> {
                        seconds = value * 24 * 60 * 60
                    }
                    "小时" -> {
                        seconds = value * 60 * 60
                    }
                    "分钟" -> {
                        seconds = value * 60
                    }
                    else -> {
                        Timber.w("错误的预警单位")
                    }
                }
                if (seconds > 0) {
                    // Stored in minutes, e.g. a value of 2 with the hour unit gives 7200 seconds
                    // and early = 120. An unknown unit or a non-positive value leaves early
                    // unchanged.
                    goods.early = seconds / 60
                }
                return
            }
        }
    }
}
