/*
 * Reports printer status through the port that GpBluetoothPrinter shares, returning -1 when there
 * is no port and logging any nonzero code as an error.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import com.gprinter.io.PortManager
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import timber.log.Timber

object GpPrinterStatus : IPrinterStatus {

    var portManager: PortManager? = null

    override fun checkPrinterStatus(): Int {
        return portManager?.let {
            val status: Int = it.getPrinterStatus(it.command)
            if (status != 0) {
                Timber.e("佳博打印-打印机异常-异常码:$status")
            }
            return@let status
        } ?: -1
    }
}
