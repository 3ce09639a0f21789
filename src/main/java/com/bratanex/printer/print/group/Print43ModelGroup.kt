/*
 * Builds the ordered list of text items for a label whose every item is rotated 180 degrees: goods
 * name, maker with quantity, production time, expiry time, then optional storage conditions. Each
 * item is a PrintTextModel added to list during construction, and only the name item carries count
 * from printNumber. Rows run from Y 230 down to Y 30, mostly at X 310. The list therefore grows in
 * the opposite direction to the Y values. Between zero and two storage lines are added, depending
 * on which entity fields are filled.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print43ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = arrayListOf<IDataModel>()

    init {
        // 品名
        PrintTextModel().apply {
            // 打印数量
            count = printGoodsEntity.printNumber
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 旋转角度 0-90-180-270
            rotation = 180
            // 字体大小
            size = 0
            // X坐标像素点
            coordinateX = 310
            // Y坐标像素点
            coordinateY = 230

            // Fields set after list.add still print, because list holds this same object. Every
            // item below follows the same order.
            list.add(this)
            text = "品名: ${printGoodsEntity.goodsName}"
        }
        // 制作人
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 字体大小
            size = 0
            // 旋转角度 0-90-180-270
            rotation = 180
            // X坐标像素点
            coordinateX = 310
            // Y坐标像素点
            coordinateY = 175
            list.add(this)
            text = "制作人: ${printGoodsEntity.selectName}"
        }
        // 数量
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 字体大小
            size = 0
            // 旋转角度 0-90-180-270
            rotation = 180
            // X坐标像素点
            coordinateX = 95
            // Y坐标像素点
            coordinateY = 175
            // Quantity shares Y 175 with the maker row but sits at X 95, so the maker and the
            // quantity share one row.
            list.add(this)
            text = "数量: ${printGoodsEntity.number}"
        }
        // 制作
        PrintTextModel().apply {
            // X轴放大
            xMultiplication = 1
            // Y轴放大
            yMultiplication = 1
            // 旋转角度 0-90-180-270
            rotation = 180
            // X坐标像素点
            coordinateX = 310
            // Y坐标像素点
            coordinateY = 120
            // The production and expiry rows at Y 120 and 90 are 30 apart. The storage rows below
            // use the same 30-step spacing.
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
            rotation = 180
            // X坐标像素点
            coordinateX = 310
            // Y坐标像素点
            coordinateY = 90
            list.add(this)
            // 字体大小
            size = 0
            text = "到期:${printGoodsEntity.expireTime}"
        }
        // TextUtils.isEmpty is true for null or zero length. A filled storageConditions takes
        // priority and prints as one line at Y 60. Otherwise saveLine1 and saveLine2 must both be
        // filled to print two lines. If only one of them is filled, no storage line is added.
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            // 直接保存条件,则只需要一行
            PrintTextModel().apply {
                // X轴放大
                xMultiplication = 1
                // Y轴放大
                yMultiplication = 1
                // 旋转角度 0-90-180-270
                rotation = 180
                // 字体大小
                size = 0
                // X坐标像素点
                coordinateX = 310
                // Y坐标像素点
                coordinateY = 60
                list.add(this)
                text = printGoodsEntity.storageConditions
            }
        } else if (!TextUtils.isEmpty(printGoodsEntity.saveLine1) && !TextUtils.isEmpty(printGoodsEntity.saveLine2)) {
            // 保存条件说两行
            PrintTextModel().apply {
                // X轴放大
                xMultiplication = 1
                // Y轴放大
                yMultiplication = 1
                // 旋转角度 0-90-180-270
                rotation = 180
                // 字体大小
                size = 0
                // X坐标像素点
                coordinateX = 310
                // Y坐标像素点
                coordinateY = 60
                // The first save line takes Y 60, the same slot the single-line case uses. The
                // second goes 30 lower, at Y 30.
                list.add(this)
                text = printGoodsEntity.saveLine1
            }
            PrintTextModel().apply {
                // X轴放大
                xMultiplication = 1
                // Y轴放大
                yMultiplication = 1
                // 旋转角度 0-90-180-270
                rotation = 180
                // 字体大小
                size = 0
                // X坐标像素点
                coordinateX = 310
                // Y坐标像素点
                coordinateY = 30
                list.add(this)
                text = printGoodsEntity.saveLine2
            }
        }
    }

}
