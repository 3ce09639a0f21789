/*
 * Formats a goods item's minute-based period as a shelf-life string in the unit named by
 * shelfLifeUnit.
 */
package com.bratanex.printer.tools

import com.bratanex.printer.entity.goods.AppGoods

object GoodsConversionTool {
    /**
     * 保质期规则
     */
    @Suppress("SpellCheckingInspection")
    fun shelfLifeConversion(goods:AppGoods):String{
        // For example, period 2880 under 天 gives "2天", and under 月, periodDay 2 with period 86400
        // passes the check and gives "2月"; any other unit prints periodDay and periodTime
        // unchanged.
        return when(goods.shelfLifeUnit){
            "天"->{
                val days = goods.period/60/24
                val hour = (goods.period/60)%24
                if(hour>0) "${days}天${hour}小时" else "${days}天"
            }
            "小时"->{
                val hour = goods.period/60
                val minute = goods.period%60
                if(minute>0) "${hour}小时${minute}分钟" else "${hour}小时"
            }
            "分钟"->{
                "${goods.period}分钟"
            }
            "月"->{
                if(goods.periodDay!=0 && goods.periodDay*30*24*60<=goods.period) "${goods.periodDay}月" else{
                    val month = goods.period/60/24/30
                    "${month}月"
                }
            }
            else->"${goods.periodDay}天${goods.periodTime}"
        }
    }
}
