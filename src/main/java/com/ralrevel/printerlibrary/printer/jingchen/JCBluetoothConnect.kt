/*
 * Opens a Bluetooth connection to a label printer by MAC address through JCPrintApi. The
 * interface's connect and disConnect are empty, so the connection only starts from the Application
 * overload. The shared api and listener fields link each call to the single SDK callback, which
 * forwards only disconnect and connect-success events. All other callbacks are ignored.
 */
package com.ralrevel.printerlibrary.printer.jingchen

import android.app.Application

import com.gengcon.www.jcprintersdk.JCPrintApi
import com.gengcon.www.jcprintersdk.callback.Callback
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import timber.log.Timber

object JCBluetoothConnect : IConnectPrinter<String> {

    /**
     * Stays null until a connect call with a non-null mac creates it.
     */
    var api: JCPrintApi? = null

    private var listener: IConnectPrinter.OnConnectListener? = null


    /**
     * Does nothing and never calls the listener.
     */
    override fun connect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
    }

    override fun disConnect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
    }

    /**
     * Only the first call creates the API. Every call opens the address, and the callbacks go
     * to the latest call's listener.
     */
    fun connect(
        application: Application,
        mac: String?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        // A null mac returns before the listener is stored, so the earlier listener stays and no
        // callback fires.
        if (mac == null) {
            return
        }
        val address = mac.trim()
        listener = onConnectListener
        if (api == null) {
            api = JCPrintApi.getInstance(object : Callback {
                //打印机链接被断开
                override fun onDisConnect() {
                    Timber.i("精臣打印机连接失败")
                    // A drop of an already open link also arrives here, so onFail can follow an
                    // earlier onSuccess.
                    listener?.onFail()
                }

                //打印机电量发生改变
                override fun onElectricityChange(electricity: Int) {

                }

                //打印机连接成功时调用
                override fun onConnectSuccess(b: String) {
                    Timber.i("精臣打印机连接成功")
                    listener?.onSuccess()
                }

                //打印机是否空闲
                override fun onPrinterIsFree(b: Int) {

                }

                //打印机上盖状态
                override fun onCoverStatus(b: Int) {

                }

                //打印机的纸张状态
                override fun onPaperStatus(b: Int) {


                }

                //心跳断开
                override fun onHeartDisConnect() {

                }

                //RFID标签识别状态
                override fun onRfidReadStatus(b: Int) {

                }

                //如果发生固件错误 将会触发此回调函数
                override fun onFirmErrors() {

                }
            })
            // Init and image setup run only in this creation branch, before the first address is
            // opened.
            api?.init(application)
            //初始化图像处理
            api?.initImageProcessingDefault("", "")
        }
        //根据蓝牙地址连接设备
        api?.openPrinterByAddress(address)
    }
}
