/*
 * Holds the shared USB printer connection state and starts the connection. init installs a
 * listener wrapper in SPRTUsbConnect, arms a 15-second timeout that reports failure, and starts
 * device discovery. PrinterHandler picks the target printer out of the discovery messages and
 * hands it to SPRTUsbConnect, which registers the receiver and requests permission. Print, status
 * and connect calls are passed on to the other SPRT objects.
 */
package com.ralrevel.printerlibrary.printer.sprt.tianzh

import android.content.Context
import android.hardware.usb.UsbDevice
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.android_print_sdk.usb.USBPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * 단일객체
 */
object SPRTPrinter : IPrint, IConnectPrinter<UsbDevice>, IPrinterStatus {

    private var handler: PrinterHandler? = null

    /**
     * Set by SPRTUsbConnect.initPrinter; until init has run it is null, so print returns false.
     */
    var usbPrinter: USBPrinter? = null

    /**
     * Written by SPRTUsbConnect on open, close and detach; print reads it before sending anything.
     */
    var isConnected = false

    private val timeOutRunnable = Runnable {
        SPRTUsbConnect.onConnectListener?.onFail()
    }

    fun init(context: Context, onConnectListener: IConnectPrinter.OnConnectListener?) {
        // Cancels a timeout left by an earlier init before the handler it was posted on is
        // replaced.
        handler?.removeCallbacks(timeOutRunnable)
        handler = PrinterHandler(WeakReference(context))
        SPRTUsbConnect.onConnectListener = object : IConnectPrinter.OnConnectListener {

            override fun onSuccess() {
                handler?.removeCallbacks(timeOutRunnable)
                onConnectListener?.onSuccess()
            }

            // Failure, including the timeout, marks the printer disconnected and closes any open
            // connection.
            override fun onFail() {
                handler?.removeCallbacks(timeOutRunnable)
                onConnectListener?.onFail()
                isConnected = false
                usbPrinter?.closeConnection()
            }
        }
        val printerHandler = handler ?: return
        printerHandler.removeCallbacks(timeOutRunnable)
        printerHandler.postDelayed(timeOutRunnable, 15 * 1000L)
        SPRTUsbConnect.initPrinter(context, printerHandler)
    }

    override fun checkPrinterStatus(): Int = SPRTPrinterStatus.checkPrinterStatus()

    override fun connect(connect: UsbDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        SPRTUsbConnect.connect(connect, onConnectListener)
    }

    override fun disConnect(connect: UsbDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        SPRTUsbConnect.disConnect(connect, onConnectListener)
    }

    override fun print(data: IGroupModel): Boolean = SPRTPrintLabel.print(data)

    /**
     * Holds the context weakly; if it has been collected, the device is still stored but no
     * receiver is registered.
     */
    class PrinterHandler(private val weakReference: WeakReference<Context>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val context = weakReference.get()
            if (msg.what == 100) {
                val device = msg.obj as UsbDevice
                val message = device.deviceName + ",Vendor Id: " + device.vendorId + " Product Id: " + device.productId
                // 只接受目标打印机的产品 ID 与厂商 ID
                if (device.productId == 0x5720 && device.vendorId == 0x0483) {
                    Timber.i(message)
                    SPRTUsbConnect.usbDevice = device
                    context?.let {
                        SPRTUsbConnect.initUsbReceiver(it)
                    }
                }
            }
        }

    }
}
