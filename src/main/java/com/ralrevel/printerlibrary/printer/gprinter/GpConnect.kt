/*
 * Base for the Gprinter connection objects: it registers itself as the device's CallbackListener
 * and turns library events into calls on two stored listeners, one from connect and one from
 * disConnect. Subclasses open or close ports, while this class only records listeners and logs.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import com.gprinter.bean.PrinterDevices
import com.gprinter.utils.CallbackListener
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import timber.log.Timber

abstract class GpConnect : IConnectPrinter<PrinterDevices>, CallbackListener {

    /**
     * Kept after success, so a later onFailure also reaches it; only the next connect replaces it.
     */
    private var printerOnConnectListener: IConnectPrinter.OnConnectListener? = null
    private var disconnectOnConnectListener: IConnectPrinter.OnConnectListener? = null

    override fun connect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        connect?.callbackListener = this
        this.printerOnConnectListener = onConnectListener
    }

    override fun disConnect(
        connect: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        disconnectOnConnectListener = onConnectListener
    }

    override fun onConnecting() {
        Timber.i("佳博打印机-连接中...")
    }

    override fun onCheckCommand() {
        Timber.i("佳博打印机-查询打印机指令")
    }

    override fun onSuccess(devices: PrinterDevices?) {
        Timber.i("佳博打印机-连接成功")
        printerOnConnectListener?.onSuccess()
        // A pending disconnect listener hears onFail when a new connection succeeds, but it stays
        // stored until onDisconnect clears it.
        disconnectOnConnectListener?.onFail()
    }

    override fun onFailure() {
        Timber.i("佳博打印机-连接失败")
        printerOnConnectListener?.onFail()
        disconnectOnConnectListener?.onFail()
    }

    override fun onDisconnect() {
        Timber.i("佳博打印机-断开连接")
        // The disconnect listener is told once, so a port closed later, as the next connect
        // closes the old one, does not clear the new connection's state through it.
        disconnectOnConnectListener?.onSuccess()
        disconnectOnConnectListener = null
    }

    override fun onReceive(data: ByteArray?) {

    }
}
