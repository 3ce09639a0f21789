/*
 * Builds the data for one printed goods label from one of two sources: a cloud reprint record or a
 * locally saved goods item. Both converters set the name, selected employee, quantity and copy
 * count when creating the entity. They then fill the category names, format a start time and
 * expiry text with the given SimpleDateFormat, and choose between two custom storage lines or a
 * single storage-condition string. The record path sets isMakeUp and a single uuid and batch
 * number, while the goods path keeps lists of uuids and batch numbers.
 */
package com.bratanex.printer.entity.ui

import android.text.TextUtils
import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.db.AppGoodsDb
import com.bratanex.printer.db.ClassifyDb
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.tools.GoodsConversionTool
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * 打印商品实体
 */
data class PrintGoodsEntity(

    /**
     * 商品名
     */
    var goodsName: String = "",
    /**
     * 大类别名
     */
    var categoryName: String? = "",
    /**
     * 小类别名
     */
    var classesName: String? = "",

    /**
     * 制作信息
     */
    var dataName: String = "",
    /**
     * 制作时间
     */
    var startTime: String = "",
    /**
     * 到期时间
     */
    var endTime: String = "",
    /**
     * 失效时间
     */
    var expireTime: String = "",
    /**
     * 保存条件
     */
    var storageConditions: String = "",
    /**
     * 保存条件自定义 第一行
     */
    var saveLine1: String = "",
    /**
     * 保存条件自定义 第二行
     */
    var saveLine2: String = "",
    /**
     * 制作信息
     */
    var append: String = "",
    /**
     * 当前选择的员工名
     */
    val selectName: String = "",

    /**
     * 数量,重量
     */
    var number: Int = 1,
    /**
     * 打印次数
     */
    var printNumber: Int = 1,

    /**
     * 单位名
     */
    var unitName: String = "",
    /**
     * 是否是补打的新纪录
     */
    var isMakeUp: Boolean = false,
    /**
     * 商品保质期
     */
    var shelfLifeString: String = "",

    /**
     * 单商品 uuid
     */
    var uuid: String = "",
    /**
     * 多商品 uuids
     */
    var uuidList: List<String> = arrayListOf(),

    /**
     * 单商品 批次号
     */
    var batchNumber: Int = 1,
    /**
     * 多商品 批次号
     */
    var batchNumberList: List<Int> = arrayListOf(),

) {
    companion object Utils {
        /**
         * 将云端的补打记录转换为 打印实体
         * @param printNumber 打印多少份
         * @param record 补打的记录
         * @param sdf 时间格式
         *
         * @return 转换好的实体
         */
        fun conversionModel(
            printNumber: Int,
            record: NewRecord,
            sdf: SimpleDateFormat = HttpApiCommonParameter.df
        ): PrintGoodsEntity {
            val model = PrintGoodsEntity(
                goodsName = record.goodsName,
                selectName = EmployeeDb.findSelectName(),
                number = record.goodsNum,
                printNumber = printNumber,
                isMakeUp = true
            )
            // A reprint covers one record, so only the single uuid and batch fields are set and
            // the list fields stay empty.
            model.batchNumber = record.batchNumber
            model.uuid = record.uuid
            model.shelfLifeString = record.shelfLifeString

            // Category names are filled only when the goods id is found locally; otherwise they
            // keep their default empty strings.
            AppGoodsDb.findById(record.goodsId.toLong())?.let { appGoods ->
                model.classesName = ClassifyDb.findById(appGoods.classesId)?.name ?: ""
                model.categoryName = ClassifyDb.findById(appGoods.categoryId)?.name ?: ""
            }


            // record.time is in seconds and is multiplied by 1000L so the product is a Long in
            // milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            sdf.format(Date(record.time * 1000L))?.let {
                model.startTime = it
            }

            //失效时间, fqTime 不为空时优先使用
            val expirationTime = if (!TextUtils.isEmpty(record.fqTime)) {
                // fqTime is used as stored, without passing through sdf.
                record.fqTime
            } else {
                sdf.format(Date(record.expTime * 1000L))
            }
            model.unitName = record.selectUnitName

            if (expirationTime != null) {
                model.expireTime = expirationTime
            }

            val saveOne = record.openedSc
            // A non-empty line1 means custom lines were saved, so both lines are copied and
            // storageConditions stays empty; otherwise openedSc is used as the single condition
            // text.
            if (!TextUtils.isEmpty(record.line1)) {
                model.saveLine1 = record.line1
                model.saveLine2 = record.line2
            } else {
                model.storageConditions = saveOne
            }

            return model
        }

        /**
         * 将保存的商品转换为 打印实体
         * @param printNumber 打印多少份
         * @param goods 保存的商品
         * @param myApp 应用实例
         * @param sdf 时间格式
         *
         * @return 转换好的实体
         */
        fun conversionModel(
            printNumber: Int,
            goods: AppGoods,
            myApp: AppApplication,
            sdf: SimpleDateFormat = HttpApiCommonParameter.df
        ): PrintGoodsEntity {
            val model = PrintGoodsEntity(
                goodsName = goods.name,
                selectName = EmployeeDb.findSelectName(),
                number = goods.number,
                printNumber = printNumber,
                uuidList = goods.printUUIDList
            )
            model.batchNumberList = goods.batchNumberList
            model.uuidList = goods.printUUIDList
            model.shelfLifeString = GoodsConversionTool.shelfLifeConversion(goods)

            // A missing classify id yields an empty name instead of null.
            model.classesName = ClassifyDb.findById(goods.classesId)?.name ?: ""
            model.categoryName = ClassifyDb.findById(goods.categoryId)?.name ?: ""


            // 制作时间或加工时间
            val procTime = if (goods.customDate == 1 && goods.customTime > 0) {
                goods.customTime
            } else {
                System.currentTimeMillis()
            }
            sdf.format(Date(procTime))?.let {
                model.startTime = it
            }

            //失效时间
            var expirationTime: String? = ""
            // A period above 1 counts minutes added to procTime, e.g. 90 adds 90*60*1000 =
            // 5,400,000 ms. A period of exactly 1, or of -1000 or below, matches no branch and
            // leaves the expiry empty.
            if (goods.period > 1) {
                expirationTime = sdf.format(Date(procTime + goods.period * 60 * 1000))
            } else if (goods.period < 0 && goods.period > -1000) {
                // A period from -999 to -1 is looked up in AppConfig.str by its absolute value as
                // a string, e.g. -3 uses the key "3".
                expirationTime = AppConfig.str[abs(goods.period).toString()].toString()
            } else if (goods.period == 0L) {
                // A period of 0 lets the goods item format its own period time with sdf.
                expirationTime = goods.getPeriodTimeByFormat(sdf)
            }
            model.unitName = goods.unitName.toString()

            if (expirationTime != null) {
                model.expireTime = expirationTime
            }

            val saveOne = goods.openedSc
            // When openedIsSelect is set, two fixed template lines are printed, and each option
            // chosen in openedSc is marked with a check.
            if (goods.openedIsSelect) {
                var type = "储存: 冷藏     常温"
                var type2 = " 闷盖   虚盖   开盖"
                try {
                    // openedSc is split on commas with blanks dropped. Each token found in a
                    // template gets √ appended wherever it appears, e.g. "冷藏,开盖" gives "储存: 冷藏√
                    // 常温" and " 闷盖   虚盖   开盖√".
                    val temps: Array<String> = saveOne.split(",").filter { it.isNotEmpty() }.toTypedArray()
                    var i = 0
                    while (i < temps.size) {
                        if (type.contains(temps[i])) {
                            type = type.replace(temps[i], temps[i] + "√")
                        }
                        if (type2.contains(temps[i])) {
                            type2 = type2.replace(temps[i], temps[i] + "√")
                        }
                        i++
                    }
                } catch (e: Exception) {
                    // On an exception, any marks applied so far are kept and the lines are still
                    // assigned below.
                    e.printStackTrace()
                }
                model.saveLine1 = type
                model.saveLine2 = type2
            } else {
                model.storageConditions = saveOne
            }

            return model
        }
    }
}
