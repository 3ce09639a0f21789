/*
 * Connects a tapped device through JCBluetoothConnect, which takes the Application and the
 * address; the base click handler detects this class and calls the two-argument overload with the
 * Activity's application. The outcome is only toasted, and the constructor's listener is not
 * called.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.widget.Toast

import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.jingchen.JCBluetoothConnect

import java.lang.ref.WeakReference

class JCBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,onConnectListener: IConnectPrinter.OnConnectListener?
    ) : BluetoothConnectDialog(activityWeak,onConnectListener) {

    fun connectPrint(application: Application,bluetoothDevice:BluetoothDevice) {
        // Closes the spinner before connecting, so it is not shown during the attempt.
        progressDialog!!.dismiss()
        JCBluetoothConnect.connect(application,bluetoothDevice.address,object : IConnectPrinter.OnConnectListener{
            override fun onSuccess() {
                // Skips the toast once dismissDialog has cleared activity.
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

    // This printer connects through connectPrint(application, device) instead
    override fun connectPrint(bluetoothDevice: BluetoothDevice) {
    }
}
