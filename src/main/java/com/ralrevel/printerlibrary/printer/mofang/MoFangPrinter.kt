/*
 * Presents one printer by forwarding printing, connection and status calls to the three MoFang
 * singletons, which share state through MoFangDeviceHelper.
 */
package com.ralrevel.printerlibrary.printer.mofang

import android.content.Context
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object MoFangPrinter : IPrint by MoFangPrintLabel ,
    IConnectPrinter<Context> by MoFangConnect ,
    IPrinterStatus by MoFangPrintStatus
