/*
 * Serves as a single entry point for connecting, printing and status checks, and hands each one to
 * SumiConnect, SumiPrintLabel or SumiPrinterStatus.
 */
package com.ralrevel.printerlibrary.printer.sumi

import android.content.Context
import com.sunmi.printerx.PrinterSdk
import com.sunmi.printerx.SdkException
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object SumiPrinter : IPrint, IPrinterStatus, IConnectPrinter<Context> {
    /**
     * Shared printer handle, set by SumiConnect when the SDK reports a default printer and read by
     * the label and status code. While it is null, print returns false and checkPrinterStatus
     * returns -1.
     */
    var printer: PrinterSdk.Printer? = null

    override fun checkPrinterStatus(): Int {
        return SumiPrinterStatus.checkPrinterStatus()
    }

    @Throws(SdkException::class)
    override fun connect(
        context: Context?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        SumiConnect.connect(context, onConnectListener)
    }

    override fun disConnect(
        context: Context?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        SumiConnect.disConnect(context, onConnectListener)
    }

    @Throws(SdkException::class)
    override fun print(data: IGroupModel): Boolean {
        return SumiPrintLabel.print(data)
    }
}
