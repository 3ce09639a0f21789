/*
 * Single entry point for a Bluetooth label printer, forwarding connecting to GpBluetoothConnect,
 * printing to GpPrint and status checks to GpPrinterStatus. The Context/mac connect builds a TSC
 * device, lets GpBluetoothConnect store a new port in manager, then copies that port into GpPrint
 * and GpPrinterStatus; disConnect clears those copies once the disconnect is reported. The connect
 * flag follows the wrapped callbacks.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import android.content.Context
import com.gprinter.bean.PrinterDevices
import com.gprinter.io.PortManager
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

/**
 *
 * 蓝牙打印机代理类
 */
object GpBluetoothPrinter : IConnectPrinter<PrinterDevices>, IPrint, IPrinterStatus {

    private val connectDelegate: IConnectPrinter<PrinterDevices>
    private val printDelegate: IPrint
    private val statusDelegate: IPrinterStatus

    var manager: PortManager? = null
    /**
     * Changes only inside the callbacks wrapped by the Context/mac connect and by disConnect, so
     * it stays unchanged when the PrinterDevices overload is called directly.
     */
    var connect = false // 保存打印机连接状态
        private set

    init {
        connectDelegate = GpBluetoothConnect
        printDelegate = GpPrint
        statusDelegate = GpPrinterStatus
    }

    fun connect(
        context: Context, mac: String,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        val build: PrinterDevices = PrinterDevices.Build()
            .setContext(context)
            .setConnMethod(ConnMethod.BLUETOOTH)
            .setMacAddress(mac)
            .setCommand(Command.TSC)
            .build()
        connect(build, object : IConnectPrinter.OnConnectListener {

            override fun onSuccess() {
                // The caller's onSuccess runs before the flag is set, so inside it the flag still
                // holds its previous value.
                onConnectListener?.onSuccess()
                connect = true
            }

            override fun onFail() {
                onConnectListener?.onFail()
                connect  = false
            }
        })
        // Runs after the delegate returns, by which point GpBluetoothConnect has replaced manager,
        // so both users get the new port even before success is reported.
        GpPrint.portManager = manager
        GpPrinterStatus.portManager = manager
    }

    override fun connect(
        devices: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        connectDelegate.connect(devices, onConnectListener)
    }

    override fun disConnect(
        devices: PrinterDevices?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        connectDelegate.disConnect(devices, object : IConnectPrinter.OnConnectListener {
            override fun onSuccess() {
                // State is reset before the caller is told, so GpPrint.print already returns false
                // inside the caller's onSuccess.
                connect = false
                GpPrint.portManager = null
                GpPrinterStatus.portManager = null
                onConnectListener?.onSuccess()
            }

            override fun onFail() {
                onConnectListener?.onFail()
            }
        })
    }

    override fun print(data: IGroupModel): Boolean {
        return printDelegate.print(data)
    }

    override fun checkPrinterStatus(): Int {
        return statusDelegate.checkPrinterStatus()
    }

}
