/*
 * Opens and closes a USB printer connection through the printer SDK, sharing state with
 * SPRTNewPrinter. connect builds a PrinterInstance from the entity's Context and UsbDevice, with
 * mHandler as its callback, and stores it in SPRTNewPrinter.mPrinter. The SDK's messages to
 * mHandler then set isConnected and call the stored listener on the main thread.
 */
package com.ralrevel.printerlibrary.printer.sprt

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.printer.sdk.PrinterInstance
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter.OnConnectListener
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.isConnected
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter.mPrinter

import timber.log.Timber

object SPRTNewUSBConnect : IConnectPrinter<SPRTConnectEntity> {
    private var connectListener: OnConnectListener? = null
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

    override fun connect(connect: SPRTConnectEntity?, onConnectListener: OnConnectListener?) {
        try {
            // Returns without any callback if the shared flag is already true, including while an
            // earlier connect is still pending.
            if (isConnected) {
                return
            }
            // 先标记为已连接以避免重复连接，实际结果由 mHandler 回调更新
            isConnected = true

            // A null entity throws here, and the catch turns that into isConnected false and
            // onFail.
            mPrinter = PrinterInstance.getPrinterInstance(
                connect!!.context,
                connect.usbDevice,
                mHandler
            )
            connectListener = onConnectListener
            mPrinter?.openConnection()
        } catch (e: Exception) {
            Timber.e(e, "连接异常")
            isConnected = false
            // Unlike the Bluetooth connector, this reports the failure directly on the calling
            // thread instead of posting it to mHandler.
            onConnectListener?.onFail()
        }

    }

    override fun disConnect(connect: SPRTConnectEntity?, onConnectListener: OnConnectListener?) {
        try {
            // The flag is cleared before closing, so print refuses new jobs even if
            // closeConnection throws; that exception is only logged.
            isConnected = false
            connectListener = onConnectListener
            mPrinter?.closeConnection()
        } catch (e: Exception) {
            Timber.e(e, "连接断开异常")
        }

    }
}
