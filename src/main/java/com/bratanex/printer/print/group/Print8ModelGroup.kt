/*
 * Builds the seven text lines of a rice-preparation label for one goods item and collects them in
 * list. The soak line uses the current time, and the later times are offsets from that same
 * instant, so every time on the label shares one base. The lines stack at x 0, with y rising by 30
 * per line from 0 to 180. Only the first line carries printGoodsEntity.printNumber as its count.
 */
package com.bratanex.printer.print.group

import com.bratanex.library.utils.HttpApiCommonParameter
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import java.text.SimpleDateFormat
import java.util.Date

class Print8ModelGroup(printGoodsEntity: PrintGoodsEntity) {
    val list = ArrayList<IDataModel>()

    init {
        var printDataModel: PrintTextModel

        printDataModel = PrintTextModel(
                content = "品名: ${printGoodsEntity.goodsName}")
        printDataModel.count = printGoodsEntity.printNumber
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 0
        list.add(printDataModel)

        // One Date is captured here and reused, so the offsets below stay exact relative to each
        // other. For example, a base of 08:00 gives cooking at 08:30 (+1800000 ms) and braising at
        // 09:20 (+4800000 ms).
        val nowDate = Date()
        printDataModel = PrintTextModel(
                content = "开始泡米时间: ${HttpApiCommonParameter.df6.format(nowDate.time)}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 30
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "开始煮制时间: ${HttpApiCommonParameter.df6.format(nowDate.time + 1800000L)}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 60
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "开始焖制时间: ${HttpApiCommonParameter.df6.format(nowDate.time + 4800000L)}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 90
        list.add(printDataModel)

        // HH:mm is applied in the device's default time zone. The first row of times is at +90 and
        // +120 minutes, so a base of 08:00 prints 09:30 and 10:00.
        val sdf = SimpleDateFormat("HH:mm")
        printDataModel = PrintTextModel(
                content = "打散时间:  囗${sdf.format((nowDate.time + 5400000L))} 囗${sdf.format(nowDate.time + 7200000L)}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 120
        list.add(printDataModel)

        // This continues the sequence on a second row at +150, +180, +210 and +240 minutes, so a
        // base of 08:00 prints 10:30, 11:00, 11:30 and 12:00, each after a box mark.
        printDataModel = PrintTextModel(
                content = "囗${sdf.format((nowDate.time + 9000000L))} 囗${sdf.format((nowDate.time + 10800000L))} 囗${sdf.format((nowDate.time + 12600000L))} 囗${sdf.format(nowDate.time + 14400000L)}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 150
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "废弃时间:${printGoodsEntity.expireTime}")
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 0
        printDataModel.coordinateY = 180
        list.add(printDataModel)
    }

}
