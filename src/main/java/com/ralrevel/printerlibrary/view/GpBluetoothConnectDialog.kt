/*
 * Connects a tapped device through GpBluetoothPrinter, passing the application context and the
 * address, and toasts success or failure; the constructor's listener is not called.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Toast

import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.gprinter.GpBluetoothPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter

import java.lang.ref.WeakReference

class GpBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,onConnectListener: IConnectPrinter.OnConnectListener?
) :BluetoothConnectDialog(activityWeak,onConnectListener){
    override fun connectPrint(bluetoothDevice:BluetoothDevice) {
        // Runs before the Activity check, so the spinner closes even when no connection is
        // attempted.
        progressDialog!!.dismiss()
        // With activity already cleared nothing connects; the toasts use the Activity captured
        // here.
        activity?.apply {
            GpBluetoothPrinter.connect(applicationContext,bluetoothDevice.address.toString(),object : IConnectPrinter.OnConnectListener{
                override fun onSuccess() {
                    Toast.makeText(this@apply,getString(R.string.connection_successful),Toast.LENGTH_SHORT).show()
                }

                override fun onFail() {
                    Toast.makeText(this@apply,getString(R.string.connection_failed),Toast.LENGTH_SHORT).show()
                }
            } )
        }

    }
}
