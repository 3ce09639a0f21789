/*
 * Prints a label group a given number of times. For each copy it sets the page size, draws every
 * text model and sends the page. After the last copy it checks the printer status once. The page
 * height computed in print is stored in the object, and whatToPrint reads it to clip text, so text
 * is only drawn correctly during a print call.
 */
package com.ralrevel.printerlibrary.printer.sprt.old

import com.printer.sdk.PrinterConstants
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

import timber.log.Timber

/**
 * 打印方法
 */
object SPRTPOldPrintLabel : IPrint {
    private val TAG = "旧SDK蓝牙斯普瑞特标签打印"
    private var pageHeight = 0
    private var currentCount = 0
    override fun print(data: IGroupModel): Boolean {

        try {
            // If the printer is disconnected or the instance is null, the method returns false and
            // sends nothing.
            if (!SPRTOldPrinter.isConnected) {
                Timber.tag(TAG).w("打印机未连接-不打印")
                return false
            }
            val printer = SPRTOldPrinter.mPrinter ?: return false
            for (i in 0 until data.count) {
                currentCount = i
                Timber.tag(TAG).i("纸宽:${data.with}-纸高:${data.height}")
                // Both sizes are scaled by 8, so with 60 and height 40 pageSetup receives 480 by
                // 320.
                pageHeight = data.height * 8
                printer.pageSetup(
                    PrinterConstants.LablePaperType.Size_58mm,
                    data.with * 8,
                    pageHeight
                )

                // Only PrintGroupModel content is drawn; any other IGroupModel gives a blank page.
                when (data) {
                    is PrintGroupModel -> {
                        data.dataList.forEach {
                            whatToPrint(it)
                        }
                    }
                }
                printer.print(PrinterConstants.PRotate.Rotate_0, 1)
                Timber.tag(TAG).i("打印指令已发送-当前份数:${i + 1}")
                // This blocks the calling thread for 3 s per copy, so three copies take at least 9
                // s; do not call it from the main thread.
                Thread.sleep(3000)
            }

            // Any nonzero status marks the printer as disconnected, so connect must be called
            // again before the next print.
            val printerStatus = SPRTOldPrinter.checkPrinterStatus()
            if (printerStatus != 0) {
                Timber.tag(TAG).w("打印状态:$printerStatus")
                SPRTOldPrinter.isConnected = false
                return false
            }
            return true

        } catch (e: Exception) {
            Timber.e(e, "打印出错")
            return false
        }
    }

    private fun whatToPrint(model: IDataModel) {
        when (model) {
            is PrintTextModel -> {

                val mPrinter = SPRTOldPrinter.mPrinter ?: return
                // Both multipliers are packed into two digits: x=3, y=3 gives 33 and Size_48,
                // while an unequal pair such as x=2, y=1 gives 21 and falls back to Size_24.
                val font = when (model.xMultiplication * 10 + model.yMultiplication) {
                    11 -> {
                        PrinterConstants.LableFontSize.Size_24
                    }

                    22 -> {
                        PrinterConstants.LableFontSize.Size_32
                    }

                    33 -> {
                        PrinterConstants.LableFontSize.Size_48
                    }

                    44 -> {
                        PrinterConstants.LableFontSize.Size_64
                    }

                    55 -> {
                        PrinterConstants.LableFontSize.Size_72
                    }

                    66 -> {
                        PrinterConstants.LableFontSize.Size_96
                    }

                    else -> {
                        PrinterConstants.LableFontSize.Size_24
                    }
                }
                // Text must start above the last 65 units of the page: with pageHeight 320, y must
                // be below 255, and otherwise the text is logged and skipped.
                if (model.coordinateY < pageHeight - 65) {
                    mPrinter.drawText(
                        model.coordinateX, model.coordinateY, model.content, font,
                        PrinterConstants.PRotate.Rotate_0, model.bold, 0, 0
                    )
                    Timber.tag(TAG)
                        .i("x:${model.coordinateX}-y:${model.coordinateY}-内容:${model.content}")
                } else {
                    Timber.tag(TAG)
                        .w("模板高度超出范围-不打印-x:${model.coordinateX}-y:${model.coordinateY}-内容:${model.content}")
                }
            }

            else -> {}
        }
    }
}
