/*
 * Reports connection state from the helper's fields alone, without calling the service: 0 when
 * both printer and engine are held, -1 otherwise.
 */
package com.ralrevel.printerlibrary.printer.mofang

import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import timber.log.Timber

object MoFangPrintStatus: IPrinterStatus {
    private const val TAG = "魔方打印状态"
    
    override fun checkPrinterStatus(): Int {
        // 检查打印机和设备服务是否可用
        return if (MoFangDeviceHelper.printer != null && MoFangDeviceHelper.deviceServiceEngine != null) {
            Timber.tag(TAG).d("打印机已连接")
            0  // 正常状态
        } else {
            Timber.tag(TAG).d("打印机未连接")
            -1  // 异常状态
        }
    }
}
