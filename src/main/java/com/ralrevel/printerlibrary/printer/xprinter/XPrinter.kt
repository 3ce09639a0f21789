/*
 * Holds one shared Bluetooth socket and writes each label to it as one block of TSPL commands.
 * connect runs on a worker thread: it closes any earlier socket, opens a new one to the given
 * address and reports the result through the main-thread handler. disConnect closes the socket and
 * clears it. checkPrinterStatus and print both go by the socket's connected state, so print sends
 * nothing until a connect has succeeded.
 */
package com.ralrevel.printerlibrary.printer.xprinter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus
import com.ralrevel.printerlibrary.printer.model.PrintBarCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintQrCodeModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel
import timber.log.Timber
import java.util.UUID

/**
 * 芯烨(XPrinter) Bluetooth label printer: a serial-port-profile socket to the chosen address, over
 * which each label goes as TSPL text. Images are not sent.
 */
object XPrinter : IConnectPrinter<String>, IPrint, IPrinterStatus {
    private const val TAG = "芯烨打印机"
    /**
     * The standard Serial Port Profile UUID.
     */
    private val SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    private val handler = Handler(Looper.getMainLooper())

    var socket: BluetoothSocket? = null
        private set

    /**
     * Connects on a new thread; the listener is called on the main thread.
     */
    override fun connect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        Thread {
            val connected = try {
                // If closing the old socket throws, the catch below treats the whole connect as
                // failed.
                socket?.close()
                // A null or malformed address makes getRemoteDevice throw, which ends in onFail.
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connect)
                    .createRfcommSocketToServiceRecord(SPP).apply {
                        // A failed connect closes the new socket before rethrowing. The field is
                        // assigned only after connect returns.
                        try {
                            connect()
                        } catch (e: Exception) {
                            runCatching { close() }
                            throw e
                        }
                    }
                true
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "蓝牙连接异常")
                socket = null
                false
            }
            // Exactly one of the two callbacks runs, on the main thread.
            handler.post { if (connected) onConnectListener?.onSuccess() else onConnectListener?.onFail() }
        }.start()
    }

    override fun disConnect(connect: String?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        try {
            socket?.close()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "断开连接异常")
        }
        // Cleared even when close throws.
        socket = null
    }

    /** 0 while the socket is connected, -1 otherwise. */
    override fun checkPrinterStatus(): Int = if (socket?.isConnected == true) 0 else -1

    override fun print(data: IGroupModel): Boolean {
        val out = socket?.takeIf { it.isConnected }?.outputStream ?: return false
        val tspl = StringBuilder()
        tspl.append("SIZE ${data.with} mm,${data.height} mm\r\n")
        // The DIRECTION line after the gap turns rotate into two digits: rotate 3 gives "1,1" and
        // rotate 1 gives "0,1".
        tspl.append("GAP 3 mm,0 mm\r\n")
        // rotate 0 to 3: forward, forward mirrored, backward, backward mirrored
        tspl.append("DIRECTION ${if (data.rotate >= 2) 1 else 0},${data.rotate % 2}\r\n")
        tspl.append("CLS\r\n")
        // Text multipliers below 1 become 1, so x 0 and y 2 are sent as "1,2". Models of other
        // types are not written.
        data.dataList.forEach {
            when (it) {
                is PrintTextModel -> tspl.append("TEXT ${it.coordinateX},${it.coordinateY},\"TSS24.BF2\",${it.rotation}," +
                        "${maxOf(1, it.xMultiplication)},${maxOf(1, it.yMultiplication)},\"${it.content}\"\r\n")
                is PrintBarCodeModel -> tspl.append("BARCODE ${it.coordinateX},${it.coordinateY},\"128\",${it.height},0,0,2,2,\"${it.content}\"\r\n")
                is PrintQrCodeModel -> tspl.append("QRCODE ${it.coordinateX},${it.coordinateY},L,${it.modulesize},A,0,\"${it.content}\"\r\n")
            }
        }
        // Sends count as the number of label sets, one copy each.
        tspl.append("PRINT ${data.count},1\r\n")
        return try {
            // The whole label is encoded as GB18030 and written in one call. A failed write is
            // logged, and the socket is kept.
            out.write(tspl.toString().toByteArray(charset("GB18030")))
            out.flush()
            true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "打印出错")
            false
        }
    }
}
