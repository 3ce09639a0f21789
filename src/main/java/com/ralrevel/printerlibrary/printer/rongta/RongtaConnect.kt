/*
 * Connects one label printer over Wi-Fi on port 9100 and keeps the shared connection state that
 * printing and status checks read. connect builds a Wi-Fi interface and a label printer for
 * RongtaPrinter.ip and starts the connection. The result arrives later in printerObserverCallback,
 * because the object registers itself as an observer. That callback sets isConnected, attaches the
 * reported interface to mPrinter, posts a toast on the main thread and tells the stored listener
 * once before clearing it.
 */
package com.ralrevel.printerlibrary.printer.rongta

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.rt.printerlibrary.bean.WiFiConfigBean
import com.rt.printerlibrary.connect.PrinterInterface
import com.rt.printerlibrary.factory.connect.WiFiFactory
import com.rt.printerlibrary.factory.printer.LabelPrinterFactory
import com.rt.printerlibrary.observer.PrinterObserver
import com.rt.printerlibrary.observer.PrinterObserverManager
import com.rt.printerlibrary.printer.RTPrinter
import com.ralrevel.printerlibrary.printer.intface.IConnectPrinter
import es.dmoral.toasty.Toasty
import timber.log.Timber

object RongtaConnect : IConnectPrinter<Context>,PrinterObserver {

    /**
     * Kept from the latest connect call only so the observer callback can show toasts; when it is
     * null no toast is shown.
     */
    private var context: Context? = null

    var isConnected = false
    private var mInterface: PrinterInterface<*>? = null
    var mPrinter: RTPrinter<*>? = null
    /**
     * Used once: it is cleared after the first success or failure, so later state reports from the
     * library call no listener.
     */
    private var onConnectListener: IConnectPrinter.OnConnectListener? = null
    private const val port = 9100

    /**
     * Runs when the object is first accessed, so the observer is registered before any connect
     * call can report back.
     */
    init {
        PrinterObserverManager.getInstance().add(this)
    }

    /**
     * Reads RongtaPrinter.ip, so set it before calling. The outcome arrives later through the
     * observer, which tells the listener once; an exception thrown here is printed, leaves
     * isConnected unchanged and is told to the listener as a failure.
     */
    override fun connect(connect:Context?,onConnectListener:IConnectPrinter.OnConnectListener?){
        Timber.i("ip地址" + RongtaPrinter.ip)
        context = connect
        this.onConnectListener = onConnectListener
        val wiFiConfigBean = WiFiConfigBean(RongtaPrinter.ip, port)
        val pi = WiFiFactory().create()
        pi.configObject = wiFiConfigBean
        // Each connect replaces mPrinter with a new printer. Closing an earlier connection is left
        // to RongtaPrinter.connect.
        mPrinter = LabelPrinterFactory().create()
        mPrinter?.printerInterface = pi
        try {
            mPrinter?.connect(wiFiConfigBean)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            onConnectListener?.onFail()
            this.onConnectListener = null
        }
    }

    override fun disConnect(
        connect: Context?,
        onConnectListener: IConnectPrinter.OnConnectListener?
    ) {
        // Acts only while the flag says connected. isConnected is reset only when the observer
        // later reports state 0.
        if (isConnected && mPrinter != null) {
            try {
                mPrinter!!.disConnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy so that the main-looper Handler is created only when the first toast is posted.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // state 1: connected, state 0: connection failed or closed
    override fun printerObserverCallback(printerInterface: PrinterInterface<*>?, state: Int) {
        if (state == 1) {
            context?.let {
                // Posted to the main looper so the toast is shown on the UI thread, whatever
                // thread the callback runs on.
                handler.post {
                    Toasty.info(
                        it,
                        "容大打印机连接成功!",
                        Toast.LENGTH_LONG,
                        true
                    ).show()
                }
            }


            Timber.i(
                "容大打印机连接成功! Config is =  " + printerInterface!!.configObject
            )
            mInterface = printerInterface
            isConnected = true
            // Assumes connect has already created mPrinter; the interface the library reports
            // replaces the one set in connect.
            mPrinter!!.printerInterface = mInterface
            onConnectListener?.onSuccess()
            onConnectListener = null
        } else if (state == 0) {

            context?.let {
                handler.post {
                    Toasty.warning(it, "容大打印机连接失败!", Toast.LENGTH_LONG, true).show()
                }
            }

            // The failure report may come without an interface or config, so both are checked
            // before the config is logged.
            if (printerInterface != null && printerInterface.configObject != null) {
                Timber.i(
                    "容大打印机连接失败! Config is =  " + printerInterface.configObject
                )
            } else {
                Timber.i("容大打印机连接失败!")
            }
            mInterface = null
            isConnected = false
            mInterface = null
            onConnectListener?.onFail()
            onConnectListener = null
        }
    }

    override fun printerReadMsgCallback(printerInterface: PrinterInterface<*>?, bytes: ByteArray?) {

    }

}
