/*
 * Ethernet variant that only records the listener and device callback via GpConnect; it creates
 * and closes no port.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import com.gprinter.bean.PrinterDevices
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

object GpEthernetConnect : GpConnect() {

    override fun connect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        super.connect(connect, onConnectListener)
    }
}
