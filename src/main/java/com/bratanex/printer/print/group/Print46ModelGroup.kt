/*
 * Turns one PrintGoodsEntity into a label layout for the printer library. The result is a
 * PrintGroupModel whose count comes from printNumber and whose rotate value comes from the
 * app-wide print direction, plus an ordered list of PrintTextModel lines. All work happens once in
 * the init block. It fills list from top to bottom with the store name, the category line, the
 * goods name, unit and storage text, start time, expiry, shelf life with batch numbers and two
 * original-packaging date labels, then assigns that list to groupModel.dataList. The two padding
 * helpers only shape the text of single lines.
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

class Print46ModelGroup constructor(printGoodsEntity: PrintGoodsEntity) {
    /**
     * Assigned in init; callers read it after construction to get the finished group.
     */
    var groupModel: IGroupModel
    /**
     * Element order is the order in which init adds lines, which is also the order handed to the
     * group.
     */
    val list: ArrayList<IDataModel>
    /**
     * Returns only spaces, never the input. It gives 22 spaces when the text has at most two
     * characters, otherwise 22 minus two per character beyond the second, floored at zero. For a
     * 5-character name that is 22 - 3*2 = 16 spaces, and from 13 characters on it is empty. The
     * caller appends the result itself.
     */
    private fun appendBlank1(string: String): String {
        var builder = StringBuilder().append("                      ")
        if (string.length > 2) {
            builder = StringBuilder().append("                      ")
            var blankNum = 22 - (string.length - 2) * 2
            if (blankNum < 0) {
                blankNum = 0
            }
            // setLength cuts the 22-space buffer down to blankNum, which is at most 22 because
            // this branch needs more than two characters.
            builder.setLength(blankNum)
        }
        return builder.toString()
    }

    /**
     * Uses the same shrinking padding as appendBlank1 but starts from 20 spaces and appends the
     * input after them. For example, a 4-character storage condition gets 20 - 2*2 = 16 spaces in
     * front of it.
     */
    private fun appendBlank(string: String): String {
        var builder = StringBuilder().append("                    ")
        if (string.length > 2) {
            builder = StringBuilder().append("                    ")
            var blankNum = 20 - (string.length - 2) * 2
            if (blankNum < 0)
                blankNum = 0
            builder.setLength(blankNum)
        }
        builder.append(string)
        return builder.toString()
    }

    init {
        groupModel = PrintGroupModel()
        groupModel.count = printGoodsEntity.printNumber
        // Maps the configured direction 1..4 to rotate 0..3; any other value falls back to 0, the
        // same as direction 1.
        when (AppConfig.printDirection) {
            1 -> {
                groupModel.rotate = 0
            }
            2 -> {
                groupModel.rotate = 1
            }
            3 -> {
                groupModel.rotate = 2
            }
            4 -> {
                groupModel.rotate = 3
            }
            else -> {
                groupModel.rotate = 0
            }
        }
        list = arrayListOf()
        // The store-name line is added only when storeInfo exists, so otherwise the list starts
        // with the category line.
        val storeInfo = AppApplication.application.storeInfo
        if (storeInfo != null) {
            val printTextModel = PrintTextModel()
            printTextModel.count = printGoodsEntity.printNumber
            printTextModel.xMultiplication = 1
            printTextModel.yMultiplication = 1
            printTextModel.size = 0
            printTextModel.rotation = 0
            printTextModel.coordinateX = 0
            printTextModel.coordinateY = 10
            printTextModel.content = storeInfo.name
            list.add(printTextModel)
        }
        // The category text is empty when both names are empty, classesName alone when only
        // categoryName is empty, and otherwise classesName, a hyphen and categoryName.
        var categoryName = if (TextUtils.isEmpty(printGoodsEntity.categoryName)) {
            if (TextUtils.isEmpty(printGoodsEntity.classesName)) {
                ""
            } else {
                printGoodsEntity.classesName.toString()
            }
        } else {
            printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName
        }
        // For a make-up print, the category text gets appendBlank1 padding and then the 补打 marker,
        // so longer names leave less space before the marker. Otherwise the line holds the
        // category text alone. Both branches use the same line settings.
        if (printGoodsEntity.isMakeUp) {
            categoryName += appendBlank1(categoryName)
            categoryName += "补打"
            val printTextModel = PrintTextModel()
            printTextModel.count = printGoodsEntity.printNumber
            printTextModel.xMultiplication = 1
            printTextModel.yMultiplication = 1
            printTextModel.size = 0
            printTextModel.rotation = 0
            printTextModel.coordinateX = 0
            printTextModel.coordinateY = 10
            printTextModel.content = categoryName
            list.add(printTextModel)
        } else {
            val printTextModel = PrintTextModel()
            printTextModel.count = printGoodsEntity.printNumber
            printTextModel.xMultiplication = 1
            printTextModel.yMultiplication = 1
            printTextModel.size = 0
            printTextModel.rotation = 0
            printTextModel.coordinateX = 0
            printTextModel.coordinateY = 10
            printTextModel.content = categoryName
            list.add(printTextModel)
        }
        // The goods name is drawn bold at double width and height.
        val printTextModel = PrintTextModel()
        printTextModel.count = printGoodsEntity.printNumber
        printTextModel.bold = 1
        printTextModel.xMultiplication = 2
        printTextModel.yMultiplication = 2
        printTextModel.rotation = 0
        printTextModel.size = 0
        printTextModel.coordinateX = 0
        printTextModel.coordinateY = 65
        printTextModel.content = printGoodsEntity.goodsName
        list.add(printTextModel)
        // The unit label is followed by the storage conditions, which appendBlank pushes right
        // with leading spaces.
        var unitName = "单位:" + printGoodsEntity.unitName
        unitName += appendBlank(printGoodsEntity.storageConditions)
        val printTextModel1 = PrintTextModel()
        printTextModel1.xMultiplication = 1
        printTextModel1.yMultiplication = 1
        printTextModel1.size = 0
        printTextModel1.rotation = 0
        printTextModel1.coordinateX = 0
        printTextModel1.coordinateY = 65
        printTextModel1.content = unitName
        list.add(printTextModel1)
        val printTextModel4 = PrintTextModel()
        printTextModel4.size = 0
        printTextModel4.xMultiplication = 1
        printTextModel4.yMultiplication = 1
        printTextModel4.rotation = 0
        printTextModel4.coordinateX = 0
        printTextModel4.coordinateY = 150
        // The start-time label holds a fixed run of spaces between the label and its value.
        val startTime = "启用:        " + printGoodsEntity.startTime
        printTextModel4.content = startTime
        list.add(printTextModel4)
        val printTextModel2 = PrintTextModel()
        printTextModel2.size = 0
        printTextModel2.bold = 1
        printTextModel2.xMultiplication = 2
        printTextModel2.yMultiplication = 2
        printTextModel2.rotation = 0
        printTextModel2.coordinateX = 0
        printTextModel2.coordinateY = 180
        val expireTime = "到期:" + printGoodsEntity.expireTime
        printTextModel2.content = expireTime
        list.add(printTextModel2)
        // The shelf-life line uses alignment 3 and carries the entity's batchNumberList together
        // with its text.
        val printTextModel3 = PrintTextModel()
        printTextModel3.size = 0
        printTextModel3.bold = 1
        printTextModel3.xMultiplication = 2
        printTextModel3.yMultiplication = 2
        printTextModel3.rotation = 0
        printTextModel3.coordinateX = 0
        printTextModel3.coordinateY = 210
        printTextModel3.alignment = 3
        val shelfLifeString = "保质期:" + printGoodsEntity.shelfLifeString
        printTextModel3.content = shelfLifeString
        printTextModel3.batchNumberList = printGoodsEntity.batchNumberList
        list.add(printTextModel3)
        val printTextModel7 = PrintTextModel()
        printTextModel7.size = 0
        printTextModel7.xMultiplication = 1
        printTextModel7.yMultiplication = 1
        printTextModel7.rotation = 0
        printTextModel7.coordinateX = 0
        printTextModel7.coordinateY = 240
        // The two original-packaging date lines hold labels only, with no value appended, at y 240
        // and y 270.
        val productionDateLabel = "原包装生产日期:"
        printTextModel7.content = productionDateLabel
        list.add(printTextModel7)
        val printTextModel11 = PrintTextModel()
        printTextModel11.size = 0
        printTextModel11.xMultiplication = 1
        printTextModel11.yMultiplication = 1
        printTextModel11.rotation = 0
        printTextModel11.coordinateX = 0
        printTextModel11.coordinateY = 270
        val expireDateLabel = "原包装到期日期:"
        printTextModel11.content = expireDateLabel
        list.add(printTextModel11)
        // Runs last, so the group receives the list with every line already added.
        groupModel.dataList = list
    }
}
