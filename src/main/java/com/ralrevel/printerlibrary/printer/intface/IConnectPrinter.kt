/*
 * Connects to and disconnects from a printer given a target of type T. Both the target and the
 * listener may be null, and the result is reported through OnConnectListener.
 */
package com.ralrevel.printerlibrary.printer.intface

import android.os.RemoteException

import com.sunmi.printerx.SdkException

interface IConnectPrinter<T> {
    /**
     *  连接打印机
     */
    @Throws(RemoteException::class, SdkException::class)
    fun connect(connect: T?, onConnectListener: OnConnectListener?)

    /**
     *  断开连接
     */
    fun disConnect(connect: T?, onConnectListener: OnConnectListener?)

    interface OnConnectListener {
        fun onSuccess()
        fun onFail()
    }
}
