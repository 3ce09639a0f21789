/*
 * Builds, during construction, the ordered list of text items for one label from a goods entity:
 * the goods name enlarged two by three, then production and expiry times enlarged two by two. Each
 * item is a PrintTextModel added to list, and callers read list after the group is created.
 */
package com.bratanex.printer.print.group

import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print34ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = arrayListOf<IDataModel>()

    init {
        // 品名
        PrintTextModel().apply {
            // 内容
            text = printGoodsEntity.goodsName
            // 打印数量
            count = printGoodsEntity.printNumber
            // X轴放大
            xMultiplication = 2
            // Y轴放大
            yMultiplication = 3
            // 旋转角度 0-90-180-270
            rotation = 0
            // 字体大小
            size = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 10
            // Only this first item takes count from printNumber; the two time items leave count
            // unset here.
            list.add(this)
        }
        // 制作
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 2
            // Y轴放大
            yMultiplication = 2
            // 旋转角度 0-90-180-270
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 135
            // The item goes into list before its text is set. list holds this same object, so the
            // text assigned afterwards still prints.
            list.add(this)
            // 字体大小
            size = 0
            text = "制作:${printGoodsEntity.startTime}"
        }
        // 到期
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 2
            // Y轴放大
            yMultiplication = 2
            // 旋转角度 0-90-180-270
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 180
            list.add(this)
            // 字体大小
            size = 0
            text = "到期:${printGoodsEntity.expireTime}"
        }
    }

}
