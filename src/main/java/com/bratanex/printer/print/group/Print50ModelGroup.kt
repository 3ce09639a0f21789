/*
 * Builds a compact production label as a printer-library group from one PrintGoodsEntity, with no
 * store-name header. init sets copy count and rotation on a PrintGroupModel, then appends
 * PrintTextModel lines: the make-up marker alone when isMakeUp, a bold double-size goods name,
 * classesName with quantity at double size, a time line, a bold expiry line and a bold maker line.
 * The maker's name is read from EmployeeDb while the label is built. The list becomes the group's
 * dataList at the end of init.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.db.EmployeeDb
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.other.AppConfig
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

/**
 * 商品标签打印组
 */
class Print50ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    /**
     * Always built as a PrintGroupModel; dataList is assigned only after the last line is
     * appended.
     */
    var groupModel: IGroupModel
    /**
     * Holds the lines in print order and is given to groupModel.dataList at the end of init.
     */
    val list = arrayListOf<IDataModel>()

    init {
        groupModel = PrintGroupModel().apply {
            count = printGoodsEntity.printNumber
            // Directions 2, 3 and 4 map to rotate 1, 2 and 3; anything else maps to 0, e.g.
            // direction 2 gives rotate 1.
            rotate =
                when (AppConfig.printDirection) {
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    else -> 0
                }
        }
        val name =
            if (TextUtils.isEmpty(printGoodsEntity.categoryName)) if (!TextUtils.isEmpty(
                    printGoodsEntity.classesName
                )
            )
                printGoodsEntity.classesName.toString() else "" else printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName
        // Here the make-up marker prints on its own with alignment 3, without the category text.
        if (printGoodsEntity.isMakeUp) {
            val classesNameModel = PrintTextModel().apply {
                count = printGoodsEntity.printNumber
                text ="补打"
                xMultiplication = 1
                yMultiplication = 1
                size = 0
                rotation = 0
                coordinateX = 0
                alignment = 3
                coordinateY = 10
            }
            list.add(classesNameModel)
        }

        val goodsNameModel = PrintTextModel().apply {
            count = printGoodsEntity.printNumber
            // The trailing newline is part of the text sent to the printer.
            val goodsName = printGoodsEntity.goodsName + "\n"
            text = goodsName
            xMultiplication = 2
            yMultiplication = 2
            rotation = 0
            size = 0
            coordinateX = 0
            coordinateY = 10
            isBold = 1
        }
        list.add(goodsNameModel)

        val goodsNumberModel =
            PrintTextModel().apply {
                // appendBlank counts the label, the quantity and the newline, e.g. quantity 5
                // makes 5 characters and gets 16 - 6 = 10 spaces in front.
                val  number = appendBlank("数量:${printGoodsEntity.number}" + "\n")
                // classesName and the padded quantity share one double-size line.
                text = "${printGoodsEntity.classesName}${number}"
                xMultiplication = 2
                yMultiplication = 2
                size = 0
                rotation = 0
                coordinateX = 0
                coordinateY = 65
            }
        list.add(goodsNumberModel)


        val startTimeModel = PrintTextModel().apply {
            val startTime = "时间:${printGoodsEntity.startTime}\n"
            text = startTime
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            coordinateY = 120
            size = 0
        }
        list.add(startTimeModel)

        // Expiry is bold, unlike the time line above it.
        val endTimeModel = PrintTextModel().apply {
            val endTime = "到期时间:${printGoodsEntity.expireTime}\n"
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

        //姓名
        val nameModel = PrintTextModel().apply {
            size = 0
            // The name comes from EmployeeDb.findSelectName() when the group is constructed, not
            // when it is printed.
            val shelfLife = "制作人:${EmployeeDb.findSelectName()}"
            text = shelfLife
            xMultiplication = 1
            yMultiplication = 1
            rotation = 0
            coordinateX = 0
            isBold = 1
            coordinateY = 210
            // This maker line carries the entity's batchNumberList to the library.
            batchNumberList = printGoodsEntity.batchNumberList
        }
        list.add(nameModel)
        // Assigned last so the group sees every appended line.
        groupModel.dataList = list
    }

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
     * Starts from 16 spaces and returns them followed by str; each character beyond two removes
     * two spaces, so text of 10 or more characters gets none, e.g. length 6 gives 8 spaces.
     */
    private fun appendBlank(str: String): String {
        var numberStr = "                "
        if (str.length > 2) {
            val subNumber = 16 - (str.length - 2) * 2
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
