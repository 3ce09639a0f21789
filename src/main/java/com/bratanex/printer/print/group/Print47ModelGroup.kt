/*
 * Builds a goods label from one PrintGoodsEntity in the same way as Print46ModelGroup: a
 * PrintGroupModel takes its count from printNumber and its rotation from AppConfig.printDirection,
 * and an ordered list of PrintTextModel lines is assigned to groupModel.dataList at the end of
 * init. The layouts differ in a few places. Here the goods name sits at y 10, the start time moves
 * to y 120, and the expiry line at y 150 is single size, bold and ends with a closing-time discard
 * note. Several properties are set after a model has been added to the list; since the list holds
 * that same object, those settings still apply.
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

class Print47ModelGroup constructor(printGoodsEntity: PrintGoodsEntity) {
    /**
     * Assigned in init; callers read it after construction to get the finished group.
     */
    var groupModel: IGroupModel
    /**
     * Holds the lines in the order init adds them.
     */
    val list: ArrayList<IDataModel>
    /**
     * Returns padding only, never the input: 22 spaces for text of up to two characters, otherwise
     * two fewer spaces per extra character, floored at zero. A 4-character name gets 22 - 2*2 = 18
     * spaces. The caller appends the result itself.
     */
    private fun appendBlank1(string: String): String {
        var builder = StringBuilder().append("                      ")
        if (string.length > 2) {
            builder = StringBuilder().append("                      ")
            var blankNum = 22 - (string.length - 2) * 2
            if (blankNum < 0) {
                blankNum = 0
            }
            // Shortens the 22-space buffer to blankNum, which cannot exceed 22 in this branch.
            builder.setLength(blankNum)
        }
        return builder.toString()
    }

    /**
     * Pads from 20 spaces, minus two per character beyond the second, and then appends the input.
     * A 6-character condition gets 20 - 4*2 = 12 spaces, and from 12 characters on no spaces
     * remain.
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

    private fun appendBlank2(string: String): String {
        var builder = StringBuilder().append("                  ")
        if (string.length > 2) {
            builder = StringBuilder().append("                  ")
            var blankNum = 18 - (string.length - 2) * 2
            if (blankNum < 0) {
               blankNum = 0
            }
            builder.setLength(blankNum)
        }
        builder.append(string)
        return builder.toString()
    }

    init {
        groupModel = PrintGroupModel()
        groupModel.count = printGoodsEntity.printNumber
        // Directions 1..4 become rotate 0..3; any other value is treated like direction 1.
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
        list = arrayListOf<IDataModel>()
        val storeInfo = AppApplication.application.storeInfo
        // Without storeInfo, no store-name line is added, and the category line becomes the first
        // entry.
        if (storeInfo != null) { // 店名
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
        // With classesName "Drinks" and categoryName "Tea" this yields "Drinks-Tea". With
        // categoryName empty it yields just classesName, or "" if that is empty too.
        var categoryName = if (TextUtils.isEmpty(printGoodsEntity.categoryName)) { // 如果小类名称为空
            if (!TextUtils.isEmpty(printGoodsEntity.classesName)) { // 当大类名称不为空时
                printGoodsEntity.classesName.toString()
            } else {
                ""
            }
        } else {
            printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName
        }
        // A make-up print adds appendBlank1 padding and the 补打 marker after the category text; a
        // normal print uses the category text unchanged. Both branches otherwise build identical
        // lines.
        if (printGoodsEntity.isMakeUp) { // 大小类,是否补打
            categoryName += appendBlank1(categoryName)
            categoryName += "补打"
            val printTextModel1 = PrintTextModel()
            printTextModel1.count = printGoodsEntity.printNumber
            printTextModel1.xMultiplication = 1
            printTextModel1.yMultiplication = 1
            printTextModel1.size = 0
            printTextModel1.rotation = 0
            printTextModel1.coordinateX = 0
            printTextModel1.coordinateY = 10
            printTextModel1.content = categoryName
            list.add(printTextModel1)
        } else {
            val printTextModel1 = PrintTextModel()
            printTextModel1.count = printGoodsEntity.printNumber
            printTextModel1.xMultiplication = 1
            printTextModel1.yMultiplication = 1
            printTextModel1.size = 0
            printTextModel1.rotation = 0
            printTextModel1.coordinateX = 0
            printTextModel1.coordinateY = 10
            printTextModel1.content = categoryName
            list.add(printTextModel1)
        }
        // The goods name is drawn at double size at y 10. bold is set after add, and it still
        // takes effect because the list holds this same object.
        val printTextModel2 = PrintTextModel() // 商品名称
        printTextModel2.count = printGoodsEntity.printNumber
        printTextModel2.xMultiplication = 2
        printTextModel2.yMultiplication = 2
        printTextModel2.rotation = 0
        printTextModel2.size = 0
        printTextModel2.coordinateX = 0
        printTextModel2.coordinateY = 10
        printTextModel2.content = printGoodsEntity.goodsName
        list.add(printTextModel2)
        printTextModel2.bold = 1
        // The unit label is followed by the storage conditions, which appendBlank pads on the
        // left.
        var unitName = "单位:" + printGoodsEntity.unitName
        unitName += appendBlank(printGoodsEntity.storageConditions)
        val printTextModel = PrintTextModel()
        printTextModel.xMultiplication = 1
        printTextModel.yMultiplication = 1
        printTextModel.size = 0
        printTextModel.rotation = 0
        printTextModel.coordinateX = 0
        printTextModel.coordinateY = 65
        printTextModel.content = unitName
        list.add(printTextModel)
        val printTextModel3 = PrintTextModel()
        printTextModel3.xMultiplication = 1
        printTextModel3.yMultiplication = 1
        printTextModel3.rotation = 0
        printTextModel3.coordinateX = 0
        printTextModel3.coordinateY = 120
        // A fixed run of spaces separates the start-time label from its value; size is set after
        // add and still applies to this object.
        val startTime = "启用:        " + printGoodsEntity.startTime
        printTextModel3.content = startTime
        list.add(printTextModel3)
        printTextModel3.size = 0

        val printTextModel4 = PrintTextModel()
        printTextModel4.xMultiplication = 1
        printTextModel4.yMultiplication = 1
        printTextModel4.rotation = 0
        printTextModel4.coordinateX = 0
        printTextModel4.coordinateY = 150
        // The expiry value is followed by the 打烊废弃 note (discard at closing). This line stays at
        // single size, with bold set after add.
        val expireTime = "到期:" + printGoodsEntity.expireTime + " 打烊废弃"
        printTextModel4.content = expireTime
        list.add(printTextModel4)
        printTextModel4.size = 0
        printTextModel4.bold = 1
        val shelfLifeString = "保质期:" + printGoodsEntity.shelfLifeString
        // The shelf-life line is bold, double size, uses alignment 3 and carries the entity's
        // batchNumberList.
        val printTextModel5 = PrintTextModel()
        printTextModel5.size = 0
        printTextModel5.bold = 1
        printTextModel5.xMultiplication = 2
        printTextModel5.yMultiplication = 2
        printTextModel5.rotation = 0
        printTextModel5.alignment = 3
        printTextModel5.coordinateX = 0
        printTextModel5.coordinateY = 210
        printTextModel5.content = shelfLifeString
        printTextModel5.batchNumberList = printGoodsEntity.batchNumberList
        list.add(printTextModel5)
        val printTextModel6 = PrintTextModel()
        printTextModel6.size = 0
        printTextModel6.xMultiplication = 1
        printTextModel6.yMultiplication = 1
        printTextModel6.rotation = 0
        printTextModel6.coordinateX = 0
        printTextModel6.coordinateY = 240
        // These two lines hold only labels for the original packaging dates, with no value
        // appended, at y 240 and y 270.
        val productionDateLabel = "原包装生产日期:"
        printTextModel6.content = productionDateLabel
        list.add(printTextModel6)
        val printTextModel7 = PrintTextModel()
        printTextModel7.size = 0
        printTextModel7.xMultiplication = 1
        printTextModel7.yMultiplication = 1
        printTextModel7.rotation = 0
        printTextModel7.coordinateX = 0
        printTextModel7.coordinateY = 270
        val expireDateLabel = "原包装到期日期:"
        printTextModel7.content = expireDateLabel
        list.add(printTextModel7)
        // Runs after the last add, so the group receives the complete list.
        groupModel.dataList = list
    }
}
