/*
 * Lays out a text-only goods label as a flat list of PrintTextModel rows. The rows are a bracketed
 * goods name, category with quantity, production time, an optional completion time, expiry time,
 * and optional remark and storage conditions. A running Y offset stacks the optional rows, so
 * absent fields leave no gap. Row spacing and vertical magnification shrink when
 * PrinterManager.isIxdaDex is set and an end time is present.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.manager.PrinterManager
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print1ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = ArrayList<IDataModel>()

    init {
        //打印文本
        var size = 0
        //纵向放大倍数
        var iPrintTextModelInterval = 2

        // In the default layout, rows are 55 apart and the first two rows are doubled vertically.
        var iPrintTextModelDataRowSpace = 55.toInt()
        //小票打印机且有完成时间时 行距变成35
        if (PrinterManager.isIxdaDex && !TextUtils.isEmpty(printGoodsEntity.endTime)) {
            // The first two rows drop to single height so they fit within the tighter spacing.
            iPrintTextModelInterval = 1
            iPrintTextModelDataRowSpace = 35
        }

        var iPrintTextModel1 = PrintTextModel("[" + printGoodsEntity.goodsName + "]")
        // Only this first model carries printNumber as its copy count.
        iPrintTextModel1.count = printGoodsEntity.printNumber
        iPrintTextModel1.coordinateX = 10
        iPrintTextModel1.coordinateY = 10
        iPrintTextModel1.size = size
        iPrintTextModel1.xMultiplication = 1
        iPrintTextModel1.yMultiplication = iPrintTextModelInterval
        list.add(iPrintTextModel1)

        //第二行 原材料信息
        var iPrintTextModel2 = PrintTextModel(printGoodsEntity.classesName + "-" + printGoodsEntity.categoryName)
        iPrintTextModel2.size = size
        iPrintTextModel2.xMultiplication = 1
        iPrintTextModel2.yMultiplication = iPrintTextModelInterval
        iPrintTextModel2.coordinateX = 10
        iPrintTextModel2.coordinateY = 10 + iPrintTextModelDataRowSpace
        list.add(iPrintTextModel2)

        //第二行 数量
        var iPrintTextModelNumber = PrintTextModel("数量: ${printGoodsEntity.number}")
        iPrintTextModelNumber.size = size
        iPrintTextModelNumber.xMultiplication = 1
        iPrintTextModelNumber.yMultiplication = iPrintTextModelInterval
        // Quantity shares the second row's Y with the category text and is placed at X 275.
        iPrintTextModelNumber.coordinateX = 275
        iPrintTextModelNumber.coordinateY = 10 + iPrintTextModelDataRowSpace
        list.add(iPrintTextModelNumber)

        //生产时间
        var iPrintTextModel4 = PrintTextModel(printGoodsEntity.dataName + "时间:" + printGoodsEntity.startTime)
        iPrintTextModel4.size = size
        iPrintTextModel4.xMultiplication = 1
        iPrintTextModel4.yMultiplication = 1
        iPrintTextModel4.coordinateX = 10
        // With the default spacing this row sits at 120; in the compact case it sits at 80.
        iPrintTextModel4.coordinateY = 10 + (iPrintTextModelDataRowSpace * 2)
        list.add(iPrintTextModel4)

        //完成时间
        var left = (10 + (iPrintTextModelDataRowSpace * 2)) + 35
        if (!TextUtils.isEmpty(printGoodsEntity.endTime)) {
            var iPrintTextModel5 =
                PrintTextModel("完成时间: " + printGoodsEntity.endTime)
            iPrintTextModel5.size = size
            iPrintTextModel5.xMultiplication = 1
            iPrintTextModel5.yMultiplication = 1
            iPrintTextModel5.coordinateX = 10
            iPrintTextModel5.coordinateY = left
            list.add(iPrintTextModel5)
            // The offset advances only inside this branch, so a missing end time pulls the expiry
            // line up into its slot.
            left += 35
        }

        //失效时间
        var iPrintTextModel6 =
            PrintTextModel("到期时间: " + printGoodsEntity.expireTime)
        iPrintTextModel6.size = size
        iPrintTextModel6.xMultiplication = 1
        iPrintTextModel6.yMultiplication = 1
        iPrintTextModel6.coordinateX = 10
        iPrintTextModel6.coordinateY = left
        list.add(iPrintTextModel6)
        left += 35
        //备注(保存条件)
        if (!TextUtils.isEmpty(printGoodsEntity.append)) {
            var iPrintTextModel7 = PrintTextModel(printGoodsEntity.append)
            iPrintTextModel7.size = size
            iPrintTextModel7.xMultiplication = 1
            iPrintTextModel7.yMultiplication = 1
            iPrintTextModel7.coordinateX = 10
            iPrintTextModel7.coordinateY = left
            list.add(iPrintTextModel7)
            left += 35
        }

        // This is the last row, so left is not advanced afterward. With default spacing and every
        // field present, the rows fall at: end time 155, expiry 190, remark 225, storage 260.
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            val storageConditions = PrintTextModel("保存条件:${printGoodsEntity.storageConditions}")
            storageConditions.size = 0
            storageConditions.xMultiplication = 1
            storageConditions.yMultiplication = 1
            storageConditions.coordinateX = 10
            storageConditions.coordinateY = left
            list.add(storageConditions)
        }

    }
}
