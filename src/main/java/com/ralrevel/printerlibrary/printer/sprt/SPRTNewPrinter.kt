/*
 * Holds the connection state that every SPRT object shares, the isConnected flag and the mPrinter
 * instance. It forwards USB connect calls, status calls and print calls to their helper objects.
 * The USB and Bluetooth connectors both write these two fields and SPRTNewPrintLabel reads them,
 * so the last connector to run decides which device print uses.
 */
package com.ralrevel.printerlibrary.printer.sprt

import com.printer.sdk.PrinterInstance
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter.OnConnectListener
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object SPRTNewPrinter : IConnectPrinter<SPRTConnectEntity>, IPrinterStatus,IPrint {
    private val usbConnect = SPRTNewUSBConnect
    private val printerStatus = SPRTNewPrinterStatus
    private val printLabel = SPRTNewPrintLabel
    var isConnected = false
    var mPrinter: PrinterInstance? = null

    override fun connect(connect: SPRTConnectEntity?, onConnectListener: OnConnectListener?) {
        usbConnect.connect(connect, onConnectListener)
    }

    override fun disConnect(connect: SPRTConnectEntity?, onConnectListener: OnConnectListener?) {
        usbConnect.disConnect(connect, onConnectListener)
    }

    override fun checkPrinterStatus(): Int {
        return printerStatus.checkPrinterStatus()
    }

    override fun print(data:IGroupModel):Boolean{
        return printLabel.print(data)
    }

}
