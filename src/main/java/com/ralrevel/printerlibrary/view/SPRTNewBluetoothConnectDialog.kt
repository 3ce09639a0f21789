/*
 * Bluetooth connect dialog for SPRT printers: the base dialog calls connectPrint with the picked
 * device, which is passed whole to SPRTNewBluePrinter, and each outcome raises a toast and then
 * the dialog's listener.
 */
package com.ralrevel.printerlibrary.view

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.widget.Toast
import com.ralrevel.printerlibrary.R
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewBluePrinter
import java.lang.ref.WeakReference

class SPRTNewBluetoothConnectDialog(
    activityWeak: WeakReference<Activity>,
    onConnectListener: IConnectPrinter.OnConnectListener?
) : BluetoothConnectDialog(activityWeak, onConnectListener) {

    override fun connectPrint(bluetoothDevice: BluetoothDevice) {
        // The !! makes a null progressDialog throw before any connection starts.
        progressDialog!!.dismiss()
        SPRTNewBluePrinter.connect(bluetoothDevice, object : IConnectPrinter.OnConnectListener {
            override fun onSuccess() {
                // Without a live activity, both the toast and the listener call are skipped.
                activity?.run {
                    Toast.makeText(this, getString(R.string.connection_successful), Toast.LENGTH_SHORT).show()
                    onConnectListener?.onSuccess()
                }
            }

            override fun onFail() {
                activity?.run {
                    Toast.makeText(this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
                    onConnectListener?.onFail()
                }
            }
        })
    }

}
