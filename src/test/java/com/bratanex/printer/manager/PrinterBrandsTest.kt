package com.bratanex.printer.manager

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.core.content.ContextCompat
import com.bratanex.printer.R
import com.bratanex.printer.app.AppApplication
import com.bratanex.printer.bean.CheckBodyBean
import com.bratanex.printer.dialogs.IPPrintDialog
import com.bratanex.printer.dialogs.PrinterSelectDialog
import com.bratanex.printer.dialogs.WPosPrintDialog
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.launch.AppHost
import com.bratanex.printer.launch.BackendTest
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.task.PrinterConnectCheckTask
import com.bratanex.printer.ui.activity.HomeActivity
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import com.ralrevel.printerlibrary.printer.jingchen.JCBluetoothConnect
import com.ralrevel.printerlibrary.printer.rongta.RongtaPrinter
import com.ralrevel.printerlibrary.printer.sprt.tianzh.SPRTPrintLabel
import com.ralrevel.printerlibrary.printer.sumi.SumiPrinter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import standin.PrintedOutput
import standin.server.WPosPrinterServer
import java.time.Duration

/**
 * Each printer brand, chosen as the app chooses it (the printer dialog of the settings or
 * the device check's devices_type), connected its own way, prints a goods label that reaches the
 * printed-output file, and then reads ready.
 */
@RunWith(RobolectricTestRunner::class)
class PrinterBrandsTest : BackendTest() {
    private lateinit var activity: Activity

    @Before
    fun clear() {
        AppApplication.mCheckBean = null // no device check has been accepted (it would set its printer type)
        PrintedOutput.file().delete()
        ShadowBuild.setModel("robolectric")
        bond("Printer")
    }

    @After
    fun disconnect() {
        @Suppress("UNCHECKED_CAST")
        runCatching { (PrinterManager.currentPrinter as? IConnectPrinter<Any?>)?.disConnect(null, null) }
        AppConfig.isPrinterType = -1
        PrinterManager.setPrinterType(-1)
    }

    @Test fun gprinterUsb() {
        usbBrand("GPRINTER", 0x8866, 0x0100, "MilkGp")
        assertEquals(0, (PrinterManager.currentPrinter as IPrinterStatus).checkPrinterStatus())
    }

    @Test fun sprtTianzhUsb() = usbBrand("SKY_VERTICAL", 0x0483, 0x5720, "MilkTz")

    /** The type is chosen twice before the user grants USB: the first connect's timeout closes nothing later. */
    @Test fun sprtTianzhUsbStaysConnectedPastTheTimeout() {
        val device = usbDevice(0x0483, 0x5720)
        repeat(2) { PrinterManager.checkPrinterType(fromServer("SKY_VERTICAL")) }
        idle()
        answerUsbPermission(device, true)
        printsLabel("MilkTz")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(PrinterManager.checkCurrentPrinterConnectStatus())
    }

    /** A raster row's last partial byte keeps its pixels left to right, and nothing follows the rows. */
    @Test fun sprtTianzhRasterRow() {
        val row = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            setPixel(8, 0, Color.BLACK)
        }
        assertArrayEquals(byteArrayOf(0, 0x80.toByte()), SPRTPrintLabel.convertBitmap2bytes(row, 0))
    }

    @Test fun sprtNewUsb() = usbBrand("SIPRTRK_3288", 0x0483, 0x5720, "MilkSprt")

    /** The user refuses the USB permission: the printer stays unconnected and the app says why. */
    @Test fun usbPermissionRefused() {
        val device = usbDevice(0x8866, 0x0100)
        PrinterManager.checkPrinterType(fromServer("GPRINTER"))
        answerUsbPermission(device, false)
        assertFalse(PrinterManager.checkCurrentPrinterConnectStatus())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.manually_deny_usb_permissions),
            ShadowToast.getTextOfLatestToast())
    }

    @Test fun sunmiBuiltIn() {
        PrinterManager.checkPrinterType(fromServer("SUN_MI"))
        printsLabel("MilkSunmi")
    }

    @Test fun xbSerial() {
        ShadowBuild.setModel("A1")
        PrinterManager.checkPrinterType(fromServer("XIBO"))
        printsLabel("MilkXb")
    }

    @Test fun xbPda() {
        ShadowBuild.setModel("PDA")
        PrinterManager.checkPrinterType(fromServer("XIBO"))
        printsLabel("MilkPda")
    }

    @Test fun xb55Bluetooth() {
        ShadowBuild.setModel("XB55-D")
        bond("IposPrinter")
        PrinterManager.checkPrinterType(fromServer("XIBO"))
        printsLabel("MilkXb55")
    }

    /** HPRT chosen in the settings' printer dialog; its connect dialog opens on the next print. */
    @Test fun hprtBluetooth() {
        launch(-1)
        PrinterSelectDialog(activity).apply { show() }.binding.root.run {
            findViewById<View>(R.id.rbtn_han_yin).performClick()
            findViewById<View>(R.id.v_close).performClick()
        }
        assertEquals(2, PrinterManager.getPrinterType())
        PrinterManager.connectPrinter()
        chooseBonded()
        printsLabel("MilkHprt")
    }

    @Test fun hprtCpclBluetooth() = bluetoothBrand("HANYIN_BLUETOOTH", "MilkCpcl")

    @Test fun gprinterBluetooth() {
        bluetoothBrand("JIABO_BLUE_TOOTH", "MilkGpBt")
        assertEquals(0, (PrinterManager.currentPrinter as IPrinterStatus).checkPrinterStatus())
    }

    @Test fun sprtOldBluetooth() = bluetoothBrand("SPRT", "MilkOld")

    @Test fun sprtNewBluetooth() = bluetoothBrand("SPRUCE_BLUE_TOOTH", "MilkNewBt")

    @Test fun xprinterBluetooth() = bluetoothBrand("XINYE", "MilkX")

    /** JingChen only connects: the app has no print class for it. */
    @Test fun jingChenBluetoothConnects() {
        launch(fromServer("JING_CHEN_BLUE_TOOTH"))
        chooseBonded()
        assertEquals(activity.getString(R.string.connection_successful), ShadowToast.getTextOfLatestToast())
    }

    /** A failed JingChen connect leaves the next one free to open, and each tells its own listener. */
    @Test fun jingChenReconnectsAfterAFailure() {
        val told = mutableListOf<String>()
        val app = RuntimeEnvironment.getApplication()
        JCBluetoothConnect.connect(app, "00:11:22:33:44", listener(told, "first"))
        JCBluetoothConnect.connect(app, "00:11:22:33:44:55", listener(told, "retry"))
        assertEquals(listOf("first failed", "retry connected"), told)
    }

    /** A Rongta connect tells its listener the outcome: no address fails, an address connects. */
    @Test fun rongtaTellsTheConnectResult() {
        val told = mutableListOf<String>()
        val app = RuntimeEnvironment.getApplication()
        RongtaPrinter.connect("", app, listener(told, "none"))
        RongtaPrinter.connect("127.0.0.1", app, listener(told, "address"))
        RongtaPrinter.disConnect(app, null)
        assertEquals(listOf("none failed", "address connected"), told)
    }

    /** A connect listener that writes what it is told into [told], under [name]. */
    private fun listener(told: MutableList<String>, name: String) = object : IConnectPrinter.OnConnectListener {
        override fun onSuccess() { told += "$name connected" }
        override fun onFail() { told += "$name failed" }
    }

    /** The IP printer dialog: its cancel button connects and prints the test label, confirm disconnects. */
    @Test fun rongtaNetwork() {
        launch(fromServer("ROND_DA_NETWORK"))
        val dialog = IPPrintDialog(activity) {}.apply { show() }
        dialog.binding.etAdd.setText("127.0.0.1")
        dialog.binding.btnCancel.performClick()
        assertTrue(printed(), printed().contains("打印测试"))
        dialog.binding.btnConfirm.performClick()
        assertFalse(PrinterManager.checkCurrentPrinterConnectStatus())
        PrinterManager.connectPrinter()
        printsLabel("MilkRongta")
    }

    @Test fun wposNetwork() {
        val wpos = WPosPrinterServer(9090).start()
        try {
            launch(fromServer("WPOS"))
            WPosPrintDialog(activity) {}.apply { show() }.binding.run {
                etAdd.setText("127.0.0.1")
                btnConfirm.performClick()
            }
            printsLabel("MilkWpos")
        } finally {
            wpos.stop()
        }
    }

    /** The action bar's printer icon follows the connection state that the 6-second check task reads. */
    @Test fun printerIconFollowsTheConnection() {
        PrinterConnectCheckTask.isReceive = false
        PrinterConnectCheckTask.printerStatus = false
        launch(-1)
        repeat(2) { PrinterConnectCheckTask.task() }
        assertEquals(R.mipmap.no_printer, icon())
        PrinterManager.checkPrinterType(fromServer("SUN_MI"))
        PrinterConnectCheckTask.task()
        assertEquals(R.mipmap.printer, icon())
        PrinterConnectCheckTask.task()
        SumiPrinter.disConnect(activity, null)
        PrinterConnectCheckTask.task()
        assertEquals(R.mipmap.no_printer, icon())
    }

    /** The type that an accepted device check gives for its devices_type. */
    private fun fromServer(devicesType: String) = CheckBodyBean(devices_type = devicesType).getPrinterType()

    /** The app starts with the printer type saved, as AppHost.launch() starts it, less its 3-second settle. */
    private fun launch(type: Int) {
        AppConfig.isPrinterType = type
        PrinterManager.setPrinterType(type)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*AppHost.PERMISSIONS)
        ShadowEnvironment.addExternalDir("sdcard")
        app.getSystemService(AppOpsManager::class.java).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        AppHost.startServices()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
    }

    /** A USB printer is plugged in; the app asks for the USB permission, which the user grants. */
    private fun usbBrand(devicesType: String, vendor: Int, product: Int, goods: String) {
        val device = usbDevice(vendor, product)
        PrinterManager.checkPrinterType(fromServer(devicesType))
        idle()
        assertFalse(PrinterManager.checkCurrentPrinterConnectStatus())
        answerUsbPermission(device, true)
        printsLabel(goods)
    }

    private fun usbDevice(vendor: Int, product: Int) = UsbDevice.Builder("/dev/bus/usb/001/002", vendor, product,
        0, 0, 0, null, null, "1.0", arrayOf(), "sn", false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "sn" })
        .also { usbManager().addOrUpdateUsbDevice(it, false) }

    private fun usbManager() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))

    /** The system's answer to the permission request. */
    private fun answerUsbPermission(device: UsbDevice, granted: Boolean) {
        usbManager().addOrUpdateUsbDevice(device, granted)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.android.usb.USB_PERMISSION")
            .putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted))
        idle()
    }

    /** The app starts with a Bluetooth type: the brand's connect dialog opens. */
    private fun bluetoothBrand(devicesType: String, goods: String) {
        launch(fromServer(devicesType))
        chooseBonded()
        printsLabel(goods)
    }

    private fun bond(name: String) = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55").also {
        shadowOf(it).setName(name)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(it))
    }

    /** The connect dialog lists the bonded printer, which the user picks. */
    private fun chooseBonded() {
        idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Printer\n00:11:22:33:44:55", list.adapter.getItem(0))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
    }

    /** Prints template 1 for the goods through the current printer, which reads ready. */
    private fun printsLabel(goods: String) {
        waitFor { PrinterManager.checkCurrentPrinterConnectStatus() }
        assertTrue(PrinterManager.checkCurrentPrinterConnectStatus())
        assertTrue(PrinterManager.currentPrinter!!.print(PrinterManager.getPrinterModel(1, PrintGoodsEntity(goodsName = goods))))
        waitFor { printed().contains(goods) }
        assertTrue(printed(), printed().contains(goods))
    }

    private fun icon() = listOf(R.mipmap.printer, R.mipmap.no_printer).firstOrNull {
        activity.findViewById<View>(R.id.v_print).background.constantState ==
            ContextCompat.getDrawable(activity, it)!!.constantState
    }

    private fun printed() = PrintedOutput.file().takeIf { it.exists() }?.readText() ?: ""

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle()
        }
    }
}
