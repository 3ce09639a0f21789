/*
 * Lays out one goods label as a list of PrintTextModel rows, using larger text when the name or
 * the class-category string is short. stringLength gives a rough width, which init compares
 * against 7 to choose the size of the first two rows. main_y carries the running height: each row
 * is placed at main_y and then moves it down by the step that row's size takes. Optional rows
 * therefore close up instead of leaving gaps. Only list is exposed, and no group model or rotation
 * is built here.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print52ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    /**
     * Holds the rows in print order, and its last entry is always the "原始效期:" label.
     */
    val list: ArrayList<IDataModel> = ArrayList()

    /**
     * Estimates display width. ASCII letters, digits, '-' and '/' count as half a unit each, with
     * their total rounded down, and Chinese characters count as one each. For "AB12汉堡", the first
     * part is "AB12" (4 / 2 = 2) and the second is "汉堡" (2), which gives 4.
     */
    fun stringLength(str: String): Int {
        val split = str.replace("[^a-z^A-Z^0-9^\\-\\/]".toRegex(), "")
        val split2 = str.replace("[a-zA-Z0-9\\-\\/]".toRegex(), "")
        val stringLength = split.length
        val stringLength2 = split2.length
        return stringLength / 2 + stringLength2
    }

    // 商品名称长度小于7时使用3倍宽高打印
    init {
        var main_y = 0;
        // A name scoring under 7 prints at 3x width and height, and a longer one prints at 2x. The
        // next row starts 60 below for 3x and 70 below for 2x. For example, "Tea" scores 3 / 2 =
        // 1, so it prints at 3x.
        if (stringLength(printGoodsEntity.goodsName) < 7) {
            val printTextModel1 = PrintTextModel(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                "[" + printGoodsEntity.goodsName + "]"
            )
            // Only the name row carries printNumber as its count.
            printTextModel1.count = printGoodsEntity.printNumber
            printTextModel1.coordinateY = 0
            printTextModel1.coordinateX = 0
            printTextModel1.size = 0
            printTextModel1.xMultiplication = 3
            printTextModel1.yMultiplication = 3
            list.add(printTextModel1)
            main_y += 60
        } else {
            val printTextModel1 = PrintTextModel(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                "[" + printGoodsEntity.goodsName + "]"
            )
            printTextModel1.count = printGoodsEntity.printNumber
            printTextModel1.coordinateY = 0
            printTextModel1.coordinateX = 0
            printTextModel1.size = 0
            printTextModel1.xMultiplication = 2
            printTextModel1.yMultiplication = 2
            list.add(printTextModel1)
            main_y += 70
        }


        // The class-category text is scored the same way, and an empty categoryName still leaves
        // the '-' in it. Under 7 it prints at 2x and moves main_y down by 40; otherwise it prints
        // at 1x with a step of 30.
        if (stringLength(printGoodsEntity.classesName + "-" + printGoodsEntity.categoryName) < 7) {
            val printTextModel1 = PrintTextModel(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                printGoodsEntity.classesName + "-" + printGoodsEntity.categoryName
            )
            printTextModel1.size = 0
            printTextModel1.xMultiplication = 2
            printTextModel1.yMultiplication = 2
            printTextModel1.coordinateX = 0
            printTextModel1.coordinateY = main_y
            list.add(printTextModel1)
            main_y += 40
        } else {
            val printTextModel1 = PrintTextModel(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                printGoodsEntity.classesName + "-" + printGoodsEntity.categoryName
            )
            printTextModel1.size = 0
            printTextModel1.xMultiplication = 1
            printTextModel1.yMultiplication = 1
            printTextModel1.coordinateX = 0
            printTextModel1.coordinateY = main_y
            list.add(printTextModel1)
            main_y += 30
        }
        //设置打印第2行
        val printTextModel1 = PrintTextModel(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            printGoodsEntity.dataName + "时间:" + printGoodsEntity.startTime
        )
        // From this row on, every line prints at 1x and the step is a fixed 30.
        printTextModel1.size = 0
        printTextModel1.xMultiplication = 1
        printTextModel1.yMultiplication = 1
        printTextModel1.coordinateX = 0
        printTextModel1.coordinateY = main_y
        list.add(printTextModel1)
        main_y += 30

        //设置打印第3行
        if (!TextUtils.isEmpty(printGoodsEntity.endTime)) {
            // The completion row is added only when endTime is non-empty. A null or "" value skips
            // it, and the expiry row moves up by 30.
            val printTextModel5 =
                PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "完成时间: " + printGoodsEntity.endTime)
            printTextModel5.size = 0
            printTextModel5.xMultiplication = 1
            printTextModel5.yMultiplication = 1
            printTextModel5.coordinateX = 0
            printTextModel5.coordinateY = main_y
            list.add(printTextModel5)
            main_y += 30

        }
        // The expiry row is always printed, whether or not the optional rows around it are.
        val printTextModel5End =
            PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "到期时间: " + printGoodsEntity.expireTime)
        printTextModel5End.size = 0
        printTextModel5End.xMultiplication = 1
        printTextModel5End.yMultiplication = 1
        printTextModel5End.coordinateX = 0
        printTextModel5End.coordinateY = main_y
        list.add(printTextModel5End)
        main_y += 30

        // The append row is placed the same way and advances main_y only when it is added.
        if (!TextUtils.isEmpty(printGoodsEntity.append)) {
            val printTextModel2 =
                PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, printGoodsEntity.append)
            printTextModel2.size = 0
            printTextModel2.xMultiplication = 1
            printTextModel2.yMultiplication = 1
            printTextModel2.coordinateX = 0
            printTextModel2.coordinateY = main_y
            list.add(printTextModel2)
            main_y += 30
        }

        //设置打印第6行
        val printTextModel2 =
            PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, "原始效期:")
        // The "原始效期:" label goes at the final main_y with no value after it, and main_y is not
        // advanced. Traced for name "Tea", class-category "A-B", no endTime and no append: the
        // name is at 0, the class-category at 60, the date line at 100, the expiry at 130 and the
        // label at 160.
        printTextModel2.size = 0
        printTextModel2.xMultiplication = 1
        printTextModel2.yMultiplication = 1
        printTextModel2.coordinateX = 0
        printTextModel2.coordinateY = main_y
        list.add(printTextModel2)

    }
}
