/*
 * Declares one printer status check that returns an int code.
 */
package com.ralrevel.printerlibrary.printer.intface

import java.io.IOException

/**
 *  打印机状态信息
 */
interface IPrinterStatus {
    @Throws(IOException::class)
    fun checkPrinterStatus(): Int
}
