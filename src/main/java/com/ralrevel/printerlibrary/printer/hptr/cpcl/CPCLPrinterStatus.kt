/*
 * Asks PrinterHelper.getstatus for the CPCL printer's status and returns the raw value. Any
 * exception is logged and turned into -1.
 */
package com.ralrevel.printerlibrary.printer.hptr.cpcl

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import cpcl.PrinterHelper

import timber.log.Timber

/**
 * @description: 汉印CPCL打印机状态
 */
internal object CPCLPrinterStatus : IPrinterStatus{
    private const val TAG = "汉印CPCL打印机状态"
    override fun checkPrinterStatus(): Int {
        val connectStatus: Int
        try {
            connectStatus = PrinterHelper.getstatus()
            Timber.tag(TAG).d("打印机状态:$connectStatus")
        } catch (e: Exception) {
            Timber.tag(TAG).w(e,"打印状态异常")
            // A failed query returns -1, the same value CPCLPrinterConnectStatus uses for a closed
            // connection.
            return -1
        }

        return connectStatus
    }
}
