/*
 * Prints label groups on a CPCL printer through PrinterHelper, one page per copy in data.count.
 * For each copy, print sets the page size, stores the copy index and rotation in fields, and sends
 * each text, QR code or image element. It then closes the page with Form and Print. The element
 * methods read pageWidth, pageHeight, pageRotate and currentCount from those fields, so they only
 * make sense inside a print call. The fields keep the last page's values after print returns. A
 * rotation of 2 mirrors element coordinates across the page.
 */
package com.ralrevel.printerlibrary.printer.hptr.cpcl

import com.android_print_sdk.util.BitmapUtils
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

import cpcl.PrinterHelper

import timber.log.Timber

/**
 * describe:汉印-CPCL打印机
 */
internal object CPCLPrinter : IPrint, IConnectPrinter<String>, IPrinterStatus {
    private const val TAG = "汉印CPCL打印机"
    private val connectDelegate = CPCLBlueToothConnect
    private val statusDelegate = CPCLPrinterConnectStatus
    /**
     * These fields are shared by the whole object; each page of each print call overwrites them
     * before its elements are drawn.
     */
    private var pageWidth = 0
    private var pageHeight: Int = 0
    private var pageRotate = 0
    private var currentCount = 0

    override fun print(data: IGroupModel): Boolean {
        return try {
            Timber.tag(TAG).d("打印中..")
            for (i in 0 until data.count) {
                PrinterHelper.Country("CHINA")
                // The group's sizes are multiplied by 8; for example with 50 and height 30 give a
                // page of 400 by 240.
                pageWidth = data.with * 8
                pageHeight = data.height * 8
                PrinterHelper.PageWidth(pageWidth.toString())
                val status: Int = PrinterHelper.printAreaSize(
                    "0",
                    "200",
                    "200",
                    pageHeight.toString(),
                    "1"
                )
                // A -1 ends the whole job with false, even if earlier copies have already been
                // printed.
                if (status == -1) {
                    Timber.tag(TAG).w("汉印蓝牙打印机连接失败")
                    return false
                }

                // The copy index is stored before any element is drawn, because QR contentList and
                // text batchNumberList are looked up by it.
                currentCount = i
                pageRotate = data.rotate
                Timber.tag(TAG).v("页方向:${data.rotate}")
                // For an IGroupModel that is not a PrintGroupModel, no elements are sent, but Form
                // and Print still run, so every copy produces an empty page.
                if(data is PrintGroupModel){
                    data.dataList.forEach {
                        whatToPrint(it)
                    }
                }
                PrinterHelper.Form()
                // The Print return value is only logged and does not change the result of print.
                val i4 = PrinterHelper.Print()
                Timber.tag(TAG).i("汉印蓝牙打印状态-$i4")
            }
            Timber.tag(TAG).d("打印完成")
            true
        } catch (e: Exception) {
            Timber.e(e, "打印异常")
            false
        }
    }

    /**
     * Elements of any other IDataModel type are skipped without a log entry.
     */
    private fun whatToPrint(model: IDataModel) {
        when (model) {
            is PrintTextModel -> printText(model)
            is PrintQrCodeModel -> printQrCode(model)
            is PrintImageModel -> printImage(model)
        }
    }

    /**
     * @param qrCode
     * 打印二维码
     */
    private fun printQrCode(qrCode: PrintQrCodeModel) {
        try {
            var content = qrCode.content
            // Each copy uses its own list entry while one exists, then falls back to content. With
            // two entries and count 3, copies 0 and 1 use the list and copy 2 uses content.
            if (qrCode.contentList.isNotEmpty()
                && qrCode.contentList.size > currentCount
            ) {
                content = qrCode.contentList[currentCount]
            }
            var outputX = qrCode.coordinateX.toString()
            var outputY = qrCode.coordinateY.toString()
            // For rotation 2 the position is mirrored and a fixed 120 is subtracted, whatever
            // modulesize is; with pageWidth 400 and x 50, outputX is 230.
            if (pageRotate == 2) {
                //旋转180度-
                outputX = (pageWidth - qrCode.coordinateX - 120).toString()
                outputY = (pageHeight - qrCode.coordinateY - 120).toString()
                Timber.tag(TAG).d("图片-页宽" + pageWidth + "-页高:" + pageHeight + "-原x:" + qrCode.coordinateX + "-原y:" + qrCode.coordinateY + "-x" + outputX + "-y:" + outputY)
            }
            PrinterHelper.PrintQR(
                PrinterHelper.BARCODE,
                outputX,
                outputY, "1", qrCode.modulesize.toString(), content
            )
        } catch (e: Exception) {
            Timber.e(e, "二维码打印出错")
            throw e
        }
    }

    private fun printImage(imageModel: PrintImageModel) {
        try {
            // A null image is only logged. The let below then skips it, so nothing is printed for
            // this element.
            if (imageModel.image == null) {
                Timber.w("无法打印图片-图片为空")
            }
            var outputX: Int = imageModel.coordinateX
            var outputY: Int = imageModel.coordinateY
            if (pageRotate == 2) {
                //旋转180度-
                outputX = pageWidth - imageModel.coordinateX - 120
                outputY = pageHeight - imageModel.coordinateY - 120
            }
            imageModel.image?.let { bitmap ->
                // 按原图宽高比缩放到目标宽度
                val scale = bitmap.height.toFloat() / bitmap.width
                bitmap.let {
                    val printImage = BitmapUtils.zoomImg(it, imageModel.with, (imageModel.with * scale).toInt())
                    PrinterHelper.printBitmapCPCL(printImage, outputX, outputY, 0, 1, 0)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "图片打印出错")
            throw e
        }
    }

    private fun printText(text: PrintTextModel) {
        try {
            var content = text.content
            // Every literal "{%s}" is replaced by the batch number for this copy. "No.{%s}" with
            // list [7, 8] prints "No.8" on copy 1, and with a list shorter than the copy count the
            // raw text is printed.
            if (!text.batchNumberList.isEmpty()
                && text.batchNumberList.size > currentCount
            ) {
                val num: Int = text.batchNumberList[currentCount]
                content = content.replace("{%s}",num.toString() ,false)
            }
            // The magnification is set before every text element, so each text uses its own x and
            // y factors.
            PrinterHelper.SetMag(text.xMultiplication.toString(), text.yMultiplication.toString())
            Timber.tag(TAG).v("文字方向:" + text.rotation)
            var  outputX = text.coordinateX.toString()
            var outputY = text.coordinateY.toString()
            // Text is mirrored without the 120 offset that QR codes and images subtract.
            if(pageRotate == 2){
                outputX = (pageWidth - text.coordinateX).toString()
                outputY = (pageHeight - text.coordinateY).toString()
            }
            // The direction comes from the page rotation, not from text.rotation, which is only
            // logged. Font 24 is fixed, and alignment 2 is the only value that sets the boolean
            // flag.
            PrinterHelper.PrintTextCPCL(
                getPageRotation(),
                24,
                outputX,
                outputY,
                content,
                text.bold,
                text.alignment == 2,
               0 // （0：使用正常大小，1：使用双倍宽度，2：使用双倍高度，3：使用二倍，再放大一倍）
            )
        } catch (e: Exception) {
            Timber.e(e, "文本打印出错")
            throw e
        }

    }

    /**
     * 目前通过系统设置控制打印方向,所以不根据线上模板控制方向
     */
    private fun getPageRotation(): String {
        // Page rotation is an index from 0 to 3; any other value falls back to unrotated text.
        return when (pageRotate) {
            0 -> PrinterHelper.TEXT
            1 -> PrinterHelper.TEXT90
            2 -> PrinterHelper.TEXT180
            3 -> PrinterHelper.TEXT270
            else -> PrinterHelper.TEXT
        }
    }

    /**
     * Unlike getPageRotation, this takes rotation in degrees, and any value other than 0, 90, 180
     * or 270 maps to unrotated text.
     */
    @Deprecated("目前通过系统设置控制打印方向,所以不根据线上模板控制方向",replaceWith = ReplaceWith("getPageRotation()"))
    private fun getRotation(rotation: Int): String {
        return when (rotation) {
            0 -> PrinterHelper.TEXT
            90 -> PrinterHelper.TEXT90
            180 -> PrinterHelper.TEXT180
            270 -> PrinterHelper.TEXT270
            else -> PrinterHelper.TEXT
        }
    }

    override fun connect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connectDelegate.connect(connect, onConnectListener)
    }

    override fun checkPrinterStatus(): Int {
        return statusDelegate.checkPrinterStatus()
    }

    override fun disConnect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connectDelegate.disConnect(connect,onConnectListener)
    }
}
