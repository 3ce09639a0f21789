/*
 * Builds the text rows of one goods label and wraps them in a PrintGroupModel, which it exposes as
 * groupModel. The constructor does all the work. It maps AppConfig.printDirection to a rotation,
 * then adds PrintTextModel rows to list from top to bottom, and only at the end gives list to the
 * group as its dataList. The first rows sit at fixed heights. The rows from the expiry line down
 * are stacked with a running currentY, so optional rows that are skipped leave no gaps.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.other.AppConfig
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print51ModelGroup(printGoodsEntity: PrintGoodsEntity) {
    /**
     * Set once in init to the PrintGroupModel built there, so callers read it after construction.
     */
    var groupModel: IGroupModel

    /**
     * Holds the rows in print order, and the group's dataList is set to this list when init
     * finishes.
     */
    val list: ArrayList<IDataModel> = ArrayList()

    init {
        val printGroupModel = PrintGroupModel()
        printGroupModel.count = printGoodsEntity.printNumber
        var rotate = 0
        // Only directions 2, 3 and 4 change the rotation, to 1, 2 and 3. Any other value, such as
        // 0 or 1, leaves rotate at 0. For example, printDirection 3 gives rotate 2.
        when (AppConfig.printDirection) {
            2 -> rotate = 1
            3 -> rotate = 2
            4 -> rotate = 3
        }
        printGroupModel.rotate = rotate
        groupModel = printGroupModel
        val classesName =
            if (TextUtils.isEmpty(printGoodsEntity.categoryName)) printGoodsEntity.classesName else printGoodsEntity.classesName.toString() + "-" + printGoodsEntity.categoryName

        /** 拼装, 补打模式才加补打字样  */
        if (printGoodsEntity.isMakeUp) {
            // The "补打" marker row is added only for isMakeUp entities. It sits at y 10 with
            // alignment 3, the same height as the goods name row below it.
            val printTextModel0 =
                PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "补打")
            printTextModel0.count = printGoodsEntity.printNumber
            printTextModel0.xMultiplication = 1
            printTextModel0.yMultiplication = 1
            printTextModel0.size = 0
            printTextModel0.rotation = 0
            printTextModel0.coordinateX = 0
            printTextModel0.alignment = 3
            printTextModel0.coordinateY = 10
            list.add(printTextModel0)
        }
        val printTextModel1 = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "[" + printGoodsEntity.goodsName + "]\n"
        )
        // Only the marker row and the name row copy printNumber into count; the later rows leave
        // count unset.
        printTextModel1.count = printGoodsEntity.printNumber
        printTextModel1.xMultiplication = 1
        printTextModel1.yMultiplication = 1
        printTextModel1.bold = 1
        printTextModel1.rotation = 0
        printTextModel1.size = 0
        printTextModel1.coordinateX = 0
        printTextModel1.coordinateY = 10
        list.add(printTextModel1)
        printTextModel1.bold = 1

        //设置打印第二行
        val printTextModel = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "${printGoodsEntity.classesName}${
                appendBlank("数量:" + printGoodsEntity.number + "\n")
            }"
        )


        // The row built above joins classesName with the quantity text, which appendBlank pads on
        // the left so the quantity is pushed right. A shorter quantity text gets a wider gap.
        printTextModel.xMultiplication = 1
        printTextModel.yMultiplication = 1
        printTextModel.size = 0
        printTextModel.rotation = 0
        printTextModel.coordinateX = 0
        // The first three rows use the fixed heights 10, 45 and 80, which do not depend on which
        // optional rows follow.
        printTextModel.coordinateY = 45
        printTextModel.bold = 1
        list.add(printTextModel)
        val printTextModel4 = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            printGoodsEntity.dataName + "时间:" + printGoodsEntity.startTime
        )
        printTextModel4.size = 0
        printTextModel4.xMultiplication = 1
        printTextModel4.yMultiplication = 1
        printTextModel4.coordinateX = 0
        printTextModel4.coordinateY = 80
        list.add(printTextModel4)
        // From here rows stack downward by 35, starting at 115. With endTime empty, the expiry row
        // lands at 115, the append row at 150 and the storage-conditions row at 185. A non-empty
        // endTime pushes each of those down by 35.
        var currentY = 115
        // TextUtils.isEmpty treats both null and "" as empty, so either one skips this row.
        if (!TextUtils.isEmpty(printGoodsEntity.endTime)) {
            val printTextModel5 = PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "完成时间: " + printGoodsEntity.endTime)
            printTextModel5.size = 0
            printTextModel5.xMultiplication = 1
            printTextModel5.yMultiplication = 1
            printTextModel5.coordinateX = 0
            printTextModel5.coordinateY = currentY
            list.add(printTextModel5)
            currentY += 35
        }
        val printTextModel5End = PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "到期时间: " + printGoodsEntity.expireTime)
        printTextModel5End.size = 0
        printTextModel5End.xMultiplication = 1
        printTextModel5End.yMultiplication = 1
        printTextModel5End.coordinateX = 0
        printTextModel5End.coordinateY = currentY
        list.add(printTextModel5End)
        currentY += 35

        // The append row is added only when append has text, and only then does it advance
        // currentY.
        if (!TextUtils.isEmpty(printGoodsEntity.append)) {
            val printTextModel2 = PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, printGoodsEntity.append)
            printTextModel2.size = 0
            printTextModel2.xMultiplication = 1
            printTextModel2.yMultiplication = 1
            printTextModel2.coordinateX = 0
            printTextModel2.coordinateY = currentY
            list.add(printTextModel2)
            currentY += 35
        }
        /** 保存条件内容  */
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            val printTextModel3 = PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "保存条件:" + printGoodsEntity.storageConditions)
            printTextModel3.size = 0
            printTextModel3.xMultiplication = 1
            printTextModel3.yMultiplication = 1
            printTextModel3.coordinateX = 0
            printTextModel3.coordinateY = currentY
            list.add(printTextModel3)
        }
        // Assigned last, so the group receives the list only after every row, optional ones
        // included, has been added.
        printGroupModel.dataList = list
    }

    /**
     * Left-pads text to push it right. The pad is 16 minus twice the number of characters beyond
     * the first two, and never less than 0. For "数量:12\n", which has 6 characters, the pad is 16 -
     * 4*2 = 8 spaces. Text of 10 or more characters gets no pad, and text of 2 or fewer characters
     * gets the full 16 spaces.
     */
    private fun appendBlank(text: String): String {
        if (text.length > 2) {
            val i = 16 - (text.length - 2) * 2
            val substring = "                ".substring(0, if (i < 0) 0 else i)
            return substring + text

        }
        return "                " + text
    }

    private fun appendBlank1(text: String): String {
        if (text.length > 2) {
            val i = 22 - (text.length - 2) * 2
            val substring =
                "                      ".substring(0, if (i < 0) 0 else i)
            return substring
        }
        return "                      "
    }

    private fun appendBlank2(text: String): String {
        if (text.length > 2) {
            val i = 18 - (text.length - 2) * 2
            val substring = "                  ".substring(0, if (i < 0) 0 else i)
            return substring + text
        }
        return "                  " + text

    }
}
