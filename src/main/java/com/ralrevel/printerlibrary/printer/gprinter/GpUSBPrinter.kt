/*
 * Connects a Gprinter over USB and tracks whether that connection succeeded. The USB overload
 * builds a PrinterDevices set up for USB and TSC commands and passes it to GpUSBConnect. It wraps
 * the caller's listener so that the result also updates the connect flag. Printing and status
 * checks are delegated to GpPrint and GpPrinterStatus, which both read their port from the manager
 * field. connect copies manager into both delegates, and a successful disConnect clears both
 * again.
 */
package com.ralrevel.printerlibrary.printer.gprinter

import android.content.Context
import android.hardware.usb.UsbDevice

import com.gprinter.bean.PrinterDevices
import com.gprinter.io.PortManager
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

/**
 * @description: USB连接佳博打印机
 */
internal object GpUSBPrinter : IConnectPrinter<PrinterDevices>, IPrint by GpPrint,IPrinterStatus by GpPrinterStatus {
    private val connectDelegate = GpUSBConnect
    private val printDelegate = GpPrint
    /**
     * Nothing in this object assigns manager. Its value at the moment the USB connect returns is
     * what GpPrint and GpPrinterStatus receive, whatever the listener later reports.
     */
    var manager : PortManager? = null

    fun connect(context: Context, usbDevice: UsbDevice, onConnectListener: IConnectPrinter.OnConnectListener?){
        connect(PrinterDevices.Build().setContext(context)
            .setConnMethod(ConnMethod.USB)
            .setUsbDevice(usbDevice)
            .setCommand(Command.TSC).build(),
            object : IConnectPrinter.OnConnectListener{
                override fun onSuccess() {
                    onConnectListener?.onSuccess()
                    // The flag is updated after the caller's listener runs, so inside the caller's
                    // onSuccess it still holds its previous value.
                    connect = true
                }

                override fun onFail() {
                    onConnectListener?.onFail()
                    connect = false
                }

            })
        // These copies happen as soon as the delegate's connect returns, not inside onSuccess, so
        // the ports are handed over even if the connection fails.
        printDelegate.portManager = manager
        GpPrinterStatus.portManager = manager
    }

    /**
     * Set through the USB overload above and cleared by disConnect. The PrinterDevices overload of
     * connect leaves it untouched.
     */
    var connect = false
        private set




    override fun connect(connect: PrinterDevices?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connectDelegate.connect(connect, onConnectListener)
    }

    override fun disConnect(connect: PrinterDevices?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connectDelegate.disConnect(connect, object : IConnectPrinter.OnConnectListener {
            // The flag and both delegates' ports are cleared before the caller is notified, so the
            // caller's onSuccess already sees a disconnected object.
            override fun onSuccess() {
                this@GpUSBPrinter.connect = false
                printDelegate.portManager = null
                GpPrinterStatus.portManager = null
                onConnectListener?.onSuccess()
            }

            // On failure the flag and ports are left as they were; only the caller is told.
            override fun onFail() {
                onConnectListener?.onFail()
            }
        })
    }
}
