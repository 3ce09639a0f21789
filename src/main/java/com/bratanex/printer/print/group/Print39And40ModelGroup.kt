/*
 * Builds two horizontally centred text items for one label: the goods name at Y 55 and the bare
 * expiry time at Y 130. Each X comes from PrinterUtils.calculateCenteredLength with 50 and double
 * font width, is logged before and after clamping, and is then set on a PrintTextModel added to
 * list. Callers read list after construction.
 */
package com.bratanex.printer.print.group

import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.print.PrinterUtils
import com.gprinter.command.LabelCommand
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

/**
 * Tag for the Timber verbose logs that record each computed X.
 */
private const val TAG = "模板39和40";

class Print39And40ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    val list = arrayListOf<IDataModel>()

    init {
        // 品名, 居中计算X坐标, 负值按0处理
        var goodsNameX = PrinterUtils.calculateCenteredLength(50, LabelCommand.FONTMUL.MUL_2, printGoodsEntity.goodsName)
        Timber.tag(TAG).v("商品名称-X:$goodsNameX")
        // The clamp keeps coordinateX non-negative, so a computed -12 is stored as 0. The log
        // lines on either side show both values.
        if (goodsNameX < 0) goodsNameX = 0
        Timber.tag(TAG).v("打印-${printGoodsEntity.goodsName}-X:$goodsNameX")
        PrintTextModel().apply {
            // 内容
            text = printGoodsEntity.goodsName
            // 打印数量
            count = printGoodsEntity.printNumber
            // X坐标像素点
            coordinateX = goodsNameX
            // Y坐标像素点
            coordinateY = 55
            // 字体大小
            size = 0;
            // X轴放大
            xMultiplication = 2
            // Y轴放大
            yMultiplication = 2
            list.add(this)
        }
        // 废弃
        var holdingTimeX = PrinterUtils.calculateCenteredLength(50, LabelCommand.FONTMUL.MUL_2, printGoodsEntity.expireTime)
        Timber.tag(TAG).v("废弃时间-X:$holdingTimeX")
        if (holdingTimeX < 0) holdingTimeX = 0
        Timber.tag(TAG).v("打印-${printGoodsEntity.expireTime}-X:$holdingTimeX")
        PrintTextModel().apply {
            // 字体大小
            size = 0;
            // X轴放大
            xMultiplication = 2
            // Y轴放大
            yMultiplication = 2
            text = printGoodsEntity.expireTime
            // X坐标像素点
            coordinateX = holdingTimeX
            // Y坐标像素点
            coordinateY = 130
            list.add(this)
        }
    }

}
