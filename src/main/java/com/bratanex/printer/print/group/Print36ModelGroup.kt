/*
 * Builds, during construction, the ordered list of three text items for one label from a goods
 * entity: the goods name in brackets, then the production time and the expiry time. Each item is a
 * PrintTextModel added to list, and callers read list after the group is created. Rows sit at Y
 * 10, 80 and 135, all at X 10.
 */
package com.bratanex.printer.print.group

import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print36ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = arrayListOf<IDataModel>()

    init {
        // 品名
        PrintTextModel().apply {
            // 内容
            text = "[${printGoodsEntity.goodsName}]"
            // 文字宽度
            with = 40
            // 文字高度
            height = 30
            // 打印数量
            count = printGoodsEntity.printNumber
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 2
            // 旋转角度 0-90-180-270
            rotation = 0
            // 字体大小
            size = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 10
            // Only the name item sets with to 40, height to 30 and count from printNumber. Its
            // text is wrapped in brackets, so a name Tea prints as [Tea].
            list.add(this)
        }
        // 制作
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 旋转角度 0-90-180-270
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 80
            // Fields set after list.add still print, because list keeps a reference to this same
            // object.
            list.add(this)
            // 字体大小
            size = 0
            text = "制作:${printGoodsEntity.startTime}"
        }
        // 到期
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 旋转角度 0-90-180-270
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 135
            list.add(this)
            // 字体大小
            size = 0
            text = "到期:${printGoodsEntity.expireTime}"
        }
    }

}
