/*
 * Builds an ESC/POS receipt byte stream through a fluent Builder that wraps one EscCommand. init
 * must run first because it creates the EscCommand that every later call appends to, and any
 * earlier call throws on the unset lateinit field. Alignment, text, barcode, QR and bitmap calls
 * append commands in the order they are called. Each text call sends its own print modes before
 * the text. build appends the bottom feed and returns the bytes collected so far.
 */
package com.ixdadex.utils

import android.graphics.Bitmap
import com.tools.command.EscCommand
import java.util.Vector

class XBBillPrinter {
    class Builder {
        private lateinit var escCommand: EscCommand


        fun init(top: Int): Builder {
            escCommand = EscCommand()
            escCommand.addInitializePrinter()
            // toByte keeps the low 8 bits, so feed counts from 0 to 255 reach the printer as the
            // same unsigned count, while 256 wraps to 0.
            escCommand.addPrintAndFeedLines(top.toByte())
            return this
        }


       /**
        * Justification stays in effect for every later line until another alignment call changes
        * it.
        */
       fun left(): Builder{
            escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT)
            return this
        }

        fun center(): Builder{
            escCommand.addSelectJustification(EscCommand.JUSTIFICATION.CENTER)
            return this
        }

        fun right(): Builder{
            escCommand.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT)
            return this
        }

        //TODO 设置字体模式
        private fun mode(enable: Boolean): EscCommand.ENABLE {
            return if (!enable) EscCommand.ENABLE.OFF else EscCommand.ENABLE.ON
        }

        private fun setModes(
            bold: Boolean,
            xScale: Boolean,
            yScale: Boolean,
            line: Boolean
        ) {
            // The order changes here: callers give xScale before yScale, but the height flag
            // (yScale) is sent before the width flag. For example, addText(s, false, true, false,
            // false) turns on width only.
            escCommand.addSelectPrintModes(
                EscCommand.FONT.FONTA,
                mode(bold), //TODO 是否加粗
                mode(yScale), //TODO 字体高度
                mode(xScale), //TODO 字体宽度
                mode(line) //TODO 下划线
            )
        }

        fun addText(content: String, bold: Boolean, xScale: Boolean, yScale: Boolean, line: Boolean) : Builder {
            setModes(bold,xScale,yScale,line)
            // The trailing newline prints and ends the line, so two addText calls never share a
            // line.
            escCommand.addText("$content\n")
            return this
        }

        fun addTWText(
            content: String,
            bold: Boolean,
            xScale: Boolean,
            yScale: Boolean,
            line: Boolean
        ): Builder{
            setModes(bold,xScale,yScale,line)
            //某些打印机需要这样的方式编码
            escCommand.addText("$content\n", "GB2312")
            return this
        }

        fun addAbsoluteText(
            content: String,
            bold: Boolean,
            xScale: Boolean,
            yScale: Boolean,
            line: Boolean,
            n : Int

        ): Builder {

            // Modes come first, then the absolute position, then the text, so the text starts at
            // position n. n.toShort keeps the low 16 bits.
            setModes(bold,xScale,yScale,line);
            //TODO 设置绝对打印位置
            escCommand.addSetAbsolutePrintPosition(n.toShort());
            escCommand.addText("$content\n")
            return this
        }

        fun add1DBarcode(height: Int, code: String): Builder {
            //TODO 打印条形码
            escCommand.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW)   //TODO设置条形码可识别字符位置在条形码下方
            escCommand.addSetBarcodeHeight(height.toByte()) //TODO 设置条形码高度
            escCommand.addSetBarcodeWidth(1.toByte())  //TODO 设置条形码单元宽度
            escCommand.addCODE128(escCommand.genCodeB(code)) //TODO 打印Code128码
            return this
        }

        fun addQRCode(size:Int,code:String):Builder{
            // '1'.toByte() gives the character code 49, not the number 1, and that code is what
            // the error-correction command receives.
            escCommand.addSelectErrorCorrectionLevelForQRCode('1'.toByte()) // 设置纠错等级
            // The size is cut to one byte the same way as the feed counts, so 256 would wrap to 0.
            escCommand.addSelectSizeOfModuleForQRCode(size.toByte()) // 设置qrcode模块大小
            escCommand.addStoreQRCodeData(code) // 设置qrcode内容
            escCommand.addPrintQRCode() // 打印QRCode
            return this
        }

        fun addBitmap(bitmap: Bitmap,width: Int):Builder{
            // The width is passed through unchanged, with the mode argument fixed at 0.
            escCommand.addRastBitImage(bitmap, width, 0)
            return this
        }


        fun build(bottom: Int): Vector<Byte> {
            // build does not reset the builder, so a second build call adds another bottom feed
            // after the bytes already collected.
            escCommand.addPrintAndFeedLines(bottom.toByte())
            return escCommand.command
        }

    }

    companion object{
        private const val TAG = "XBBillPrinter"
    }

}
