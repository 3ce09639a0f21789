/*
 * Single entry point for the old-SDK Bluetooth printer: connecting, status checks and printing are
 * delegated to three objects, which all share the instance and flag held here.
 */
package com.ralrevel.printerlibrary.printer.sprt.old

import com.printer.sdk.PrinterInstance
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import android.bluetooth.BluetoothDevice

object SPRTOldPrinter : IConnectPrinter<BluetoothDevice?> by SPRTOldBluetoothConnect,IPrinterStatus by SPRTOldPrinterStatus,IPrint by SPRTPOldPrintLabel {

    var mPrinter: PrinterInstance? = null
    var isConnected = false

}
