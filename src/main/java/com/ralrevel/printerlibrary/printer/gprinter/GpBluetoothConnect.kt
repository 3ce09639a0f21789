/*
 * Opens Bluetooth printer ports: after GpConnect records the listener and the device callback, it
 * installs a fresh BluetoothPort in GpBluetoothPrinter.manager, which the printer facade then
 * hands to printing and status code.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import com.gprinter.bean.PrinterDevices
import com.gprinter.io.BluetoothPort
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

object GpBluetoothConnect : GpConnect() {

    override fun connect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        // Runs first so that the device's callbackListener is already set when the port is created
        // from it.
        super.connect(connect, onConnectListener)
        // Each connect closes and replaces the previous port, and disConnect closes only the current one.
        GpBluetoothPrinter.manager?.closePort()
        GpBluetoothPrinter.manager = BluetoothPort(connect)
        GpBluetoothPrinter.manager?.openPort()
    }

    override fun disConnect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        super.disConnect(connect, onConnectListener)
        GpBluetoothPrinter.manager?.closePort()
    }
}
