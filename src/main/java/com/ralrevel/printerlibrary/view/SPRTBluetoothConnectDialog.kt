/*
 * Connects a tapped device through SPRTOldPrinter, which takes the BluetoothDevice itself rather
 * than its address, and toasts the outcome; the constructor's listener is not called.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Toast

import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.sprt.old.SPRTOldPrinter

import java.lang.ref.WeakReference

class SPRTBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,onConnectListener: IConnectPrinter.OnConnectListener?
) : BluetoothConnectDialog(activityWeak,onConnectListener) {


    override fun connectPrint(bluetoothDevice: BluetoothDevice) {
        // The spinner closes before connecting, so it stays hidden while the attempt runs.
        progressDialog!!.dismiss()
        SPRTOldPrinter.connect(bluetoothDevice,object : IConnectPrinter.OnConnectListener{
            override fun onSuccess() {
                // Checked on each callback because dismissDialog may have cleared activity by the
                // time the result arrives.
                if (activity != null){
                    Toast.makeText(activity, activity?.getString(R.string.connection_successful), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail() {
                if (activity != null){
                    Toast.makeText(activity, activity?.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

}
