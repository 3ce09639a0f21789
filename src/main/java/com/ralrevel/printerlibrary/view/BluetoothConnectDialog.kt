/*
 * Walks the user from Bluetooth checks to choosing a device and connecting a printer.
 * checkBlueTooth needs a default adapter, asks the system to enable Bluetooth if it is off, then
 * requests the SDK-specific permissions through PermissionX and shows BluetoothDeviceChooseDialog
 * once all are granted. A device tap shows a spinner and calls connectPrint, which subclasses
 * override per printer family. dismissDialog clears the Activity, after which checkBlueTooth and
 * showBluetoothDeviceChooseDialog only log.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX
import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.hptr.HPRTPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import java.lang.ref.WeakReference

import timber.log.Timber

const val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 6630
private const val TAG = "蓝牙连接弹窗"
/**
 * 蓝牙连接弹窗
 */
open class BluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,
    val onConnectListener: IConnectPrinter.OnConnectListener?
) {
    /**
     * Taken once from the weak reference in init and held until dismissDialog nulls it; each
     * public path checks it before touching UI.
     */
    protected var activity: Activity? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothDeviceChooseDialog: BluetoothDeviceChooseDialog? = null
    /**
     * Created on the first device tap and reused; protected so subclass connectPrint overrides can
     * dismiss it.
     */
    protected var progressDialog: ProgressDialog? = null

    init {
        activity = activityWeak.get()
    }

    /**
     * When Bluetooth is off this only fires ACTION_REQUEST_ENABLE and returns, so it must be
     * called again after the user enables Bluetooth.
     */
    fun checkBlueTooth() {
        if (activity != null) {
            Timber.tag(TAG).i("打开蓝牙选择窗中..")
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter == null) {
                // A background thread without a Looper gets one prepared before the early return.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                }
                Timber.tag(TAG).w("获取蓝牙适配器为空")
                return
            } else if (!mBluetoothAdapter!!.isEnabled) {
                val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity?.startActivity(enabler)
                Timber.tag(TAG).w("蓝牙没开启")
                return
            } else {
                Timber.tag(TAG).w("检查蓝牙权限中..")
                checkBluetoothPermission()
            }
        }
        if (activity == null) {
            Timber.tag(TAG).w("界面被回收-无法显示弹窗")
        }
    }

    private fun checkBluetoothPermission() {
        if (this.activity != null) {
            // Above 30 the nearby-device permissions are added; 29 and 30 ask for both location
            // permissions; 23 to 28 ask only for coarse location; below 23 there are no runtime
            // permissions, so the chooser opens directly. Each cast requires a FragmentActivity.
            if (Build.VERSION.SDK_INT > 30) {
                checkPermissions(activity as FragmentActivity, listOf(android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION))
            } else if (Build.VERSION.SDK_INT > 28) {
                checkPermissions(activity as FragmentActivity, listOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION))
            } else if (Build.VERSION.SDK_INT >= 23) {
                checkPermissions(activity as FragmentActivity, listOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION))
            } else {
                showBluetoothDeviceChooseDialog()
            }
        }
        if (activity == null) {
            Timber.tag(TAG).w("界面被回收-无法显示弹窗")
        }
    }

    /**
     * The chooser opens only if every listed permission is granted; a denial ends the flow with a
     * toast.
     */
    private fun checkPermissions(activity: FragmentActivity, permissions: List<String>) {
        PermissionX.init(activity)
            .permissions(permissions)
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    showBluetoothDeviceChooseDialog()
                } else {
                    // Denying BLUETOOTH_CONNECT or BLUETOOTH_SCAN picks the nearby-device text; a
                    // denial of, say, only ACCESS_FINE_LOCATION picks the location text.
                    val deniedMessage = if (deniedList.contains(android.Manifest.permission.BLUETOOTH_CONNECT)
                        || deniedList.contains(android.Manifest.permission.BLUETOOTH_SCAN)
                    ) activity.getString(R.string.need_nearby_device_permission)
                        else activity.getString(R.string.need_location_permission)
                    Toast.makeText(activity, deniedMessage, Toast.LENGTH_SHORT).show()
                }
            }
    }

    fun showBluetoothDeviceChooseDialog() {
        val activity = this.activity
        if (activity != null) {
            try {
                // Reused across calls, so the isAdded check below sees the same fragment.
                bluetoothDeviceChooseDialog = bluetoothDeviceChooseDialog ?: BluetoothDeviceChooseDialog()
                bluetoothDeviceChooseDialog?.apply {
                    Timber.tag(TAG).i("蓝牙弹窗已初始化-显示弹窗中..")
                    // Flushes pending transactions so isAdded sees an earlier show(); otherwise
                    // two quick calls could add the fragment twice.
                    activity.fragmentManager.executePendingTransactions()
                    if (!isAdded) {
                        setOnDeviceItemClickListener { device: BluetoothDevice ->
                            if (progressDialog == null) {
                                progressDialog = ProgressDialog(activity)
                            }
                            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                            progressDialog!!.setMessage(activity.getString(R.string.bluetooth_being_connected))
                            progressDialog!!.setCancelable(false)
                            progressDialog!!.setCanceledOnTouchOutside(true)
                            progressDialog!!.show()
                            // Only the JC subclass, which needs the Application, takes the
                            // two-argument overload; all others go through the overridable
                            // connectPrint(device), so the last two branches act alike.
                            if (this@BluetoothConnectDialog is JCBluetoothConnectDialog
                                && this@BluetoothConnectDialog.activity != null){
                                connectPrint(activity.application,device)
                            } else if (this@BluetoothConnectDialog is CPCLBluetoothConnectDialog && this@BluetoothConnectDialog.activity != null){
                                connectPrint(device)
                            } else {
                                connectPrint(device)
                            }
                        }
                        show(activity.fragmentManager, null)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "打开蓝牙异常")
            }
        }
        if (this.activity == null) {
            Timber.tag(TAG).w("界面被回收-无法显示弹窗")
        }
    }

    /**
     * After this, checkBlueTooth and showBluetoothDeviceChooseDialog only log, and subclass
     * callbacks skip their toasts; the base connectPrint keeps its own local Activity.
     */
    fun dismissDialog() {
        activity = null
        bluetoothDeviceChooseDialog?.dismiss()
    }

    open fun connectPrint(bluetoothDevice: BluetoothDevice) {
        val activity = this.activity
        if (activity != null) {
            try {
                // Connects on a new thread; the callbacks close the spinner, then switch to the UI
                // thread to toast and forward the result to onConnectListener.
                Thread {
                        HPRTPrinter.connect(bluetoothDevice.address, object : IConnectPrinter.OnConnectListener {
                            override fun onSuccess() {
                                progressDialog!!.dismiss()
                                activity.runOnUiThread {
                                    Toast.makeText(activity, activity.getString(R.string.han_yin),
                                        Toast.LENGTH_SHORT).show()
                                    onConnectListener?.onSuccess()
                                }
                            }

                            override fun onFail() {
                                progressDialog!!.dismiss()
                                activity.runOnUiThread {
                                    Toast.makeText(activity, activity.getString(R.string.han_yin2), Toast.LENGTH_SHORT).show()
                                    onConnectListener?.onFail()
                                }
                            }
                        })
                }.start()

            } catch (e: java.lang.Exception) {
                // Only errors creating or starting the thread land here, not those inside it.
                Timber.e(e, "蓝牙打印机连接异常")
            }
        }
    }
}
