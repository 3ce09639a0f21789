/*
 * Turns one PrintGoodsEntity into a printer-library group: a PrintGroupModel with copy count and
 * rotation, plus an ordered list of PrintTextModel lines. All work happens in init, which appends
 * lines top to bottom (optional store name, category line, goods name, unit and storage, start and
 * expiry times, shelf life with batch numbers, two original-packaging labels) and then hands the
 * list to the group. The private padding helpers build runs of spaces that shrink as the text they
 * sit beside grows. Callers read groupModel after construction; the lines are not rebuilt if the
 * entity changes later.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.other.AppConfig
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

/**
 * 商品标签打印组
 */
class Print48ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    /**
     * Declared as the interface but always built as a PrintGroupModel in init; its dataList is set
     * only at the very end of init.
     */
    var groupModel: IGroupModel
    /**
     * Lines are appended in the order they should print; init assigns this list to
     * groupModel.dataList once it is filled.
     */
    val list = arrayListOf<IDataModel>()

    init {
        groupModel = PrintGroupModel().apply {
            count = printGoodsEntity.printNumber
            // Maps AppConfig.printDirection to the library's rotate code: 2, 3 and 4 become 1, 2
            // and 3, and any other value becomes 0, e.g. direction 3 gives rotate 2.
            rotate =
                when (AppConfig.printDirection) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 0
                }
        }
        // The store-name header is added only when storeInfo is non-null, so without it the
        // category line is the first entry.
        AppApplication.application.storeInfo?.let {
            val headModel = PrintTextModel().apply {
                count = printGoodsEntity.printNumber
                text = it.name
                xMultiplication = 1
                yMultiplication = 1
                size = 0
                rotation = 0
                coordinateX = 0
                coordinateY = 10
            }
            list.add(headModel)
        }

        // Category text is classesName alone when categoryName is empty, an empty string when both
        // are empty, and otherwise classesName, a dash, then categoryName, e.g. A and B give A-B.
        val name =
            if (TextUtils.isEmpty(printGoodsEntity.categoryName)) if (!TextUtils.isEmpty(printGoodsEntity.classesName))
                printGoodsEntity.classesName.toString() else "" else printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName
        // For a make-up print the category text, padding from appendBlank1 and the 补打 marker share
        // one line; otherwise the category text prints alone.
        if (printGoodsEntity.isMakeUp) {
            val fillUp = "$name${appendBlank1(name)}补打"
            val classesNameModel = PrintTextModel().apply {
                count = printGoodsEntity.printNumber
                text = fillUp
                xMultiplication = 1
                yMultiplication = 1
                size = 0
                rotation = 0
                coordinateX = 0
                coordinateY = 10
            }
            list.add(classesNameModel)
        } else {
            val classesNameModel = PrintTextModel().apply {
                count = printGoodsEntity.printNumber
                text = name
                xMultiplication = 1
                yMultiplication = 1
                size = 0
                rotation = 0
                coordinateX = 0
                coordinateY = 10
            }
            list.add(classesNameModel)
        }

        // Goods name is drawn bold at twice the width and height.
        val goodsNameModel = PrintTextModel().apply {
            count = printGoodsEntity.printNumber
            text = printGoodsEntity.goodsName
            xMultiplication = 2
            yMultiplication = 2
            isBold = 1
            size = 0
            rotation = 0
            coordinateX = 0
            coordinateY = 10
        }
        list.add(goodsNameModel)

        val goodsNumberModel =
            PrintTextModel().apply {
                // Unit and storage conditions share one line; appendBlank puts a gap before the
                // storage text, e.g. a four-character condition gets 20 - 4 = 16 spaces.
                text = "单位:${printGoodsEntity.unitName}${appendBlank(printGoodsEntity.storageConditions)}"
                xMultiplication = 1
                yMultiplication = 1
                size = 0
                rotation = 0
                coordinateX = 0
                coordinateY = 65
            }
        list.add(goodsNumberModel)
        val startTimeModel = PrintTextModel().apply {
            val startTime: String = "${"启用"}:        ${printGoodsEntity.startTime}"
            text = startTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 120
            size = 0
        }
        list.add(startTimeModel)

        // Expiry line is bold, unlike the start-time line above it.
        val endTimeModel = PrintTextModel().apply {
            val endTime = "到期:${printGoodsEntity.expireTime} 打烊废弃"
            text = endTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 150
            size = 0
            isBold = 1
        }
        list.add(endTimeModel)
        // Shelf life prints bold at double size with alignment 3 and passes the entity's
        // batchNumberList on to the library.
        val shelfLifeModel = PrintTextModel().apply {
            size = 0
            alignment = 3
            val shelfLife = "保质期:${printGoodsEntity.shelfLifeString}"
            text = shelfLife
            xMultiplication = 2
            yMultiplication = 2
            isBold = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 210
            batchNumberList = printGoodsEntity.batchNumberList
        }
        list.add(shelfLifeModel)

        // Both original-packaging labels print with nothing after the colon.
        val productionDateModel = PrintTextModel().apply {
            size = 0
            val shelfLife = "原包装生产日期:"
            text = shelfLife
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 240
        }
        list.add(productionDateModel)
        val expirationDateModel = PrintTextModel().apply {
            size = 0
            val shelfLife = "原包装到期日期:"
            text = shelfLife
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 270
        }
        list.add(expirationDateModel)

        // Assigned last so the group receives every line added above.
        groupModel.dataList = list
    }

    /**
     * Returns only spaces, not the text: 22 spaces for text of up to two characters, otherwise 22
     * minus twice the extra length, floored at 0; e.g. length 5 gives 22 - 6 = 16, and length 13
     * or more gives none.
     */
    private fun appendBlank1(str: String): String {
        var numberStr = "                      "
        if (str.length > 2) {
            val subNumber = 22 - (str.length - 2) * 2
            val digitNumber = if (subNumber < 0) 0 else subNumber
            numberStr = numberStr.substring(0, digitNumber)
        }
        return numberStr
    }
    /**
     * Starts from 20 spaces and returns the padding followed by str; text of 12 or more characters
     * gets no padding, e.g. length 3 gives 18 spaces then str.
     */
    private fun appendBlank(str: String): String {
        var numberStr = "                    "
        if (str.length > 2) {
            val subNumber = 20 - (str.length - 2) * 2
            val digitNumber = if (subNumber < 0) 0 else subNumber
            numberStr = numberStr.substring(0, digitNumber)
        }
        return "$numberStr$str"
    }

    private fun appendBlank2(str: String): String {
        var numberStr = "                  "
        if (str.length > 2) {
            val subNumber = 18 - (str.length - 2) * 2
            val digitNumber = if (subNumber < 0) 0 else subNumber
            numberStr = numberStr.substring(0, digitNumber)
        }
        return "$numberStr$str"
    }
}
