/*
 * Handles USB discovery, permission and connection for the printer. initPrinter fetches the
 * UsbManager, builds the permission PendingIntent and creates the shared USBPrinter;
 * initUsbReceiver then registers mUsbReceiver and asks for permission on the stored usbDevice.
 * When permission is granted, the receiver calls connect, which opens the printer, sets
 * SPRTPrinter.isConnected and reports to onConnectListener. Attach broadcasts request permission
 * again, and detach broadcasts close the connection.
 */
package com.ralrevel.printerlibrary.printer.sprt.tianzh

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.widget.Toast

import com.android_print_sdk.usb.USBPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import timber.log.Timber

object SPRTUsbConnect : IConnectPrinter<UsbDevice> {

    private var usbManager: UsbManager? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Context the receiver is registered on, kept so a later call can unregister it before
     * registering again.
     */
    private var receiverContext: Context? = null

    var usbDevice: UsbDevice? = null

    /**
     * Normally set by SPRTPrinter.init; the receiver installs a Toast-only listener if it is still
     * null.
     */
    var onConnectListener: IConnectPrinter.OnConnectListener? = null

    fun initPrinter(context: Context, handler: Handler) {
        usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        // The permission reply arrives as this broadcast, with the system adding the device and
        // the granted flag as extras, so the intent is mutable; setPackage keeps it inside this
        // app.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 起必须声明 PendingIntent 的可变性
            PendingIntent.getBroadcast(context, 0, Intent(ACTION_USB_PERMISSION).setPackage(context.packageName), PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, 0, Intent(ACTION_USB_PERMISSION), 0)
        }
        val printer = USBPrinter(context)
        printer.getDeviceList(handler)
        SPRTPrinter.usbPrinter = printer
    }

    fun initUsbReceiver(context: Context) {
        if (pendingIntent != null) {
            val filter = IntentFilter(ACTION_USB_PERMISSION)
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            // Unregistering first stops repeated calls from registering the receiver twice;
            // runCatching swallows the error when none was registered yet.
            runCatching { receiverContext?.unregisterReceiver(mUsbReceiver) }
            receiverContext = context.applicationContext
            receiverContext?.registerReceiver(mUsbReceiver, filter)
            // 向系统申请访问打印机的权限
            usbManager?.requestPermission(usbDevice, pendingIntent)
        }
    }


    /**
     * Does nothing when no device has been found yet.
     */
    fun connect(onConnectListener: IConnectPrinter.OnConnectListener?) {
        val device = usbDevice
        if (device != null) {
            connect(device, onConnectListener)
        }
    }


    override fun connect(connect: UsbDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        Timber.i("连接思普瑞特打印机中")
        usbManager?.apply {
            // Works on the stored usbDevice; the connect argument is not read here.
            if (hasPermission(usbDevice)) {
                try {
                    // If openConnection throws, isConnected keeps its previous value.
                    SPRTPrinter.isConnected = SPRTPrinter.usbPrinter?.openConnection(usbDevice)!!
                } catch (e: Exception) {
                    Timber.e("连接打印机异常")
                }
            } else {
                // The grant comes back later through mUsbReceiver, which calls connect again.
                requestPermission(usbDevice, pendingIntent)
            }
        }
        // The listener is told the result right away, so a call that only requested permission
        // reports failure unless the printer was already connected.
        onConnectListener?.apply {
            if (SPRTPrinter.isConnected) {
                Timber.i("斯普瑞特打印机连接成功")
                onSuccess()
            } else {
                Timber.i("斯普瑞特打印机连接失败")
                onFail()
            }
        }
    }

    fun disConnect() {
        try {
            // The flag is cleared before closing, so it reads false even if closing throws.
            SPRTPrinter.isConnected = false
            SPRTPrinter.usbPrinter?.closeConnection()
        } catch (e: Exception) {
            Timber.e("连接打印机异常")
        }
    }

    override fun disConnect(connect: UsbDevice?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        disConnect()
    }

    private val mUsbReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            Timber.i("接受权限申请广播")
            when (intent.action) {
                ACTION_USB_PERMISSION -> {
                    // 接收授权
                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // 只处理当前选定的打印机
                        if (!SPRTPrinter.isConnected && usbDevice == SPRTUsbConnect.usbDevice) {
                            SPRTUsbConnect.usbDevice?.let { device ->
                                if (onConnectListener == null) {
                                    val listener = object : IConnectPrinter.OnConnectListener {

                                        override fun onSuccess() {
                                            Toast.makeText(context, "斯普瑞特打印机连接成功", Toast.LENGTH_SHORT).show()
                                            SPRTPrinter.isConnected = true
                                        }

                                        override fun onFail() {
                                            Toast.makeText(context, "斯普瑞特打印机连接失败", Toast.LENGTH_SHORT).show()
                                            SPRTPrinter.isConnected = false
                                        }
                                    }
                                    onConnectListener = listener
                                }
                                connect(device, onConnectListener)
                            }
                        }
                    } else {
                        Timber.w("设备的权限被拒绝")
                        Toast.makeText(context, "设备的权限被拒绝", Toast.LENGTH_SHORT).show()
                    }
                }

                //USB device is attached
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    val usbDevice: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                    // Only the target printer's ids trigger a request; the grant is then handled
                    // above only if it equals the stored usbDevice.
                    if (usbDevice != null && usbDevice.productId == 0x5720 && usbDevice.vendorId == 0x0483) {
                        usbManager?.requestPermission(usbDevice, pendingIntent)
                    }

                }

                //USB device is detached
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    if (usbDevice != null) {
                        //when printer is connected
                        if (SPRTPrinter.isConnected && usbDevice == SPRTPrinter.usbPrinter?.currentDevice) {
                            disConnect()
                        }
                    }
                }
            }
        }
    }

}
