/*
 * Draws a label group onto a Printer_58 canvas and sends it to the USB printer as a raster bitmap,
 * once per copy. print checks the shared SPRTPrinter state, then for each copy stores the copy
 * index in currentCount and calls whatToPrint. whatToPrint draws every text item, reads back the
 * canvas image, and writes a GS v 0 header, the packed rows from convertBitmap2bytes and a form
 * feed, in that order.
 */
package com.ralrevel.printerlibrary.printer.sprt.tianzh

import android.graphics.Bitmap
import android.graphics.Color

import com.android_print_sdk.CanvasPrint
import com.android_print_sdk.FontProperty
import com.android_print_sdk.PrinterType
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

import kotlin.math.pow

import timber.log.Timber

object SPRTPrintLabel : IPrint {

    /**
     * Index of the copy being printed; whatToPrint reads it to pick that copy's batch number, so
     * it is set before each call.
     */
    private var currentCount: Int = 0

    override fun print(data: IGroupModel): Boolean {
        try {
            if (!SPRTPrinter.isConnected) {
                return false
            }
            if (SPRTPrinter.usbPrinter == null) {
                return false
            }

            // Each copy is sent as a full separate job; if copy 2 of 3 throws, copy 1 has already
            // been sent and the method still returns false.
            for (w in 0 until data.count) {
                currentCount = w
                whatToPrint(data)
            }

            return true
        } catch (e: Exception) {
            Timber.e(e, "打印出错")
            return false
        }
    }


    private fun whatToPrint(printGroupModel: IGroupModel) {
        if (printGroupModel is PrintGroupModel) {
            val printer = SPRTPrinter.usbPrinter ?: return
            val cp = CanvasPrint()
            val printerType = PrinterType.Printer_58
            cp.init(printerType)
            val fp = FontProperty()
            var x = 0
            var y = 0

            for (txt in printGroupModel.dataList) {
                if (txt is PrintTextModel) {
                    // Maps the scale pair to a font size: 1x1 gives 22, 2x2 gives 24, 3x4 gives
                    // 26, 4x4 gives 28, and any other pair, such as 1x2, gives 20.
                    val size = if (txt.xMultiplication == 1 && txt.yMultiplication == 1) {
                        22
                    } else if (txt.xMultiplication == 2 && txt.yMultiplication == 2) {
                        24
                    } else if (txt.xMultiplication == 3 && txt.yMultiplication == 4) {
                        26
                    } else if (txt.xMultiplication == 4 && txt.yMultiplication == 4) {
                        28
                    } else {
                        20
                    }

                    // x and y carry over between text items and are only set here; with 30 a text
                    // at coordinateX 10 is drawn at 90, and any value other than 30 or 40 adds 20
                    // to y while x keeps its earlier value.
                    when (printGroupModel.with) {
                        30 -> {
                            x = 80
                            fp.setFont(false, false, false, false, size, null)
                        }
                        40 -> {
                            x = 50
                            fp.setFont(false, false, false, false, size, null)
                        }
                        else -> {
                            y = 20
                            fp.setFont(false, false, false, false, size, null)
                        }
                    }

                    cp.setFontProperty(fp)
                    var content = txt.content
                    // Substitutes this copy's batch number for the {%s} placeholder; copies beyond
                    // the end of the list keep the placeholder text unchanged.
                    if (txt.batchNumberList.isNotEmpty() && txt.batchNumberList.size > currentCount) {
                        content = content.replace("{%s}", txt.batchNumberList[currentCount].toString())
                    }
                    cp.drawText(txt.coordinateX + x, txt.coordinateY + y, content)

                }
            }

            val b = cp.canvasImage
            val width = b.width
            val height = b.height
            println("width:$width")
            println("height:$height")

            // Bytes per raster row, rounded up: a 380-pixel-wide image needs 48 bytes.
            val bit = if (width % 8 != 0) width / 8 + 1 else width / 8

            // 光栅位图打印指令头 (GS v 0)，带每行字节数和行数
            val contents = ByteArray(8)
            contents[0] = 0x1d
            contents[1] = 0x76
            contents[2] = 0x30
            contents[3] = 0
            // Row-byte count and row count are sent low byte first; a height of 300 goes out as 44
            // then 1.
            contents[4] = (bit % 256).toByte()
            contents[5] = (bit / 256).toByte()
            contents[6] = (height % 256).toByte()
            contents[7] = (height / 256).toByte()
            // The header goes out before the pixel data so the printer knows how many bytes to
            // read per row and how many rows follow.
            printer.printByteData(contents)
            val imgcontent = convertBitmap2bytes(b, 0)

            // 打印位图数据
            printer.printByteData(imgcontent)
            // FORM FEED
            val formfeed = byteArrayOf(0x0c)

            printer.printByteData(formfeed)
        }
    }


    /**
     * 将位图转换为每像素一位的数据，非白色像素记为1，每行前按 interval 补零字节
     */
    fun convertBitmap2bytes(bitmap: Bitmap, interval: Int): ByteArray {
        // Padding is rounded down to whole bytes, so 13 becomes 8 and gives one zero byte per row.
        var interval = interval
        if (interval % 8 != 0) {
            interval = interval / 8 * 8
        }
        val width = bitmap.width
        val height = bitmap.height
        val offset = width / 8 + if (bitmap.width % 8 != 0) 1 else 0
        // Each row holds its padding bytes followed by its data bytes.
        val arrLenght = height * ((if (interval % 8 != 0) interval / 8 + 1 else interval / 8) + offset)

        val zeroFill = bitmap.width % 8
        val arrcontent = ByteArray(arrLenght)
        var offlen = 0
        val tmpPixel = IntArray(8)
        var tmpPerByte: ByteArray
        for (i in 0 until height) {
            tmpPerByte = ByteArray(offset)
            for (j in 0 until width / 8) {
                for (k in 0..7) {
                    // Only pure opaque white counts as blank; any other value, including
                    // near-white or transparent pixels, sets the bit.
                    if (bitmap.getPixel(j * 8 + k, i) == Color.rgb(255, 255, 255)) {
                        tmpPixel[k] = 0
                    } else {
                        tmpPixel[k] = 1
                    }
                }
                // Packs the eight pixels most significant bit first, so the leftmost pixel is bit
                // 7.
                tmpPerByte[j] = (tmpPixel[0] * 128 + tmpPixel[1] * 64 + tmpPixel[2] * 32 + tmpPixel[3] * 16 + tmpPixel[4] * 8
                        + tmpPixel[5] * 4 + tmpPixel[6] * 2 + tmpPixel[7]).toByte()
            }
            if (zeroFill > 0) {
                var noZeroFillTotal = 0
                for (a in 0 until zeroFill) {
                    // Fills the high bits of the last byte from the leftover pixels and leaves the
                    // low bits 0; with width 380, pixels 376 to 379 map to bits 7 to 4, so dark
                    // pixels at 376 and 378 give 128 + 32 = 160.
                    val end = if (bitmap.getPixel(bitmap.width - zeroFill + a, i) == Color.rgb(255, 255, 255))
                        0.0
                    else
                        2.0.pow((7 - a).toDouble())
                    noZeroFillTotal += end.toInt()
                }
                tmpPerByte[offset - 1] = noZeroFillTotal.toByte()
            }
            for (b in 0 until interval / 8) {
                arrcontent[offlen++] = 0
            }
            for (b in 0 until offset) {
                arrcontent[offlen++] = tmpPerByte[b]
            }
        }
        return arrcontent
    }

}
