/*
 * Holds the CPCL connection state in memory. connectionStatus starts at -1 and is written by
 * CPCLBlueToothConnect. checkPrinterStatus only logs and returns it, without querying the printer.
 */
package com.ralrevel.printerlibrary.printer.hptr.cpcl

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import timber.log.Timber

/**
 * @description: 汉印CPCL连接状态
 */
internal object CPCLPrinterConnectStatus : IPrinterStatus{
    private const val TAG = "汉印CPCL打印机连接状态"
    var connectionStatus = -1
    override fun checkPrinterStatus(): Int {
        Timber.tag(TAG).v("连接状态:$connectionStatus")
        return connectionStatus
    }
}
