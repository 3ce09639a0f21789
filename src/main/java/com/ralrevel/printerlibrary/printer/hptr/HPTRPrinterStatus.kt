/*
 * Declares top-level printer status constants and reports the HPRT printer's status.
 * checkPrinterStatus returns the raw integer from HPRTPrinterHelper.getPrinterStatus after logging
 * it, without mapping it to those constants.
 */
package com.ralrevel.printerlibrary.printer.hptr

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import timber.log.Timber

import tspl.HPRTPrinterHelper

const val STATUS_OK = 0
const val STATUS_COVER_OPENED = 1
const val STATUS_NOPAPER = 2
const val STATUS_OVER_HEATING = 3
const val STATUS_PRINTING = 4
const val STATUS_DISCONNECT = -1
const val STATUS_TIMEOUT = -2

/**
 * @description: 汉印打印机状态
 */
internal object HPTRPrinterStatus : IPrinterStatus {
    private const val TAG = "汉印打印机"

    override fun checkPrinterStatus(): Int {
        // There is no try/catch here, so an exception from the helper reaches the caller.
        // CPCLPrinterStatus instead turns it into -1.
        val connectStatus = HPRTPrinterHelper.getPrinterStatus()
        Timber.tag(TAG).d("打印机状态:$connectStatus")
        return connectStatus
    }
}
