package com.ralrevel.printerlibrary.view

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import com.ralrevel.printerlibrary.R

/**
 * Lists the bonded Bluetooth devices; tapping one hands it to the listener and closes the list.
 */
class BluetoothDeviceChooseDialog : DialogFragment() {
    private var onDeviceItemClickListener: ((BluetoothDevice) -> Unit)? = null

    fun setOnDeviceItemClickListener(listener: (BluetoothDevice) -> Unit) {
        onDeviceItemClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val devices = BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.toList() ?: emptyList()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.lay_select_printer)
            .setItems(devices.map { "${it.name ?: ""}\n${it.address}" }.toTypedArray()) { _, which ->
                onDeviceItemClickListener?.invoke(devices[which])
            }
            .create()
    }

    /** Does nothing while the list is not shown. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }
}
