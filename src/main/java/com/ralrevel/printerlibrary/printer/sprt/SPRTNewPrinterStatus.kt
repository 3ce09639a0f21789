/*
 * Reports printer status as a constant 0 without querying the device.
 */
package com.ralrevel.printerlibrary.printer.sprt

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object SPRTNewPrinterStatus : IPrinterStatus {
    override fun checkPrinterStatus(): Int {
       return 0
    }

}
