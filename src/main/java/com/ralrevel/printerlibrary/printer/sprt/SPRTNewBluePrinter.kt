/*
 * Exposes the Bluetooth connector, the status checker and the label printer as one printer object
 * by forwarding each call unchanged. Connection state is not held here: SPRTNewBlueConnect writes
 * it into SPRTNewPrinter, and SPRTNewPrintLabel reads it from there. So connect must report
 * success before print can send anything.
 */
package com.ralrevel.printerlibrary.printer.sprt

import android.bluetooth.BluetoothDevice

import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter.OnConnectListener
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object SPRTNewBluePrinter : IConnectPrinter<BluetoothDevice>,IPrinterStatus,IPrint {
    private val blueConnect = SPRTNewBlueConnect
    private val printerStatus = SPRTNewPrinterStatus
    private val printLabel = SPRTNewPrintLabel

    override fun connect(connect: BluetoothDevice?, onConnectListener: OnConnectListener?) {
        blueConnect.connect(connect, onConnectListener)
    }

    override fun disConnect(connect: BluetoothDevice?, onConnectListener: OnConnectListener?) {
        blueConnect.disConnect(connect, onConnectListener)
    }

    /**
     * Always 0, since SPRTNewPrinterStatus returns a constant.
     */
    override fun checkPrinterStatus(): Int {
        return printerStatus.checkPrinterStatus()
    }

    override fun print(data:IGroupModel):Boolean{
        return printLabel.print(data)
    }

}
