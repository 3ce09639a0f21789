/*
 * Defines the broadcast action shared by the permission request and the receiver.
 */
package com.ralrevel.printerlibrary.printer.sprt.tianzh

const val ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION"
