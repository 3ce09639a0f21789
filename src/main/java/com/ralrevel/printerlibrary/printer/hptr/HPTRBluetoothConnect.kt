/*
 * Opens and closes the HPRT Bluetooth port through HPRTPrinterHelper. The String overload of
 * connect takes an address directly. The listener-only overload uses an address stored earlier by
 * init. Every connect closes the port before opening it again.
 */
package com.ralrevel.printerlibrary.printer.hptr

import android.text.TextUtils

import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import timber.log.Timber

import tspl.HPRTPrinterHelper

/**
 * describe:汉印-TSPL打印机蓝牙连接
 */
object HPTRBluetoothConnect : IConnectPrinter<String> {
    private var selectedBDAddress: String? = null

    fun init(address : String){
        selectedBDAddress = address
    }

    override fun connect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        try {
            HPRTPrinterHelper.PortClose()
            // A return of 0 counts as success and any other value as failure. With a null listener
            // the result is discarded.
            val status = HPRTPrinterHelper.PortOpen("Bluetooth," + connect)
            if(onConnectListener != null){
                if(status == 0){
                    onConnectListener.onSuccess()
                }else{
                    onConnectListener.onFail()
                }
            }
        } catch (e: Exception) {
            // A thrown exception is logged and reported as a failure. Nothing is stored here, so
            // there is no state to roll back.
            Timber.e(e,"蓝牙打印机连接异常")
            onConnectListener?.onFail()
        }
    }






    fun connect(onConnectListener: IConnectPrinter.OnConnectListener?) {
        // An empty address is only rejected when a listener exists. For example, after init("") a
        // call to connect(null) passes the isEmpty check, and the let still runs with "", opening
        // the port with "Bluetooth,".
        if(onConnectListener != null && TextUtils.isEmpty(selectedBDAddress)){
            onConnectListener.onFail()
            return
        }
        selectedBDAddress?.let { connect(it,onConnectListener)  }
    }

    private fun disConnect() {
        try {
            HPRTPrinterHelper.PortClose()
        } catch (e: Exception) {
            Timber.e(e,"蓝牙打印机连接异常")
        }

    }

    /**
     * The address and listener are ignored, and the listener is never called, even after the port
     * closes.
     */
    override fun disConnect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        disConnect()
    }
}
