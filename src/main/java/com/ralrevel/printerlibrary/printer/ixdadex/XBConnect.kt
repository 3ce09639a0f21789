/*
 * Drives the device's built-in printer through the IxdaDex library. connect resets the library
 * with close, initialises it with the context, passes its success and failure callbacks on to the
 * caller's listener and starts the link. close clears opened and closes the library. print checks
 * the library's own connection state, then chooses by device model: a joined text with one
 * barcode, positioned texts and barcodes, or a full label with texts, barcodes, QR codes and
 * images. Exceptions while sending are logged and give false.
 */
package com.ralrevel.printerlibrary.printer.ixdadex

import android.content.Context
import com.blankj.utilcode.util.DeviceUtils
import com.ixdadex.IxdaDex
import com.ixdadex.callback.XBConnectCallBack
import com.ixdadex.utils.XBConfig
import com.ixdadex.utils.XBLabelPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber

/**
 * XB打印机: the printer built into the IxdaDex device, reached through com.ixdadex.IxdaDex (serial
 * port, the PDA's print service or the XB55-D's Bluetooth printer). Each print sends one label; the
 * app prints copy by copy.
 */
object XBConnect : IConnectPrinter<Context>, IPrint {
    private const val TAG = "XB打印机"

    /** Whether connect has opened the printer; IxdaDex counts the PDA's and XB55-D's as always connected. */
    var opened = false
        private set

    override fun connect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        // A null context does nothing, and the listener is not called.
        connect ?: return
        // Closing first unregisters the receiver that init registers again.
        close()
        IxdaDex.init(connect)
        IxdaDex.onConnectListener(object : XBConnectCallBack {
            override fun onSuccess() {
                onConnectListener?.onSuccess()
            }

            override fun onFail() {
                onConnectListener?.onFail()
            }
        })
        IxdaDex.conn()
        // Set as soon as conn is started, before either callback arrives.
        opened = true
    }

    override fun disConnect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        // The listener is not called here.
        close()
    }

    fun close() {
        opened = false
        IxdaDex.close()
    }

    override fun print(data: IGroupModel): Boolean {
        // Reads IxdaDex's own connection state, not opened.
        if (!IxdaDex.isConnect()) return false
        val texts = data.dataList.filterIsInstance<PrintTextModel>()
        val barCodes = data.dataList.filterIsInstance<PrintBarCodeModel>()
        try {
            // The model string chooses the branch. On "PDA" the texts are joined by line breaks,
            // and only the first barcode is sent, or null when there is none.
            when (DeviceUtils.getModel()) {
                "PDA" -> IxdaDex.printerPda(texts.joinToString("\n") { it.content }, barCodes.firstOrNull()?.content)
                "XB55-D" -> {
                    // Items go in list order between textInit and printerText. QR codes and images
                    // are left out on this model.
                    IxdaDex.textInit()
                    texts.forEach { IxdaDex.addText(it.coordinateX, it.coordinateY, it.font, it.content) }
                    barCodes.forEach { IxdaDex.addBarCode(it.coordinateX, it.coordinateY, it.height, it.content) }
                    IxdaDex.printerText(1f)
                }
                else -> {
                    IxdaDex.setLabelSpec(XBConfig(data.with, data.height, 3))
                    val label = XBLabelPrinter.Builder().init()
                    data.dataList.forEach {
                        // Model types not listed here are skipped, and so is an image model whose
                        // image is null.
                        when (it) {
                            is PrintTextModel -> label.addText2(it.coordinateX, it.coordinateY,
                                it.yMultiplication > 1, it.xMultiplication > 1, it.content)
                            is PrintBarCodeModel -> label.add1DBarcode(it.coordinateX, it.coordinateY, it.height, it.content)
                            is PrintQrCodeModel -> label.addQRCode(it.coordinateX, it.coordinateY, it.modulesize, it.content)
                            is PrintImageModel -> it.image?.let { image -> label.addBitmap(it.coordinateX, it.coordinateY, it.with, image) }
                        }
                    }
                    IxdaDex.printer(label.build())
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "打印出错")
            return false
        }
        // True means the calls returned without an exception.
        return true
    }
}
