/*
 * Reads the live status of the stored printer and reduces it to 1 or -1, logging a readable
 * message for any status other than ready. A missing printer or status gives -1 without logging.
 * statusToString maps known status values to messages and reports any other value in its own
 * string form.
 */
package com.ralrevel.printerlibrary.printer.sumi

import com.sunmi.printerx.enums.Status
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import timber.log.Timber

/**
 * 检测商米打印机状态
 * *1--打印机已准备好
 * *-1--打印机未就绪或未连接
 */
object SumiPrinterStatus : IPrinterStatus {
    override fun checkPrinterStatus(): Int {
        val status = SumiPrinter.printer?.queryApi()?.status
        status?.let {
            // Only READY counts as ready, and paper, cover or heat errors all give -1.
            if (it == Status.READY) {
                return 1
            }
            Timber.i("商米打印机-连接监听状态: ${statusToString(it)}")
        }
        return -1
    }

    private fun statusToString(status: Status): String {
        val text = when (status) {
            Status.READY -> "打印机已准备好，可正常打印"
            Status.OFFLINE -> "打印机离线/故障"
            Status.COMM -> "打印机通信异常"
            Status.ERR_PAPER_OUT -> "打印机缺纸中"
            Status.ERR_PAPER_JAM -> "打印机堵纸中"
            Status.ERR_PAPER_MISMATCH -> "当前打印纸不匹配打印机"
            Status.ERR_PRINTER_HOT -> "切\u2f11打印头过热"
            Status.ERR_MOTOR_HOT -> "马达过热"
            Status.ERR_COVER -> "打印机未关闭纸舱盖\u2fca标"
            Status.ERR_COVER_INCOMPLETE -> "打印机未完全关闭纸舱盖"
            Status.ERR_CUTTER -> "打印机切刀错误（需要切刀支持）"
            else -> "未知异常码:$status"
        }
        return text
    }
}
