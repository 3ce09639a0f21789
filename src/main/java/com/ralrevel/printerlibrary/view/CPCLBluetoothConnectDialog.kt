/*
 * Connects a tapped device through CPCLBlueToothConnect using its address, replacing the base HPRT
 * path; the outcome is only toasted, and the constructor's listener is not called.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Toast

import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.hptr.cpcl.CPCLBlueToothConnect
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import java.lang.ref.WeakReference

class CPCLBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,
    onConnectListener: IConnectPrinter.OnConnectListener?
) : BluetoothConnectDialog(activityWeak,onConnectListener) {
    override fun connectPrint(bluetoothDevice:BluetoothDevice) {
        // The spinner closes before connecting, so it is not shown while the connection runs.
        progressDialog!!.dismiss()
        CPCLBlueToothConnect.connect(bluetoothDevice.address, object : IConnectPrinter.OnConnectListener{
            override fun onSuccess() {
                // Skips the toast once dismissDialog has cleared activity.
                if (activity != null) {
                    Toast.makeText(activity, activity?.getString(R.string.han_yin), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail() {
                if (activity != null) {
                    Toast.makeText(activity, activity?.getString(R.string.han_yin2), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }


}
