/*
 * Builds TSPL label commands through a fluent Builder that wraps one LabelCommand. init reads the
 * width, height and gap from IxdaDex.xbConfig. Only when that config exists does init create the
 * LabelCommand and write the page header: speed, direction, origin, buffer clear, reprint off and
 * status query. Without the config it only logs, the lateinit field stays unset, and the next call
 * throws. Drawing calls place elements at absolute x and y positions in call order. next ends a
 * page with a form feed, while build adds the print command.
 */
package com.ixdadex.utils

import android.graphics.Bitmap
import android.util.Log
import com.tools.command.LabelCommand
import com.ixdadex.IxdaDex
import java.util.Vector

class XBLabelPrinter {
    class Builder {
        private lateinit var labelCommand: LabelCommand


        fun init(): Builder {
            val xbConfig = IxdaDex.xbConfig
            // Label width, height and gap come from the shared IxdaDex config, so it must be set
            // before init.
            if (xbConfig != null) {
                labelCommand = LabelCommand(xbConfig.width, xbConfig.height, xbConfig.gap)
                labelCommand.addSpeed(LabelCommand.SPEED.SPEED4) //TODO 打印速度
                labelCommand.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
                labelCommand.addReference(0, 0) //TODO 起始点
                labelCommand.addCls() //TODO 清除打印缓冲区
                // Raw text goes straight into the command buffer, so it carries its own \r\n
                // terminator like the other command lines.
                labelCommand.addUserCommand("SET REPRINT OFF\r\n")
                labelCommand.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON) //TODO 启用查询打印机打印状态
            } else {
                Log.e(TAG,"缺少配置")
            }
            return this
        }

        fun addText(x: Int, y: Int, scale: Boolean, content: String): Builder {
            // Only the vertical multiplier follows scale. Width stays at MUL_1, and height doubles
            // when scale is true.
            labelCommand.addText(
                x,
                y,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                if (!scale) LabelCommand.FONTMUL.MUL_1 else LabelCommand.FONTMUL.MUL_2,
                content
            )
            return this
        }

        fun addText2(x: Int, y: Int, scale: Boolean,cale: Boolean, content: String): Builder {
            // cale picks the horizontal multiplier and scale the vertical one, each 1x or 2x. For
            // example, addText2(0, 0, false, true, s) prints double width at normal height.
            labelCommand.addText(
                x,
                y,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                if (!cale) LabelCommand.FONTMUL.MUL_1 else LabelCommand.FONTMUL.MUL_2,
                if (!scale) LabelCommand.FONTMUL.MUL_1 else LabelCommand.FONTMUL.MUL_2,
                content
            )
            return this
        }

        fun add1DBarcode(x: Int, y: Int, height: Int, code: String): Builder {
            // Barcode type, readable-text setting and rotation are fixed here, so only position,
            // height and content change per call.
            labelCommand.add1DBarcode(
                x,  //x坐标
                y,  //y坐标
                LabelCommand.BARCODETYPE.CODE128,  //TODO 选择条形码类型
                height,  //条形码高度
                LabelCommand.READABEL.EANBEL,
                LabelCommand.ROTATION.ROTATION_0,  //旋转角度
                code  //条形码内容
            )
            return this
        }

        fun addQRCode(x: Int, y: Int,cellWidth: Int, data: String): Builder {
            // Error correction is fixed at L, the lowest QR level, which keeps the symbol smallest
            // for the same data. cellWidth sets the module size.
            labelCommand.addQRCode(
                x,
                y,
                LabelCommand.EEC.LEVEL_L,
                cellWidth,
                LabelCommand.ROTATION.ROTATION_0,
                data
            )
            return this
        }

        fun addBitmap(x: Int, y: Int, width:Int, bitmap: Bitmap):Builder{
            // Same as the overload below, but the pixel mode is fixed to OVERWRITE.
            labelCommand.addBitmap(
                x,  //x坐标
                y,  //y坐标
                LabelCommand.BITMAP_MODE.OVERWRITE,  //TODO 选择位图每个像素点打印模式
                width,  //TODO 位图宽度
                bitmap  //TODO 位图
            )
            return this
        }

        fun addBitmap(x: Int, y: Int, width:Int,mode:LabelCommand.BITMAP_MODE, bitmap: Bitmap):Builder{
            labelCommand.addBitmap(
                x,  //x坐标
                y,  //y坐标
                mode,  //TODO 选择位图每个像素点打印模式
                width,  //TODO 位图宽度
                bitmap  //TODO 位图
            )
            return this
        }

        fun addB(x: Int, y: Int, width:Int, bitmap: Bitmap):Builder{
            // Calls LabelCommand's four-argument addBitmap, so the pixel mode is whatever that
            // overload uses rather than one chosen here.
            labelCommand.addBitmap(x,y,width,bitmap)
            return this
        }


        /**
         * The form feed closes the current label so another can be drawn into the same buffer
         * before build. With no config it only logs and returns the buffer.
         */
        fun next(): Vector<Byte> {
            val xbConfig = IxdaDex.xbConfig
            if (xbConfig != null) {
                labelCommand.addFormFeed()
            } else {
                Log.e(TAG,"缺少配置")
            }
            return labelCommand.command
        }

        fun build(): Vector<Byte> {
            // addPrint(1, 1) prints one set with one copy. The returned buffer holds everything
            // appended since init, including any earlier pages closed by next.
            labelCommand.addPrint(1, 1)
            return labelCommand.command
        }

    }
    companion object{
        private const val TAG = "XBLabelPrinter"
    }

}
