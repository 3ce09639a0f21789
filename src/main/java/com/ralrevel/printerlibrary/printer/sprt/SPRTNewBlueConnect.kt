/*
 * Opens and closes a Bluetooth printer connection through the printer SDK and reports the outcome
 * to a listener. connect builds a PrinterInstance bound to mHandler and stores it in the shared
 * SPRTNewPrinter.mPrinter. The SDK then posts status messages to mHandler, which updates the
 * shared SPRTNewPrinter.isConnected flag and calls the stored listener. Both fields live in
 * SPRTNewPrinter, so this object and the USB connector share one printer instance and one
 * connected flag.
 */
package com.ralrevel.printerlibrary.printer.sprt

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.printer.sdk.PrinterInstance
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter.OnConnectListener
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.isConnected
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.mPrinter

import timber.log.Timber

object SPRTNewBlueConnect : IConnectPrinter<BluetoothDevice> {
    /**
     * Listener from the latest connect or disConnect call; a later call replaces it, so only the
     * newest caller receives handler callbacks.
     */
    private var connectListener: OnConnectListener? = null
    private const val TAG = "斯普瑞特蓝牙连接"

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread the SDK
     * posts from.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            isConnected = false
            // 101 表示连接成功，其余消息均按失败处理
            when (msg.what) {
                101 -> {
                    isConnected = true
                    connectListener?.onSuccess()
                }
                102 -> {
                    isConnected = false
                    connectListener?.onFail()
                }
                103 -> {
                    isConnected = false
                    connectListener?.onFail()
                }
                104 -> {
                    isConnected = false
                    connectListener?.onFail()
                }
                else -> {
                    isConnected = false
                    connectListener?.onFail()
                }
            }
        }
    }

    /**
     * Exceptions here are logged and reported to the listener as a failure.
     */
    override fun connect(connect: BluetoothDevice?, onConnectListener: OnConnectListener?) {
        try {
            // If the shared flag is already set, the method returns at once without calling the
            // listener.
            if (isConnected) return
            mPrinter = PrinterInstance.getPrinterInstance(connect, mHandler)
            this.connectListener = onConnectListener
            mPrinter?.openConnection()
        } catch (e: Exception) {
            Timber.e(e, "连接异常")
            // Posting to mHandler delivers the failure on the main thread, the same as results
            // that come from the SDK.
            mHandler.post { onConnectListener?.onFail() }
        }
    }

    override fun disConnect(connect: BluetoothDevice?, onConnectListener: OnConnectListener?) {
        try {
            isConnected = false
            this.connectListener = onConnectListener
            mPrinter?.closeConnection()
        } catch (e: Exception) {
            Timber.e(e, "连接断开异常")
        }
    }
}
