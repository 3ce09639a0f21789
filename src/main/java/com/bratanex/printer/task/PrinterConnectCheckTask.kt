/*
 * Checks the printer connection on each run, with delayedMillis set to 6000 and a first run after
 * 1000. On a change from lastStatus it posts an icon event on every run until outside code sets
 * isReceive, and only then adopts the new status and clears the flag.
 */
package com.bratanex.printer.task

import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrinterIconEvent
import com.bratanex.printer.manager.PrinterManager

object PrinterConnectCheckTask : BaseLoopTimerTask() {

    var isReceive: Boolean = false
    private var lastStatus: Boolean = false

    var printerStatus: Boolean = false

    fun init() {
        delayedMillis = 1000L * 6
        startTask(1000L)
    }


    override fun task() {

        printerStatus = PrinterManager.checkCurrentPrinterConnectStatus()
        if (printerStatus != lastStatus) {
            if (isReceive) {
                lastStatus = printerStatus
                isReceive = false
            } else {
                val printerIconEvent = PrinterIconEvent()
                printerIconEvent.isConnect = printerStatus
                MyEventBus.postEventInTopPage(printerIconEvent)
            }
        }
    }


}
