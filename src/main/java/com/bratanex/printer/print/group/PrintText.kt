/*
 * Builds a fixed five-line test label whose content does not depend on any input. Only the print
 * time changes: it is taken from the clock when the object is constructed. The category and
 * quantity lines share y 45, with the quantity pushed right to x 275. Every line sets size 0 and
 * multiplication 1, and only the first line sets count to 1.
 */
package com.bratanex.printer.print.group

import com.bratanex.library.utils.HttpApiCommonParameter
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class PrintText {
    /**
     * This list is typed as PrintTextModel, unlike the IDataModel list in Print8ModelGroup.
     */
    val list = ArrayList<PrintTextModel>()

    init {
        var printDataModel: PrintTextModel

        printDataModel = PrintTextModel(
                content = "打印测试")
        printDataModel.count = 1
        printDataModel.coordinateX = 10
        printDataModel.coordinateY = 10
        printDataModel.size = 0
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "物料分类")
        printDataModel.size = 0
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 10
        printDataModel.coordinateY = 45
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "数量: 1")
        printDataModel.size = 0
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 275
        printDataModel.coordinateY = 45
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "物料名称")
        printDataModel.size = 0
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 10
        printDataModel.coordinateY = 80
        list.add(printDataModel)

        printDataModel = PrintTextModel(
                content = "打印时间: ${HttpApiCommonParameter.df.format(System.currentTimeMillis())}")
        printDataModel.size = 0
        printDataModel.xMultiplication = 1
        printDataModel.yMultiplication = 1
        printDataModel.coordinateX = 10
        printDataModel.coordinateY = 115
        list.add(printDataModel)
    }

}
