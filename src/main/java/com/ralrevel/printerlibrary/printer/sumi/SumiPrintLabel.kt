/*
 * Renders a label group onto the SDK canvas and prints it once per copy. Each pass of print sizes
 * a fresh canvas, resets the text cursor, renders every item through whatToPrint and submits the
 * canvas. Two object fields carry state from print into whatToPrint: currentCount selects per-copy
 * batch text and QR content, and space stacks text lines downward. A true result means the copies
 * were submitted, not that they printed.
 */
package com.ralrevel.printerlibrary.printer.sumi

import com.android_print_sdk.util.BitmapUtils
import com.sunmi.printerx.SdkException
import com.sunmi.printerx.api.CanvasApi
import com.sunmi.printerx.api.PrintResult
import com.sunmi.printerx.enums.Align
import com.sunmi.printerx.enums.ErrorLevel
import com.sunmi.printerx.enums.Rotate
import com.sunmi.printerx.style.BarcodeStyle
import com.sunmi.printerx.style.BaseStyle
import com.sunmi.printerx.style.BitmapStyle
import com.sunmi.printerx.style.QrStyle
import com.sunmi.printerx.style.TextStyle
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

/**
 * 商米标签打印
 */
object SumiPrintLabel : IPrint {
    private const val TAG = "商米标签打印"
    /**
     * Zero-based index of the copy being rendered, and meaningful only during a print call.
     */
    private var currentCount: Int = 0
    /**
     * Y position for the next text item. Only text items read and advance it, while the other item
     * types use their own coordinates.
     */
    private var space: Int = 0

    @Throws(SdkException::class)
    override fun print(data: IGroupModel): Boolean {
        // With no connected printer, nothing is printed and false is returned.
        val canvasApi = SumiPrinter.printer?.canvasApi() ?: return false
        for (i in 0 until data.count) {
            currentCount = i
            val width = (data.with / 10).toDouble()
            val height = (data.height / 10).toDouble()
            val dpi = 203.0
            // The dimension divided by 10 is treated as centimetres: dividing by 2.54 gives inches
            // and multiplying by 203 dpi gives dots, so a width of 50 becomes 5.0 and then 399
            // dots.
            val label = BaseStyle.getStyle()
                .setWidth((width / 2.54 * dpi).toInt())
                .setHeight((height / 2.54 * dpi).toInt())
            canvasApi.initCanvas(label)

            // Only a PrintGroupModel contributes items, and any other IGroupModel prints an empty
            // canvas of the computed size.
            if (data is PrintGroupModel) {
                space = 4
                for (item in data.dataList) {
                    whatToPrint(canvasApi, item)
                }
            }
            // The outcome arrives only in this callback, where code 0 means success. Failures are
            // logged with the printer status and do not change the value print returns.
            canvasApi.printCanvas(1, object : PrintResult() {
                override fun onResult(resultCode: Int, message: String?) {
                    if (resultCode == 0) {
                        Timber.i("打印完成:$message")
                    } else {
                        Timber.i("打印失败:$message ${SumiPrinter.printer?.queryApi()?.status}")
                    }
                }

            })
        }
        return true
    }

    /**
     *  分类打印
     */
    @Throws(SdkException::class)
    private fun whatToPrint(canvasApi: CanvasApi, item: IDataModel) {
        when (item) {
            is PrintTextModel -> {
                Timber.i("打印类容: ${item.content}")
                var textSize = 24
                // The first matching level wins, checking x or y at 1, then 2, 3 and 4. So x=1,y=3
                // gives 24 and x=3,y=2 gives 28, and values outside 1 to 4 keep 24.
                if (item.xMultiplication == 1 || item.yMultiplication == 1) {
                    textSize = 24
                } else if (item.xMultiplication == 2 || item.yMultiplication == 2) {
                    textSize = 28
                } else if (item.xMultiplication == 3 || item.yMultiplication == 3) {
                    textSize = 32
                } else if (item.xMultiplication == 4 || item.yMultiplication == 4) {
                    textSize = 36
                }
                val align = when (item.alignment) {
                    1 -> Align.LEFT
                    2 -> Align.CENTER
                    else -> Align.RIGHT
                }
                val rotate = when (item.rotation) {
                    0 -> Rotate.ROTATE_0
                    90 -> Rotate.ROTATE_90
                    180 -> Rotate.ROTATE_180
                    else -> Rotate.ROTATE_270
                }

                var printText = item.content
                // Each copy puts its own batch number in place of {%s}. Copies past the end of the
                // list print the content unchanged, so with two numbers and three copies the third
                // keeps the placeholder.
                if (item.batchNumberList.isNotEmpty()) {
                    if (item.batchNumberList.size > currentCount) {
                        printText =
                            item.content.replace(
                                "{%s}",
                                item.batchNumberList[currentCount].toString()
                            )
                    }
                }
                canvasApi.renderText(
                    printText,
                    TextStyle.getStyle().setTextSize(textSize).setPosY(space).enableBold(item.bold == 1)
                        .setAlign(align).setRotate(rotate)
                )
                // Moves the cursor below this line with a 4-dot gap, so size 28 at Y 4 puts the
                // next text at Y 36.
                space += textSize + 4
            }
            is PrintBarCodeModel -> {
                val barcodeStyle = BarcodeStyle.getStyle()
                canvasApi.renderBarCode(
                    item.content, barcodeStyle
                        .setPosX(item.coordinateX)
                        .setPosY(item.coordinateY)
                        .setBarHeight(item.height)
                )
                Timber.tag(TAG).d("条形码内容:%s", item.content)
            }
            is PrintQrCodeModel -> {
                var printText = item.content
                // Uses the same per-copy rule as the batch numbers: contentList[currentCount] when
                // it exists, otherwise item.content.
                if (item.contentList.isNotEmpty()) {
                    if (item.contentList.size > currentCount) {
                        printText = item.contentList[currentCount]
                    }
                }

                val qrStyle = QrStyle.getStyle()
                    .setPosX(item.coordinateX)
                    .setPosY(item.coordinateY)
                    .setDot(item.modulesize)
                val align = when (item.alignment) {
                    1 -> Align.LEFT
                    2 -> Align.CENTER
                    else -> Align.RIGHT
                }
                val errorLevel = when (item.errorlevel) {
                    0 -> ErrorLevel.L
                    1 -> ErrorLevel.M
                    2 -> ErrorLevel.Q
                    else -> ErrorLevel.H
                }
                canvasApi.renderQrCode(printText, qrStyle.setErrorLevel(errorLevel).setAlign(align))
            }
            is PrintImageModel -> {
                if (item.image == null) {
                    Timber.w("无法打印图片-图片为空")
                }
                // A null image is only logged and skipped. Otherwise the height keeps the aspect
                // ratio, so a target width of 200 on a 400×300 bitmap gives 150.
                item.image?.let {
                    // 按原图宽高比缩放
                    val newBmp = BitmapUtils.zoomImg(it, item.with, item.with * it.height / it.width)
                    canvasApi.renderBitmap(
                        newBmp,
                        BitmapStyle.getStyle().setPosX(item.coordinateX).setPosY(item.coordinateY)
                    )
                }
            }
        }
    }
}
