/*
 * Reports status 1 while RongtaConnect flags a connection, and 0 otherwise.
 */
package com.ralrevel.printerlibrary.printer.rongta

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

const val SUCCESS = 1
object RongtaPrinterStatus: IPrinterStatus {

    override fun checkPrinterStatus(): Int {
        if (RongtaConnect.isConnected){
            return 1
        }
        return 0
    }


}
