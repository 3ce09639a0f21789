/*
 * Sends a label job to the printer as TSPL text commands over Bluetooth. print runs only while
 * MeiHengTongPrinter.isConnected is set, and it gets a socket for the device that the connect side
 * found. It builds the commands in a StringBuffer: size, gap, direction, clear, one TEXT line per
 * text item, then PRINT. It writes them as bytes and then closes the stream and the socket. Any
 * exception is logged, the socket is closed and false is returned.
 */
package com.ralrevel.printerlibrary.printer.meihengtong

import android.bluetooth.BluetoothSocket

import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ixdadex.utils.m2printer.BluetoothUtil
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

import timber.log.Timber

object MeiHengTongPrintLabel : IPrint {
    private const val TAG = "美恒通打印机"
    /**
     * This socket is kept apart from the connect side's socket, and it is closed after each job,
     * so the next call normally gets a new one.
     */
    private var socket: BluetoothSocket? = null

    override fun print(data: IGroupModel): Boolean {
        try {
            if (MeiHengTongPrinter.isConnected) {
                Timber.tag(TAG).i("call textPrinter start")

                // 连接已断开或尚未建立时重新获取socket
                if (socket != null) {
                    if (!socket!!.isConnected) {
                        socket = BluetoothUtil.getSocket(MeiHengTongBluetoothConnect.mBluetoothPrinterDevice)
                    }
                } else {
                    socket = BluetoothUtil.getSocket(MeiHengTongBluetoothConnect.mBluetoothPrinterDevice)
                }
                if (null == socket) {
                    return false
                }
                val outputStream = socket!!.outputStream

                val builder = StringBuffer()
                // 设置尺寸
                builder.append("SIZE " + "${data.with.toDouble()} mm,${data.height.toDouble()} mm\r\n")
                // The gap is fixed at 0,0 and the direction at 1; the group's rotate value is not
                // read.
                builder.append("GAP ${0},${0}\r\n")
                // 设置打印方向
                builder.append("DIRECTION ${1}\r\n")
                // 清除打印缓冲区
                builder.append("CLS\r\n")
                // Items are laid out only for a PrintGroupModel; any other group prints a blank
                // label.
                if (data is PrintGroupModel) {
                    // 打印布局 即打印什么 放在哪个位置
                    data.dataList.forEach {
                        whatToPrint(builder, it)
                    }
                }
                // Prints the group's count of sets, one copy each.
                builder.append("PRINT ${data.count},${1}\r\n")
                // toByteArray encodes the text as UTF-8, so non-ASCII content is sent as
                // multi-byte characters.
                val tsplData = builder.toString().toByteArray()
                outputStream.write(tsplData, 0, tsplData.size)
                Timber.tag(TAG).i("call textPrinter send tsplData:${tsplData.contentToString()}")

                outputStream.close()
                socket!!.close()
                return true
            } else {
                return false
            }

        } catch (e: Exception) {
            Timber.e(e, "打印出错")
            runCatching { socket?.close() }
            return false
        }
    }

    /**
     * 做 打印什么 放在哪个位置 的处理
     *
     * @param builder
     * @param it
     * @return Unit
     */
    private fun whatToPrint(builder: StringBuffer, it: IDataModel) {
        // Only text items produce a command, and barcode, image and other items are skipped.
        // Example: x 10, y 20, font 3, rotation 0, scale 1,1 and content AB give TEXT
        // 10,20,"3",0,1,1,"AB".
        if (it is PrintTextModel) {
            builder.append(
                "TEXT ${it.coordinateX},${it.coordinateY},\"${it.font}\",${it.rotation},${it.xMultiplication},${it.yMultiplication},\"${it.content}\"" + "\r\n"
            )
        }
    }
}
