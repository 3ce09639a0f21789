/*
 * Builds a goods label as a printer-library group from one PrintGoodsEntity, in a layout with
 * three time lines. init creates a PrintGroupModel carrying copy count and rotation, then appends
 * PrintTextModel lines in order: optional store name, category line with optional make-up marker,
 * goods name at normal size, unit and storage, lines for startTime, endTime and expireTime, shelf
 * life with batch numbers, and two original-packaging labels. The finished list becomes the
 * group's dataList as the last step of init. The padding helpers size the gaps from the length of
 * the text beside them.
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
class Print49ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    /**
     * Declared as the interface but always built as a PrintGroupModel; dataList is filled only
     * once init has appended every line.
     */
    var groupModel: IGroupModel
    /**
     * Entries print in insertion order; init hands this list to groupModel.dataList after the last
     * line is added.
     */
    val list = arrayListOf<IDataModel>()

    init {
        groupModel = PrintGroupModel().apply {
            count = printGoodsEntity.printNumber
            // Direction 2, 3 or 4 becomes rotate 1, 2 or 3; any other direction prints unrotated
            // with 0, e.g. direction 4 gives rotate 3.
            rotate =
                when (AppConfig.printDirection) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 0
                }
        }
        // Store name is added only when storeInfo is non-null; otherwise the category line opens
        // the list.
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
        // Empty categoryName yields classesName or, if that is empty too, an empty string;
        // otherwise classesName and categoryName are joined with a dash, e.g. A and B give A-B.
        val name =
            if (TextUtils.isEmpty(printGoodsEntity.categoryName)) if (!TextUtils.isEmpty(printGoodsEntity.classesName))
                printGoodsEntity.classesName.toString() else "" else printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName
        // A make-up print places padding from appendBlank1 between the category text and the 补打
        // marker on one line.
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

        // Unlike the double-size bold goods name in the other layouts, the goods name here prints
        // at normal size and weight.
        val goodsNameModel = PrintTextModel().apply {
            count = printGoodsEntity.printNumber
            text = printGoodsEntity.goodsName
            xMultiplication = 1
            yMultiplication = 1
            size = 0
            rotation = 0
            coordinateX = 0
            coordinateY = 10
        }
        list.add(goodsNameModel)

        val goodsNumberModel =
            PrintTextModel().apply {
                // appendBlank prefixes storage conditions with spaces that shrink by two per
                // character beyond two, e.g. six characters give 20 - 8 = 12 spaces.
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
            // The 解冻 line shows startTime, while the following 启用 line shows endTime, so the two
            // labels read different entity fields.
            val startTime: String = "解冻:        ${printGoodsEntity.startTime}"
            text = startTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 120
            size = 0
        }
        list.add(startTimeModel)
        val unfrozenTimeModel = PrintTextModel().apply {
            val unfrozenTime = "启用:        ${printGoodsEntity.endTime}"
            text = unfrozenTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 150
            size = 0
        }
        list.add(unfrozenTimeModel)
        val endTimeModel = PrintTextModel().apply {
            // Expiry line is not bold in this layout, and sits at y 180 below the extra time line.
            val endTime = "到期:${printGoodsEntity.expireTime} 打烊废弃"
            text = endTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 180
            size = 0
        }
        list.add(endTimeModel)
        // Shelf life keeps alignment 3 and carries the entity's batchNumberList to the library,
        // but at normal size here.
        val shelfLifeModel = PrintTextModel().apply {
            size = 0
            alignment = 3
            val shelfLife = "保质期:${printGoodsEntity.shelfLifeString}"
            text = shelfLife
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 240
            batchNumberList = printGoodsEntity.batchNumberList
        }
        list.add(shelfLifeModel)

        // The original-packaging labels print with no value after the colon.
        val productionDateModel = PrintTextModel().apply {
            size = 0
            val shelfLife = "原包装生产日期:"
            text = shelfLife
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 270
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
            coordinateY = 300
        }
        list.add(expirationDateModel)

        // Set after every line has been appended so the group holds the complete label.
        groupModel.dataList = list
    }

    /**
     * Returns only padding: 22 spaces when the text has at most two characters, otherwise 22 -
     * (length - 2) * 2 floored at 0, e.g. length 4 gives 18 and length 13 or more gives none.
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
     * Returns spaces followed by str, starting from 20 spaces; text of 12 or more characters gets
     * none, e.g. length 5 gives 14 spaces.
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
