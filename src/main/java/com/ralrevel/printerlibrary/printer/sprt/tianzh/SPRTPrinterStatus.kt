/*
 * Reports the printer status code, using -1 whenever it cannot be read.
 */
package com.ralrevel.printerlibrary.printer.sprt.tianzh

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import timber.log.Timber

object SPRTPrinterStatus : IPrinterStatus {

    override fun checkPrinterStatus(): Int {
        return try {
            // With no printer set, the non-null assertion throws and the catch returns -1.
            if (SPRTPrinter.usbPrinter?.isConnected()!!) {
                SPRTPrinter.usbPrinter?.printerStatus ?: -1
            } else {
                -1
            }
        } catch (e: Exception) {
            Timber.e(e, "打印机状态获取异常")
            -1
        }
    }
}
