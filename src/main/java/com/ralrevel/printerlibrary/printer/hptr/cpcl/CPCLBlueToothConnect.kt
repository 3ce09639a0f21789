/*
 * Opens and closes the CPCL Bluetooth port through PrinterHelper using the application context.
 * Each result is mirrored into CPCLPrinterConnectStatus.connectionStatus, which CPCLPrinter
 * reports as its status. The value is 0 after a successful open and -1 after a failed open or any
 * disconnect.
 */
package com.ralrevel.printerlibrary.printer.hptr.cpcl

import com.printer.sdk.application.MyApplication
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import cpcl.PrinterHelper

import timber.log.Timber

/**
 * describe:汉印-CPCL打印机蓝牙连接
 */
object CPCLBlueToothConnect : IConnectPrinter<String> {

    override fun connect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        MyApplication.getApplication()
        try {
            PrinterHelper.portClose()
            // A null address becomes an empty string, and surrounding whitespace is removed; for
            // example "  abc " becomes "abc".
            val valueOf : String  = connect?.trim() ?: ""
            val i = PrinterHelper.portOpenBT(MyApplication.getApplication(),valueOf)
            // The status is written before the listener check so it is recorded even with a null
            // listener. The branches below write the same values again.
            CPCLPrinterConnectStatus.connectionStatus = if (i == 0) 0 else -1
            if (onConnectListener != null) {
                if (i == 0) {
                    CPCLPrinterConnectStatus.connectionStatus = 0
                    onConnectListener.onSuccess()

                } else {
                    CPCLPrinterConnectStatus.connectionStatus = -1
                    onConnectListener.onFail()
                }
            }
        } catch (e: Exception) {
            Timber.e(e,"汉印蓝牙打印机连接异常")
            onConnectListener?.onFail()
        }
    }

    private fun disConnect() {
        try {
            PrinterHelper.portClose()
        } catch (e: Exception) {
            Timber.e(e,"汉印蓝牙打印机连接异常")
        }
    }

    override fun disConnect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        // The status is set to -1 before the port closes, even if portClose then throws. The
        // listener is never called.
        CPCLPrinterConnectStatus.connectionStatus = -1
        disConnect()
    }
}
