/*
 * Builds three text rows for a small label, all at X 0: goods name at Y 0, production time at 55
 * and expiry time at 85.
 */
package com.bratanex.printer.print.group

import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

/**
 * description：
 *               品名
 *               制作时间
 *               到期时间
 */
class Print27ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = ArrayList<IDataModel>()

    init {
        //第一行  品名
        var iPrintTextModel2 = PrintTextModel("品名:" + printGoodsEntity.goodsName)
        // Only the name row carries printNumber as the copy count.
        iPrintTextModel2.count = printGoodsEntity.printNumber
        iPrintTextModel2.xMultiplication = 1
        iPrintTextModel2.yMultiplication = 1
        iPrintTextModel2.coordinateX = 0
        iPrintTextModel2.coordinateY = 0
        list.add(iPrintTextModel2)
        // This call runs after the model is already in list. Because list holds the same object,
        // any changes create35x25 makes to it still reach the printed data.
        iPrintTextModel2.create35x25()

        //第2行 制作日期
        var iPrintTextModel5 = PrintTextModel("制作:   " + printGoodsEntity.startTime)
        iPrintTextModel5.xMultiplication = 1
        iPrintTextModel5.yMultiplication = 1
        iPrintTextModel5.coordinateX = 0
        iPrintTextModel5.coordinateY = 55
        list.add(iPrintTextModel5)

        //第3行 过期日期
        var iPrintTextModel7 = PrintTextModel("到期:   " + printGoodsEntity.expireTime)
        iPrintTextModel7.xMultiplication = 1
        iPrintTextModel7.yMultiplication = 1
        iPrintTextModel7.coordinateX = 0
        iPrintTextModel7.coordinateY = 55 + 30
        list.add(iPrintTextModel7)

    }

}
