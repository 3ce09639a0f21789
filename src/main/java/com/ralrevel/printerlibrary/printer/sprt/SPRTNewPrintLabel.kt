/*
 * Sends labels to the shared SPRTNewPrinter.mPrinter as TSPL commands, one page per copy. print
 * checks the shared isConnected flag. Then, for each of data.count copies, it sets the page size,
 * clears the buffer, draws every item of a PrintGroupModel through whatToPrint and prints the
 * page. Any exception from the SDK or from whatToPrint ends the loop and makes print return false,
 * and copies already printed are not undone.
 */
package com.ralrevel.printerlibrary.printer.sprt

import com.printer.sdk.PrinterConstants
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.isConnected
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.mPrinter

import timber.log.Timber

object SPRTNewPrintLabel : IPrint {
    private const val TAG = "思普瑞特打印机"
    private var currentCount = 0
    override fun print(data: IGroupModel): Boolean {
        try {
            Timber.i("斯普瑞特开始发送指令")
            if (!isConnected) {
                Timber.w("斯普瑞特打印机未连接")
                return false
            }
            mPrinter?.apply {
                // A data.count of 0 skips the loop, and print still returns true.
                for (i in 0 until data.count) {
                    currentCount = i
                    // Width and height are multiplied by 8 before they are passed on, so a with of
                    // 40 and a height of 30 give 320 and 240.
                    pageSetupTSPL(
                        0,
                        (data.with * 8),
                        (data.height * 8)
                    )
                    // CLS clears the image buffer so one copy's text does not carry into the next.
                    printText("CLS\r\n")
                    // Other IGroupModel types still reach printTSPL, so they print blank pages of
                    // the set size.
                    if (data is PrintGroupModel) {
                        data.dataList.forEach {
                            whatToPrint(it)
                        }
                    }
                    printTSPL(1, 1)
                }
            }
                ?: kotlin.run {
                    Timber.i("斯普瑞特打印完成")
                    return false
                }
        } catch (e: Exception) {
            Timber.e(e, "打印出错")
            return false
        }
        return true
    }


     private fun whatToPrint(model: IDataModel) {
        // Blank content is skipped and only PrintTextModel is drawn. A failed draw is logged and
        // rethrown, so print returns false.
        if (model.content.isBlank()) return
        when (model) {
            is PrintTextModel -> {
                try {
                    mPrinter?.apply {
                        drawTextTSPL(
                            model.coordinateX,
                            model.coordinateY,
                            true,
                            model.xMultiplication,
                            model.yMultiplication,
                            PrinterConstants.PRotate.Rotate_0,
                            model.content
                        )
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "指令发送异常")
                    throw e
                }
            }
        }
    }
}
