package com.bratanex.printer.manager

import android.hardware.usb.UsbDevice
import android.os.Handler
import android.os.Looper
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.event.MyEventBus
import com.bratanex.printer.event.PrinterConnectEvent
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.print.group.*
import com.bratanex.printer.print.printer.WPosPrinter
import com.bratanex.printer.utils.UsbDeviceList
import com.ixdadex.IxdaDex
import com.ralrevel.printerlibrary.printer.gprinter.GpBluetoothPrinter
import com.ralrevel.printerlibrary.printer.gprinter.GpUSBPrinter
import com.ralrevel.printerlibrary.printer.hptr.HPRTPrinter
import com.ralrevel.printerlibrary.printer.hptr.STATUS_OK
import com.ralrevel.printerlibrary.printer.hptr.cpcl.CPCLPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.ixdadex.XBConnect
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.rongta.RongtaPrinter
import com.ralrevel.printerlibrary.printer.rongta.SUCCESS
import com.ralrevel.printerlibrary.printer.sprt.SPRTConnectEntity
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewBluePrinter
import com.ralrevel.printerlibrary.printer.sprt.SPRTNewPrinter
import com.ralrevel.printerlibrary.printer.sprt.old.SPRTOldPrinter
import com.ralrevel.printerlibrary.printer.sprt.tianzh.SPRTPrinter
import com.ralrevel.printerlibrary.printer.sumi.SumiPrinter
import com.ralrevel.printerlibrary.printer.xprinter.XPrinter
import timber.log.Timber

/**
 * Joins the app to the printer library: the printer type (CheckBodyBean.getPrinterType codes, -1
 * for none) picks the printer, which connects by USB, Bluetooth (the brand's connect dialog, opened
 * through PrinterConnectEvent), the network or the device's own service.
 */
object PrinterManager {
    private const val TAG = "打印机管理"

    val myApp: AppApplication get() = AppApplication.getInstance()

    private var printerType = AppConfig.isPrinterType

    fun getPrinterType() = printerType

    fun setPrinterType(type: Int) {
        printerType = type
    }

    /** Type 8 is the XB printer built into the IxdaDex device. */
    val isIxdaDex: Boolean get() = printerType == 8

    /** The printer of the current type; null when the type has none (-1, 13 JingChen). */
    val currentPrinter: IPrint?
        get() = when (printerType) {
            1 -> GpUSBPrinter
            2 -> HPRTPrinter
            3, 4 -> SPRTPrinter
            5 -> SumiPrinter
            6 -> SPRTOldPrinter
            7 -> XPrinter
            8 -> XBConnect
            9 -> SPRTNewPrinter
            10 -> SPRTNewBluePrinter
            11 -> GpBluetoothPrinter
            12 -> RongtaPrinter
            17 -> WPosPrinter
            18 -> CPCLPrinter
            else -> null
        }

    fun checkPrinterType(type: Int) {
        setPrinterType(type)
        connectPrinter()
    }

    /** Connects the current printer unless it is connected already. */
    fun connectPrinter() {
        if (!checkCurrentPrinterConnectStatus()) initPrinter()
    }

    /**
     * Connects the printer of the current type. A USB printer without permission asks for it first;
     * AppApplication calls this again once it is granted.
     */
    fun initPrinter() {
        Timber.tag(TAG).i("连接打印机-类型:$printerType")
        when (printerType) {
            1 -> permitted(UsbDeviceList(myApp).getUsbDeviceList())?.let { GpUSBPrinter.connect(myApp, it, null) }
            3, 4 -> SPRTPrinter.init(myApp, null)
            5 -> SumiPrinter.connect(myApp, null)
            8 -> XBConnect.connect(myApp, null)
            9 -> permitted(UsbDeviceList(myApp).getSPRTPrinter())?.let { SPRTNewPrinter.connect(SPRTConnectEntity(myApp, it), null) }
            12 -> if (AppConfig.ipPrint.isNotEmpty()) RongtaPrinter.connect(AppConfig.ipPrint, myApp, null)
            // posted through the main looper, so that a page that asks while it is created (HomeActivity)
            // has registered in its onStart when the event opens the brand's connect dialog
            2, 6, 7, 10, 11, 13, 18 -> Handler(Looper.getMainLooper()).post { MyEventBus.postEventInTopPage(PrinterConnectEvent()) }
        }
    }

    private fun permitted(device: UsbDevice?) = device?.takeIf { myApp.usbPermissionRequest(it) }

    /** The label of template [type] (unknown codes use template 1), in the set print direction. */
    fun getPrinterModel(type: Int, entity: PrintGoodsEntity): IGroupModel = when (type) {
        14 -> Print14ModelGroup(entity).groupModel
        46 -> Print46ModelGroup(entity).groupModel
        47 -> Print47ModelGroup(entity).groupModel
        48 -> Print48ModelGroup(entity).groupModel
        49 -> Print49ModelGroup(entity).groupModel
        50 -> Print50ModelGroup(entity).groupModel
        51 -> Print51ModelGroup(entity).groupModel
        else -> PrintGroupModel(rotate = (AppConfig.printDirection - 1).takeIf { it in 1..3 } ?: 0).conversion(
            when (type) {
                8 -> Print8ModelGroup(entity).list
                25 -> Print25ModelGroup(entity).list
                27 -> Print27ModelGroup(entity).list
                31 -> Print31ModelGroup(entity).list
                34 -> Print34ModelGroup(entity).list
                36 -> Print36ModelGroup(entity).list
                39, 40 -> Print39And40ModelGroup(entity).list
                43 -> Print43ModelGroup(entity).list
                45 -> Print45ModelGroup(entity).list
                52 -> Print52ModelGroup(entity).list
                54 -> Print54ModelGroup(entity).list
                else -> Print1ModelGroup(entity).list
            }
        )
    }

    /** Whether the current printer is connected (for WPos: whether its address is set). */
    fun checkCurrentPrinterConnectStatus(): Boolean = try {
        when (printerType) {
            1 -> GpUSBPrinter.connect
            2 -> HPRTPrinter.checkPrinterStatus() == STATUS_OK
            3, 4 -> SPRTPrinter.isConnected
            5 -> SumiPrinter.checkPrinterStatus() == 1
            6 -> SPRTOldPrinter.isConnected
            7 -> XPrinter.checkPrinterStatus() == 0
            8 -> XBConnect.opened && IxdaDex.isConnect()
            9, 10 -> SPRTNewPrinter.isConnected
            11 -> GpBluetoothPrinter.connect
            12 -> RongtaPrinter.checkPrinterStatus() == SUCCESS
            17 -> AppConfig.wPosPrint.isNotEmpty()
            18 -> CPCLPrinter.checkPrinterStatus() == 0
            else -> false
        }
    } catch (e: Exception) {
        Timber.tag(TAG).w(e, "打印机状态获取异常")
        false
    }
}
