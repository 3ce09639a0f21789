/*
 * Single entry point for the printer. It passes connecting, printing and status checks to
 * RongtaConnect, RongtaPrintLabel and RongtaPrinterStatus. It also stores the target ip, which
 * RongtaConnect reads when it builds its Wi-Fi configuration.
 */
package com.ralrevel.printerlibrary.printer.rongta

import android.content.Context
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.intface.IPrint
import com.ralrevel.printerlibrary.printer.intface.IPrinterStatus

object RongtaPrinter : IConnectPrinter<Context>, IPrint, IPrinterStatus {

    var ip = ""

    /**
     * If the printer is already connected to the same ip, this returns at once without calling the
     * listener. If it is connected to another ip, the old printer is disconnected and any error is
     * printed, then the new ip is stored and a fresh connect starts.
     */
    fun connect(ip:String,connect:Context?,onConnectListener:IConnectPrinter.OnConnectListener?){
        if (RongtaConnect.isConnected){
            if (ip==this.ip){
                return
            }
            if (RongtaConnect.mPrinter!=null){
                try {
                    RongtaConnect.mPrinter?.disConnect()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        // Must be set before connect, because RongtaConnect reads this field to build its Wi-Fi
        // configuration.
        this.ip = ip
        connect(connect,onConnectListener)
    }

    fun disConnect(ip: String,connect: Context?,onConnectListener: IConnectPrinter.OnConnectListener?){
        // Calls for any ip other than the stored one are ignored, so only the current printer can
        // be disconnected this way.
        if (ip!=this.ip){
            return
        }
        disConnect(connect,onConnectListener)
    }

    override fun checkPrinterStatus(): Int {
        return RongtaPrinterStatus.checkPrinterStatus()
    }

    override fun connect(connect: Context?, onConnectListener: IConnectPrinter.OnConnectListener?) {
        RongtaConnect.connect(connect, onConnectListener)
    }

    override fun disConnect(
        connect: Context?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        RongtaConnect.disConnect(connect, onConnectListener)
    }

    override fun print(data: IGroupModel):Boolean {
        return RongtaPrintLabel.print(data)
    }

}
