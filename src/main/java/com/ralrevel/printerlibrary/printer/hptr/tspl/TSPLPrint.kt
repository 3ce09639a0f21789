/*
 * Sends one label layout to an HPRT printer through the TSPL helper. print checks the printer
 * status and sets the label area, then for each copy clears the buffer, draws every element and
 * issues a print. The copy index goes into currentCount, which printText and printQrCode read to
 * pick the text or QR content for that copy. Errors in the element helpers are logged and
 * rethrown, and print's catch turns them into a false result.
 */
package com.ralrevel.printerlibrary.printer.hptr.tspl

import com.ralrevel.printerlibrary.printer.hptr.HPRTPrinter
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

import timber.log.Timber

import tspl.HPRTPrinterHelper

/**
 * Single instance, so currentCount is one value shared by every print call.
 */
object TSPLPrint : IPrint {
    private const val TAG = "汉印TSPL打印"

    //当前打印的标签的编号
    private var currentCount = 0
    override fun print(data: IGroupModel): Boolean {
        try {
            Timber.tag(TAG).d("打印中..")
            // Any non-zero status stops the print before any command is sent.
            if (HPRTPrinter.checkPrinterStatus() != 0) {
                Timber.tag(TAG).w("打印机未连接")
                return false
            }
            //设置标签大小
            if (HPRTPrinterHelper.printAreaSize(
                    data.with.toString(),
                    data.height.toString()
                ) == -1
            ) {
                // Only -1 counts as failure here. Width and height are sent as decimal strings.
                Timber.tag(TAG).w("汉印打印机连接失败")
                return false
            }
            //根据数量开始打印
            repeat(data.count) {
                // The index runs from 0 to count-1, so count 3 gives 0, 1 and 2. A count of zero
                // or less prints nothing, yet print still returns true.
                currentCount = it
                //开始设置打印内容
                HPRTPrinterHelper.CLS()
                // Other IGroupModel types still get a cleared, empty label printed.
                if (data is PrintGroupModel) {//是标签才打印
                    data.dataList.forEach { model ->
                        whatToPrint(model)
                    }
                }
                // The status is only logged, so a bad status does not change the true result.
                val status = HPRTPrinterHelper.Print("1", "1")
                Timber.tag(TAG).i("打印状态-$status")
            }
            Timber.tag(TAG).d("打印完成")
            return true

        } catch (e: Exception) {
            // This also catches the exceptions rethrown by the element helpers, so a failure on
            // any copy stops the remaining copies and returns false.
            Timber.e(e, "打印异常")
            return false
        }
    }

    /**
     * Element types not matched here are skipped without notice.
     */
    private fun whatToPrint(model: IDataModel) {
        when (model) {
            is PrintTextModel -> {
                printText(model)
            }
            is PrintQrCodeModel -> {
                printQrCode(model)
            }
            is PrintBarCodeModel -> {
                printBarCode(model)
            }
        }
    }

    private fun printQrCode(text: PrintQrCodeModel) {
        try {
            // The plain content is the fallback when the list is empty or shorter than the copy
            // index. For example, a list of 2 with count 3 prints list[0] and list[1], then
            // content.
            var content = text.content
            //有内容列表时按当前编号取对应内容
            if (text.contentList.isNotEmpty() && text.contentList.size > currentCount) {
                // An exception while printing is passed on, and the whole print then returns false.
                content = text.contentList[currentCount]
            }
            HPRTPrinterHelper.printQRcode(content)
        } catch (e: Exception) {
            Timber.e(e, "二维码打印出错")
            throw e
        }
    }

    private fun printBarCode(text: PrintBarCodeModel) {
        try {
            // The barcode ignores currentCount, so every copy prints the same value.
            HPRTPrinterHelper.printBarcode(text.content)
        } catch (e: Exception) {
            Timber.e(e, "条形码打印出错")
            throw e
        }
    }

    private fun printText(text: PrintTextModel) {
        try {
            var content = text.content
            // Every "{%s}" is replaced with the entry for this copy. For example, "Lot {%s}" with
            // list [7, 8] on copy 1 gives "Lot 8". Without the placeholder, the text is unchanged.
            if (text.batchNumberList.isNotEmpty() && text.batchNumberList.size > currentCount) {
                //字符串包含"{%s}"关键字则替换
                content = content.replace(
                    "{%s}",
                    text.batchNumberList[currentCount].toString()
                )
            }
            // Size 0 selects the overload that takes the x and y multipliers. Any other size is
            // passed as an int, and the multipliers are not used.
            if (text.size == 0) {
                HPRTPrinterHelper.printText(
                    text.coordinateX.toString(),
                    text.coordinateY.toString(),
                    text.font.toString(),
                    text.rotation.toString(),
                    text.xMultiplication.toString(),
                    text.yMultiplication.toString(),
                    content
                )
            } else {
                HPRTPrinterHelper.printText(
                    text.coordinateX.toString(),
                    text.coordinateY.toString(),
                    text.font.toString(),
                    text.rotation.toString(),
                    text.size,
                    content //打印文本内容
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "文本打印出错")
            throw e
        }
    }

}
