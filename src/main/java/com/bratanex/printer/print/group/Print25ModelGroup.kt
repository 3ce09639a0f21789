/*
 * Builds the text rows for a 25 by 15 label: goods name, maker with quantity on the same row,
 * production time, expiry time, then storage text. The first three rows are 50 apart, and the rows
 * below them are 30 apart. The storage part prints either storageConditions alone or the two
 * saveLine fields, never both.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

/**
 * description：25*15
 *               品名
 *               制作人   数量
 *               时间
 */
class Print25ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = ArrayList<IDataModel>()

    init {
        // This spacing places the first three rows at Y 0, 50 and 100.
        var iPrintTextModelDataRowSpace = 50

        //第一行 名称
        var goodName = PrintTextModel("品名: ${printGoodsEntity.goodsName}")
        // The copy count is set only on the first model.
        goodName.count = printGoodsEntity.printNumber
        goodName.xMultiplication = 1
        goodName.yMultiplication = 1
        goodName.coordinateX = 10
        goodName.coordinateY = 0
        list.add(goodName)

        //第二行 制作人
        var operator = PrintTextModel("制作人: ${printGoodsEntity.selectName}")
        operator.xMultiplication = 1
        operator.yMultiplication = 1
        operator.coordinateX = 10
        operator.coordinateY = iPrintTextModelDataRowSpace
        list.add(operator)

        //第二行 数量
        var iPrintTextModelNumber = PrintTextModel("数量: " + printGoodsEntity.number)
        iPrintTextModelNumber.xMultiplication = 1
        iPrintTextModelNumber.yMultiplication = 1
        // Quantity sits on the maker row at X 265.
        iPrintTextModelNumber.coordinateX = 265
        iPrintTextModelNumber.coordinateY = iPrintTextModelDataRowSpace
        list.add(iPrintTextModelNumber)

        // 生产时间
        var productionTime = PrintTextModel("制作时间:" + printGoodsEntity.startTime)
        productionTime.xMultiplication = 1
        productionTime.yMultiplication = 1
        productionTime.coordinateX = 10
        productionTime.coordinateY = iPrintTextModelDataRowSpace * 2
        list.add(productionTime)

        // Expiry goes 30 below production time, at 130.
        var left = iPrintTextModelDataRowSpace * 2 + 30

        //第4行 失效时间
        var expireTime = PrintTextModel("到期时间:" + printGoodsEntity.expireTime)
        expireTime.xMultiplication = 1
        expireTime.yMultiplication = 1
        expireTime.coordinateX = 10
        expireTime.coordinateY = left
        list.add(expireTime)

        // Storage text starts at 160.
        left += 30
        // storageConditions takes precedence when it is non-empty. Otherwise, the two save lines
        // print at 160 and 190, but only when both are non-empty, so a lone saveLine1 or saveLine2
        // prints nothing.
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            // 第5行 保存条件
            var iPrintTextModel6 = PrintTextModel(printGoodsEntity.storageConditions)
            iPrintTextModel6.xMultiplication = 1
            iPrintTextModel6.yMultiplication = 1
            iPrintTextModel6.coordinateX = 10
            iPrintTextModel6.coordinateY = left
            list.add(iPrintTextModel6)
        } else if (!TextUtils.isEmpty(printGoodsEntity.saveLine1) && !TextUtils.isEmpty(printGoodsEntity.saveLine2)) {
            //第5行 保存条件
            var iPrintTextModel6_1 = PrintTextModel(printGoodsEntity.saveLine1)
            iPrintTextModel6_1.xMultiplication = 1
            iPrintTextModel6_1.yMultiplication = 1
            iPrintTextModel6_1.coordinateX = 10
            iPrintTextModel6_1.coordinateY = left
            list.add(iPrintTextModel6_1)

            left += 30
            var iPrintTextModel6_2 = PrintTextModel(printGoodsEntity.saveLine2)
            iPrintTextModel6_2.xMultiplication = 1
            iPrintTextModel6_2.yMultiplication = 1
            iPrintTextModel6_2.coordinateX = 10
            iPrintTextModel6_2.coordinateY = left
            list.add(iPrintTextModel6_2)
        }
    }

}
