/*
 * Obtains the default printer from the printer SDK singleton and publishes it in
 * SumiPrinter.printer, where the label printing and status code read it. The SDK answers through a
 * listener, and the result goes to the optional OnConnectListener. Disconnecting destroys the SDK
 * instance and does not call the listener.
 */
package com.ralrevel.printerlibrary.printer.sumi

import android.content.Context
import com.sunmi.printerx.PrinterSdk
import com.sunmi.printerx.SdkException
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter.OnConnectListener
import timber.log.Timber

/**
 * 商米打印机连接
 */
object SumiConnect : IConnectPrinter<Context> {
    /**
     * 初始化 SDK
     */
    @Throws(SdkException::class)
    override fun connect(context: Context?, onConnectListener: OnConnectListener?) {
        PrinterSdk.getInstance().getPrinter(context, object : PrinterSdk.PrinterListen {
            override fun onDefPrinter(printer: PrinterSdk.Printer?) {
                // Success requires a non-null default printer, and the stored reference is
                // replaced on each successful connect.
                if (printer != null) {
                    SumiPrinter.printer = printer
                    onConnectListener?.onSuccess()
                } else {
                    onConnectListener?.onFail()
                    Timber.w("商米打印连接失败")
                }
            }

            override fun onPrinters(printers: MutableList<PrinterSdk.Printer>?) {

            }
        })
    }

    override fun disConnect(context: Context?, onConnectListener: OnConnectListener?) {
        Timber.w("商米打印机断开连接")
        PrinterSdk.getInstance().destroy()
    }
}
