/*
 * Builds text rows for a goods label using fixed offsets instead of a running cursor. The name is
 * at Y 0, maker and quantity share the row at 55, production time is at 110, expiry at 140, and
 * storage text starts at 170. Storage prints storageConditions when present, otherwise both
 * saveLine fields if both are non-empty.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print31ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = ArrayList<IDataModel>()

    init {
        val lineSpacing = 55
        val goodsNameModel = PrintTextModel("品名: " + printGoodsEntity.goodsName)
        // The copy count goes on the first model only.
        goodsNameModel.count = printGoodsEntity.printNumber
        goodsNameModel.xMultiplication = 1
        goodsNameModel.yMultiplication = 1
        goodsNameModel.coordinateX = 10
        goodsNameModel.coordinateY = 0
        list.add(goodsNameModel)

        val makerModel = PrintTextModel("制作人: " + printGoodsEntity.selectName)
        makerModel.xMultiplication = 1
        makerModel.yMultiplication = 1
        makerModel.coordinateX = 10
        makerModel.coordinateY = lineSpacing
        list.add(makerModel)

        val intervalX = 275//数量X坐标距离左侧的距离
        val numberModel = PrintTextModel("数量: ${printGoodsEntity.number}")
        numberModel.xMultiplication = 1
        numberModel.yMultiplication = 1
        numberModel.coordinateX = intervalX
        numberModel.coordinateY = lineSpacing
        list.add(numberModel)

        val productionTimeModel = PrintTextModel("制作时间:${printGoodsEntity.startTime}")
        productionTimeModel.xMultiplication = 1
        productionTimeModel.yMultiplication = 1
        productionTimeModel.coordinateX = 10
        productionTimeModel.coordinateY = lineSpacing * 2
        list.add(productionTimeModel)

        val expireModel = PrintTextModel("到期时间:${printGoodsEntity.expireTime}")
        expireModel.xMultiplication = 1
        expireModel.yMultiplication = 1
        expireModel.coordinateX = 10
        // Expiry is 30 below production time, tighter than the 55 between the upper rows.
        expireModel.coordinateY = lineSpacing * 2 + 30
        list.add(expireModel)

        // storageConditions takes precedence. The save lines are used only together, at 170 and
        // 200, so if just one is set nothing prints in this area.
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            // 第5行 保存条件
            val iPrintTextModel6 = PrintTextModel(printGoodsEntity.storageConditions)
            iPrintTextModel6.xMultiplication = 1
            iPrintTextModel6.yMultiplication = 1
            iPrintTextModel6.coordinateX = 10
            // A fixed Y is possible here because every row above it always prints.
            iPrintTextModel6.coordinateY = (lineSpacing * 2) + 60
            list.add(iPrintTextModel6)
        } else if (!TextUtils.isEmpty(printGoodsEntity.saveLine1) && !TextUtils.isEmpty(printGoodsEntity.saveLine2)) {
            //第5行 保存条件
            val iPrintTextModel6_1 = PrintTextModel(printGoodsEntity.saveLine1)
            iPrintTextModel6_1.xMultiplication = 1
            iPrintTextModel6_1.yMultiplication = 1
            iPrintTextModel6_1.coordinateX = 10
            iPrintTextModel6_1.coordinateY = (lineSpacing * 2) + 60
            list.add(iPrintTextModel6_1)

            val iPrintTextModel6_2 = PrintTextModel(printGoodsEntity.saveLine2)
            iPrintTextModel6_2.xMultiplication = 1
            iPrintTextModel6_2.yMultiplication = 1
            iPrintTextModel6_2.coordinateX = 10
            iPrintTextModel6_2.coordinateY = (lineSpacing * 2) + 90
            list.add(iPrintTextModel6_2)
        }
    }
}
