/*
 * Builds the ordered list of upright text items (rotation 0) for one label: goods name, maker with
 * quantity, production time, expiry time, then optional storage conditions. Each item is a
 * PrintTextModel added to list during construction, and only the name item carries count from
 * printNumber. Rows move down from Y 10 to Y 210 at X 10, following list order. Zero, one or two
 * storage lines are added, depending on which entity fields are filled.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print45ModelGroup(printGoodsEntity: PrintGoodsEntity) {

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
            rotation = 0
            // 字体大小
            size = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 10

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
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 65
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
            rotation = 0
            // X坐标像素点
            coordinateX = 225
            // Y坐标像素点
            coordinateY = 65
            // Quantity shares Y 65 with the maker row at X 225, so both print on one row.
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
            rotation = 0
            // X坐标像素点
            coordinateX = 10
            // Y坐标像素点
            coordinateY = 120
            // The time and storage rows step by 30 through Y 120, 150, 180 and 210. They start
            // after a 55-pixel gap below the maker row at 65.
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
            coordinateY = 150
            list.add(this)
            // 字体大小
            size = 0
            text = "到期:${printGoodsEntity.expireTime}"
        }
        // TextUtils.isEmpty is true for null or zero length. A filled storageConditions takes
        // priority and prints as one line at Y 180. Otherwise saveLine1 and saveLine2 must both be
        // filled to print two lines. If only one of them is filled, no storage line is added.
        if (!TextUtils.isEmpty(printGoodsEntity.storageConditions)) {
            // 直接保存条件,则只需要一行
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
                coordinateY = 180
                list.add(this)
                // 字体大小
                size = 0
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
                rotation = 0
                // X坐标像素点
                coordinateX = 10
                // Y坐标像素点
                coordinateY = 180
                // The single storage line and the first of two save lines both use Y 180. The
                // second save line goes 30 lower, at Y 210.
                list.add(this)
                // 字体大小
                size = 0
                text = printGoodsEntity.saveLine1
            }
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
                coordinateY = 210
                list.add(this)
                // 字体大小
                size = 0
                text = printGoodsEntity.saveLine2
            }
        }
    }

}
