/*
 * Forwards printing to TSPLPrint, connecting to HPTRBluetoothConnect and status checks to
 * HPTRPrinterStatus. It keeps no state of its own, so each result is exactly what the delegate
 * returns or reports to the listener.
 */
package com.ralrevel.printerlibrary.printer.hptr

import com.ralrevel.printerlibrary.printer.hptr.tspl.TSPLPrint
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

/**
 * describe:汉印打印机
 */
internal object HPRTPrinter : IPrint, IConnectPrinter<String>, IPrinterStatus {
    private val printDelegate = TSPLPrint
    private val connectDelegate = HPTRBluetoothConnect
    private val statusDelegate = HPTRPrinterStatus

    override fun print(data: IGroupModel): Boolean {
        return printDelegate.print(data)
    }

    /**
     * The address string is passed through unchanged; HPTRBluetoothConnect adds the "Bluetooth,"
     * prefix.
     */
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
