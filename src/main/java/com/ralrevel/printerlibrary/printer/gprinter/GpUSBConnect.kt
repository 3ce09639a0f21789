/*
 * Opens USB printer ports: after GpConnect records the listener and device callback, it installs a
 * new UsbPort in GpUSBPrinter.manager; disConnect records the disconnect listener before closing
 * that port.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import com.gprinter.bean.PrinterDevices
import com.gprinter.io.UsbPort
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

object GpUSBConnect : GpConnect() {

    override fun connect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        // Runs first so that the device's callbackListener is already set when UsbPort is built
        // from it.
        super.connect(connect, onConnectListener)
        // Each connect closes any earlier USB port before replacing it, and disConnect closes the current one.
        GpUSBPrinter.manager?.closePort()
        GpUSBPrinter.manager = UsbPort(connect)
        GpUSBPrinter.manager?.openPort()
    }

    override fun disConnect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        super.disConnect(connect, onConnectListener)
        GpUSBPrinter.manager?.closePort()
    }
}
