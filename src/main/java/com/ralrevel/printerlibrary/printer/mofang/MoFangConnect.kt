/*
 * Binds to a device service found by action and package, hands the returned engine to
 * MoFangDeviceHelper, and reports the result through the listener passed to connect. Later connect
 * calls reuse the held engine without binding again, while a disconnect or binder death clears the
 * helper's state and reports failure.
 */
package com.ralrevel.printerlibrary.printer.mofang

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.dorvafen.yapi.engine.DeviceServiceEngine
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import timber.log.Timber

object MoFangConnect : IConnectPrinter<Context> {
    private const val TAG = "魔方打印机连接"
    private const val SERVICE_ACTION = "com.dorvafen.ysdk.service"
    private const val SERVICE_PACKAGE = "com.dorvafen.ysdk"
    
    /**
     * Replaced on every connect call, so the service callbacks report through whichever listener
     * was passed last.
     */
    private var onConnectListener: IConnectPrinter.OnConnectListener? = null
    private var onDisConnectListener: IConnectPrinter.OnConnectListener? = null
    
    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            MoFangDeviceHelper.reset()
            Timber.tag(TAG).w("服务连接被断开")
            onConnectListener?.onFail()
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                Timber.tag(TAG).d("服务已连接")
                
                // 获取设备服务引擎
                val deviceService = DeviceServiceEngine.Stub.asInterface(service)
                
                // 初始化设备
                MoFangDeviceHelper.reset()
                // The reset just before this drops any printer from an earlier engine, since
                // initDevices only fetches a printer when none is held.
                MoFangDeviceHelper.initDevices(deviceService)
                
                // 监听服务进程死亡
                linkToDeath(service)
                
                // 通知连接成功
                onConnectListener?.onSuccess()
            } catch (e: Exception) {
                // A failure here is only logged, and the listener is told neither success nor
                // failure.
                Timber.tag(TAG).e(e, "初始化异常")
            }
        }

        // When the service process dies, this clears state and reports failure the same way
        // onServiceDisconnected does.
        private fun linkToDeath(service: IBinder) {
            try {
                service.linkToDeath({
                    MoFangDeviceHelper.reset()
                    Timber.tag(TAG).w("连接已断开")
                    onConnectListener?.onFail()
                }, 0)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "连接断开异常")
            }
        }
    }

    /**
     * With a null context nothing is bound and the listener is never called.
     */
    override fun connect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        this.onConnectListener = onConnectListener
        
        // 检查是否已初始化设备
        if (MoFangDeviceHelper.deviceServiceEngine != null) {
            // An engine is still held, so the printer is refreshed from it and success is reported
            // at once, without binding.
            Timber.tag(TAG).d("打印机初始化中..")
            MoFangDeviceHelper.initDevices(MoFangDeviceHelper.deviceServiceEngine)
            onConnectListener?.onSuccess()
        } else {
            Timber.tag(TAG).d("服务绑定中..")
            Intent().apply {
                action = SERVICE_ACTION
                setPackage(SERVICE_PACKAGE)
            }.also { 
                // BIND_AUTO_CREATE starts the service if needed, and success arrives later through
                // onServiceConnected.
                connect?.bindService(it, connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun disConnect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        Timber.tag(TAG).d("服务解绑中..")
        this.onDisConnectListener = onConnectListener
        
        // 解绑服务
        connect?.unbindService(connection)
        
        // 重置状态
        MoFangDeviceHelper.reset()
    }
}
