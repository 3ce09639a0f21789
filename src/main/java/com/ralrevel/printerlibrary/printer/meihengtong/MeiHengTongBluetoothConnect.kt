/*
 * Opens a Bluetooth link to the label printer and keeps it as one shared socket. connect turns on
 * the adapter if there is one, looks up the printer device and gets a socket through
 * BluetoothUtil, then connects that socket if it is not already connected. It stores the result in
 * MeiHengTongPrinter.isConnected before it calls the listener. disConnect drops the adapter and
 * device references and closes the socket. The device field is public because the print side uses
 * it to get its own socket.
 */
package com.ralrevel.printerlibrary.printer.meihengtong

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context

import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ixdadex.utils.m2printer.BluetoothUtil

import java.io.IOException

import timber.log.Timber

object MeiHengTongBluetoothConnect : IConnectPrinter<Context> {
    private const val TAG = "美恒通打印机蓝牙连接"

    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var isBluetoothOpen = false
    var mBluetoothPrinterDevice: BluetoothDevice? = null
    private val context: Context? = null
    var socket: BluetoothSocket? = null

    /**
     * When the argument is null nothing happens, and neither listener method is called.
     */
    override fun connect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connect?.let {
            isBluetoothOpen = true
            // The lookup runs again on each call, so whenever a device is found the socket is
            // replaced by a new one from getSocket.
            initBlueDevice()
            try {
                if (socket != null) {
                    if (!socket!!.isConnected) {
                        // connect() blocks until the link is up or fails. A failure is logged and
                        // reported to the listener below.
                        socket!!.connect()
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).i("蓝牙连接异常")
                runCatching { socket?.close() }
            }
            // The flag follows the socket outcome.
            MeiHengTongPrinter.isConnected = socket?.isConnected == true
            if (MeiHengTongPrinter.isConnected) onConnectListener?.onSuccess() else onConnectListener?.onFail()
        }

    }

    /**
     * 是否支持蓝牙

     * @return true 支持蓝牙  false 不支持蓝牙
     */
    fun isSupportBlue(): Boolean {
        // The adapter is cached after the first lookup that finds one, and disConnect clears it so
        // that the next call fetches it again.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothUtil.getBluetoothAdapter()
        }
        return mBluetoothAdapter != null
    }

    /**
     * 通过异步的方式打开蓝牙
     */
    fun openBlueAsyn() {
        if (isSupportBlue()) {
            // enable() only asks for the radio to turn on and returns before the radio is ready.
            mBluetoothAdapter!!.enable()
        }
    }

    /**
     * 初始化蓝牙
     */
    private fun initBlueDevice() {
        if (isSupportBlue()) {
            openBlueAsyn()
        }
        //没有找到蓝牙模块，则不往下继续执行
        if (mBluetoothAdapter == null) {
            isBluetoothOpen = false
            return
        }
        isBluetoothOpen = true

        mBluetoothPrinterDevice = BluetoothUtil.getIposPrinterDevice(mBluetoothAdapter!!)
        // When no printer device is found, this returns and leaves socket as the previous call set
        // it.
        if (null == mBluetoothPrinterDevice) {
            return
        }
        try {
            socket = BluetoothUtil.getSocket(mBluetoothPrinterDevice!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun disConnect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        connect?.let {
            // The cached adapter and device are cleared so that the next connect looks them up
            // again; the listener is never called here.
            if (null != mBluetoothAdapter) {
                mBluetoothAdapter = null
            }
            if (null != mBluetoothPrinterDevice) {
                mBluetoothPrinterDevice = null
            }
            try {
                if (socket != null) {
                    // Only a connected socket is closed and set to null; a socket that is not
                    // connected is kept.
                    if (socket!!.isConnected) {
                        socket!!.close()
                        socket = null
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
