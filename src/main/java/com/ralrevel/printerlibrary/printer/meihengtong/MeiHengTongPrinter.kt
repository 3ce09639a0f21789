/*
 * A single printer object that passes printing and connection calls to two helpers and holds their
 * shared connected flag.
 */
package com.ralrevel.printerlibrary.printer.meihengtong

import android.content.Context

import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IPrint

object MeiHengTongPrinter : IPrint by MeiHengTongPrintLabel, IConnectPrinter<Context> by MeiHengTongBluetoothConnect {
    var isConnected = false
}
