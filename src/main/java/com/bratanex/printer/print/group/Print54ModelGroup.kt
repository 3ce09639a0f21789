/*
 * Lays out one goods label as a list of PrintTextModel rows whose text depends on the kind of
 * record named in dataName. init first chooses between a compact mode and a tall mode, then stacks
 * rows downward from height 10. The class-category text and the quantity share one row at
 * different x positions. dataName decides which start-time label is printed and whether a
 * thaw-completion row replaces the usual completion row. Optional rows advance height only when
 * added, and the storage-conditions row comes last without advancing it.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.manager.PrinterManager
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print54ModelGroup(printGoodsEntity: PrintGoodsEntity) {
    /**
     * Holds the rows in print order, and no group model or rotation is built here.
     */
    val list: ArrayList<IDataModel> = ArrayList<IDataModel>()

    init {
        // 当前是XB打印机并且完成时间不为空的时候
        val isIxdaDexAndFinalTimeEmpty =
            PrinterManager.isIxdaDex && !TextUtils.isEmpty(printGoodsEntity.endTime)
        // The flag is true only when PrinterManager.isIxdaDex is set and endTime is non-empty.
        // When true, the first two rows print at 1x height with a step of 35; otherwise they print
        // at 2x height with a step of 55. For example, with the flag false the class-category row
        // is at 65 and the next row at 120. The later rows ignore the flag and use their own
        // steps.
        val multiplication = if (isIxdaDexAndFinalTimeEmpty) 1 else 2
        val yStep = if (isIxdaDexAndFinalTimeEmpty) 35 else 55
        // Top margin, and every row sits at x 10 except the quantity.
        var height = 10

        val printTextModel1 = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "[" + printGoodsEntity.goodsName + "]"
        )
        // Only the name row copies printNumber into count.
        printTextModel1.count = printGoodsEntity.printNumber
        printTextModel1.coordinateX = 10
        printTextModel1.coordinateY = height
        printTextModel1.size = 0
        printTextModel1.xMultiplication = 1
        printTextModel1.yMultiplication = multiplication
        list.add(printTextModel1)
        height += yStep
        /** 拼装  */
        val printTextModel2 = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "" + printGoodsEntity.classesName + "-" + printGoodsEntity.categoryName
        )
        printTextModel2.size = 0
        printTextModel2.xMultiplication = 1
        printTextModel2.yMultiplication = multiplication
        printTextModel2.coordinateX = 10
        printTextModel2.coordinateY = height
        list.add(printTextModel2)

        //设置打印第二行
        val printTextModel = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "数量: " + printGoodsEntity.number
        )

        printTextModel.size = 0
        printTextModel.xMultiplication = 1
        printTextModel.yMultiplication = multiplication
        // The quantity sits at x 275 at the same height as the class-category row, and height
        // advances once for both.
        printTextModel.coordinateX = 275
        printTextModel.coordinateY = height
        list.add(printTextModel)
        height += yStep
        // dataName picks the start-time label. "打烊废弃" and "制作单" share one label, "解冻单" gets its
        // own, and any other value prints dataName itself before "时间:". The two fixed labels step
        // 30, while the fallback steps 35.
        if (printGoodsEntity.dataName.contentEquals("打烊废弃")
            || printGoodsEntity.dataName.contentEquals("制作单")
        ) {
            val printTextModelMake = PrintTextModel(
                0, 0, 0, 0, 0, 0, 0, 0,
                "制作时间:" + printGoodsEntity.startTime
            )
            printTextModelMake.size = 0
            printTextModelMake.xMultiplication = 1
            printTextModelMake.yMultiplication = 1
            printTextModelMake.coordinateX = 10
            printTextModelMake.coordinateY = height
            list.add(printTextModelMake)
            height += 30
        } else if (printGoodsEntity.dataName.contentEquals("解冻单")) {
            val printTextModelRelease = PrintTextModel(
                0, 0, 0, 0, 0, 0, 0, 0,
                "开始解冻:" + printGoodsEntity.startTime
            )
            printTextModelRelease.size = 0
            printTextModelRelease.xMultiplication = 1
            printTextModelRelease.yMultiplication = 1
            printTextModelRelease.coordinateX = 10
            printTextModelRelease.coordinateY = height
            list.add(printTextModelRelease)
            height += 30
        } else {
            val printTextModel5 = PrintTextModel(
                0, 0, 0, 0, 0, 0, 0, 0,
                "" + printGoodsEntity.dataName + "时间:" + printGoodsEntity.startTime
            )
            printTextModel5.size = 0
            printTextModel5.xMultiplication = 1
            printTextModel5.yMultiplication = 1
            printTextModel5.coordinateX = 10
            printTextModel5.coordinateY = height
            list.add(printTextModel5)
            height += 35
        }
        /** 解冻才打印解冻完成  */
        if (printGoodsEntity.dataName.contentEquals("解冻单")) {
            // For "解冻单" records the thaw-completion row is always added, even when endTime is
            // empty, and it steps 30.
            val printTextModeReleaseComplete = PrintTextModel(
                0, 0, 0, 0, 0, 0, 0, 0,
                "解冻完成:" + printGoodsEntity.endTime
            )
            printTextModeReleaseComplete.size = 0
            printTextModeReleaseComplete.xMultiplication = 1
            printTextModeReleaseComplete.yMultiplication = 1
            printTextModeReleaseComplete.coordinateX = 10
            printTextModeReleaseComplete.coordinateY = height
            list.add(printTextModeReleaseComplete)
            height += 30
        } else {
            if (!TextUtils.isEmpty(printGoodsEntity.endTime) && !TextUtils.isEmpty(printGoodsEntity.endTime)) {
                // For other records, a "完成时间:" row appears only when endTime is non-empty, and it
                // steps 35.
                val printTextModel3 = PrintTextModel(
                    0, 0, 0, 0, 0, 0, 0, 0,
                    "完成时间:" + printGoodsEntity.endTime
                )
                printTextModel3.size = 0
                printTextModel3.xMultiplication = 1
                printTextModel3.yMultiplication = 1
                printTextModel3.coordinateX = 10
                printTextModel3.coordinateY = height
                list.add(printTextModel3)
                height += 35
            }
        }

        // The expiry row is always printed and steps 35.
        val printTextModel4 = PrintTextModel(
            0, 0, 0, 0, 0, 0, 0, 0,
            "到期时间:" + printGoodsEntity.expireTime
        )
        printTextModel4.size = 0
        printTextModel4.xMultiplication = 1
        printTextModel4.yMultiplication = 1
        printTextModel4.coordinateX = 10
        printTextModel4.coordinateY = height
        list.add(printTextModel4)
        height += 35
        // The append row is added only when append has text, and only then does it advance height.
        if (!TextUtils.isEmpty(printGoodsEntity.append)) {
            val printTextModel4 = PrintTextModel(0, 0, 0, 0, 0, 0, 0, 0, printGoodsEntity.append)
            printTextModel4.size = 0
            printTextModel4.xMultiplication = 1
            printTextModel4.yMultiplication = 1
            printTextModel4.coordinateX = 10
            printTextModel4.coordinateY = height
            list.add(printTextModel4)
            height += 35
        }
        /** 保存条件  */
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            // The storage-conditions row is the last row, so height is not advanced after it.
            // Traced for a "解冻单" record with the flag true and no append: the name is at 10,
            // class-category and quantity at 45, thaw start at 80, thaw end at 110, expiry at 140
            // and storage conditions at 175.
            val printTextModel6 = PrintTextModel(
                0, 0, 0, 0, 0, 0, 0, 0,
                "保存条件:" + printGoodsEntity.storageConditions
            )
            printTextModel6.size = 0
            printTextModel6.xMultiplication = 1
            printTextModel6.yMultiplication = 1
            printTextModel6.coordinateX = 10
            printTextModel6.coordinateY = height
            list.add(printTextModel6)
        }
    }
}
