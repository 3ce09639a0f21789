/*
 * Asks the printer for its state with a 3000 ms timeout and maps the SDK codes onto this package's
 * constants. Zero means ready, and it is the only value that print accepts.
 */
package com.ralrevel.printerlibrary.printer.sprt.old

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import timber.log.Timber

/**
 * 获取打印机 状态
 */
object SPRTOldPrinterStatus : IPrinterStatus {
    private val TAG = "旧SDK蓝牙斯普瑞特打印机"
    override fun checkPrinterStatus() : Int {
        var printerStatus = -1
        try {

            if (SPRTOldPrinter.mPrinter == null) {
                Timber.tag(TAG).w("打印机未初始化成功")
                // A missing instance reports OUT_OF_PAPER (-1), so callers still see a nonzero
                // failure.
                return OUT_OF_PAPER
            }
            // For example, SDK -1 becomes UNKNOWN_EXCEPTION (-6) and -3 becomes PAPER_WILL_RUN_OUT
            // (-2); codes that are not listed pass through unchanged.
            printerStatus = SPRTOldPrinter.mPrinter!!.getPrintingStatus(3000)
            if (printerStatus != 0) {
                Timber.tag(TAG).w("打印机连接异常-$printerStatus")
            }

            // map the SDK status codes to this library's codes
            return when (printerStatus) {
                -7 -> INCORRECT_DATA_FORMAT
                -6, -5 -> OUT_OF_PAPER
                -3 -> PAPER_WILL_RUN_OUT
                -1 -> UNKNOWN_EXCEPTION
                else -> printerStatus
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "打印机状态获取异常")
        }
        // This is reached only after an exception: it returns the raw SDK value if one was read,
        // and -1 otherwise.
        return printerStatus
    }
}
