/*
 * Pairs the Context and UsbDevice that SPRTNewUSBConnect passes to the SDK.
 */
package com.ralrevel.printerlibrary.printer.sprt

import android.content.Context
import android.hardware.usb.UsbDevice

data class SPRTConnectEntity(val context: Context, val usbDevice: UsbDevice)
