/*
 * Opens and closes the Bluetooth link for the old-SDK printer and keeps the live PrinterInstance
 * and connected flag in SPRTOldPrinter, where the status and print code read them. connect first
 * drops any earlier instance and builds a new one on the calling thread. It then opens the link on
 * an IO coroutine and reports the result through the listener.
 */
package com.ralrevel.printerlibrary.printer.sprt.old

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper

import com.printer.sdk.PrinterInstance
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

object SPRTOldBluetoothConnect : IConnectPrinter<BluetoothDevice?> {
    private val TAG = "旧SDK斯普瑞特蓝牙打印机"
    private val handler = Handler(Looper.getMainLooper())

    override fun connect(device: BluetoothDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        Timber.tag(TAG).d("连接中")
        SPRTOldPrinter.isConnected = false
        SPRTOldPrinter.mPrinter?.closeConnection()
        // The handler is bound to the main looper, so anything the SDK posts to it runs on the UI
        // thread.
        SPRTOldPrinter.mPrinter = PrinterInstance.getPrinterInstance(device, handler)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val isConnected = try {
                    SPRTOldPrinter.mPrinter?.openConnection()
                } catch (e: Exception) {
                    // connection errors are reported as a failed connection
                    Timber.tag(TAG).e(e, "连接失败")
                    false
                }
                // The result is a nullable Boolean, so a null instance counts as a failure, the
                // same as false.
                if (isConnected == true) {
                    Timber.tag(TAG).d("连接成功")
                    SPRTOldPrinter.isConnected = true
                    // Listener callbacks run on the IO thread, not the main thread.
                    onConnectListener?.onSuccess()
                } else {
                    Timber.tag(TAG).w("连接失败")
                    SPRTOldPrinter.isConnected = false
                    onConnectListener?.onFail()
                }
            } catch (e: Exception) {
                // errors thrown by the listener are ignored
            }
        }
    }

    override fun disConnect(device: BluetoothDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        Timber.tag(TAG).i("断开连接")
        SPRTOldPrinter.isConnected = false
        // The instance is kept rather than cleared, but print still refuses to run because
        // isConnected is false.
        SPRTOldPrinter.mPrinter?.closeConnection()
    }
}
