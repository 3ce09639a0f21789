/*
 * Bluetooth connect dialog for XPrinter: connectPrint hands only the chosen device's address
 * string to XPrinter.connect and reports the result with a toast.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Toast
import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.xprinter.XPrinter
import java.lang.ref.WeakReference

/**
 * XPrinter蓝牙连接dialog
 */
class XBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,
    onConnectListener: IConnectPrinter.OnConnectListener?
) : BluetoothConnectDialog(activityWeak, onConnectListener) {

    override fun connectPrint(bluetoothDevice: BluetoothDevice) {
        // A null progressDialog throws here, before the connection is tried.
        progressDialog!!.dismiss()
        XPrinter.connect(bluetoothDevice.address, object : IConnectPrinter.OnConnectListener {
            override fun onSuccess() {
                // These callbacks show only a toast, and only while the activity is still
                // reachable; the dialog's onConnectListener is not invoked here.
                activity?.run {
                    Toast.makeText(this, getString(R.string.connection_successful), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail() {
                activity?.run {
                    Toast.makeText(this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
