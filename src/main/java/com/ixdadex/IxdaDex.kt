/*
 * Drives a printer from one singleton along three paths chosen by DeviceUtils.getModel(). On "PDA"
 * it uses a SerialManager and PrintContract pair. On "XB55-D" it writes text label commands to a
 * Bluetooth socket. On any other model it opens a serial-port DeviceConnFactoryManager with id 0
 * on a looper thread. The receiver registered in init turns connection broadcasts into
 * XBConnectCallBack calls and completion broadcasts into IxdaDexCallBack.printerSuccess for the
 * oldest queued tag, so init must run before conn. switchModel sends a mode command, then closes
 * and reopens the port with normal cleared, so the reconnect reports the new mode.
 */
package com.ixdadex

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.example.print_sdk.SerialManager
import com.lanletix.PrintContract
import com.ixdadex.callback.XBConnectCallBack
import com.ixdadex.callback.IxdaDexCallBack
import com.ixdadex.callback.XBSwitchCallBack
import com.ixdadex.tools.DeviceConnFactoryManager
import com.ixdadex.tools.DeviceConnFactoryManager.*
import com.ixdadex.utils.XBConfig
import com.ixdadex.utils.XBLabelPrinter
import com.ixdadex.utils.m2printer.BluetoothUtil
import com.ixdadex.utils.m2printer.ThreadPoolManager
import java.io.IOException
import java.util.Arrays
import java.util.LinkedList
import java.util.Vector

object IxdaDex {
    private const val PRINTER_BUSY_ACTION = "com.iposprinter.iposprinterservice.BUSY_ACTION"
    private const val PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION = "com.iposprinter.iposprinterservice.CURRENT_TASK_PRINT_COMPLETE_ACTION"
    private const val PRINTER_NORMAL_ACTION = "com.iposprinter.iposprinterservice.NORMAL_ACTION"
    private const val TAG = "IxdaDex"
    /**
     * Index of the single DeviceConnFactoryManager built here and looked up everywhere;
     * state-query replies are matched against it too.
     */
    private const val id = 0
    private const val baudrate = 9600
    /**
     * Sent unchanged by getVersion through execute, so it goes out only while the serial manager
     * is connected.
     */
    private val VERSION = byteArrayOf(29, 73, 68, 29, 73, 65)

    /**
     * Sent by tes, which switchModel calls when sendCommand currently equals the manager's esc
     * array.
     */
    private val TES = byteArrayOf(0x1F, 0x1B, 0x1F, 0xFC.toByte(), 0x01, 0x02, 0x03, 0x33)
    /**
     * Sent by esc, which switchModel calls when sendCommand currently equals the manager's tsc
     * array.
     */
    private val ESC = byteArrayOf(0x1F, 0x1B, 0x1F, 0xFC.toByte(), 0x01, 0x02, 0x03, 0x55)
    var xbConfig: XBConfig? = null
    private var mContext: Context? = null
    private var xbConnectCallBack: XBConnectCallBack? = null
    private var xbSwitchCallBack: XBSwitchCallBack? = null
    private var ixdaDexCallBack: IxdaDexCallBack? = null


    private val serialPortPath_A1 = "/dev/ttyMT1"

    private val serialPortPath_A3 = "/dev/ttyHSL1"

    private val serialPortPath_R3 = "/dev/ttyHSL2"

    private val serialPortPath_i9100 = "/dev/ttyHSL1"
    /**
     * Set by the conn runnable from the model; for a model not listed there it keeps its previous
     * value.
     */
    private var serialPortPath = ""

    //切换模式这块逻辑需要进行重连 用此字段标记切换模式进行的重连
    private var normal = true

    /**
     * The busy and normal actions flip printerStatus, which textInit, printerText and textPrinter
     * check before sending anything over Bluetooth.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i("1234", "&&&" + intent.action)
            if (intent.action == PRINTER_BUSY_ACTION) {
                printerStatus = false
            }
            if (intent.action == PRINTER_NORMAL_ACTION) {
                printerStatus = true
                if (tags.isNotEmpty()) {
                    // Reports the oldest tag and removes it, as the query reply below does.
                    ixdaDexCallBack?.printerSuccess(tags.removeFirst())
                }
            }

            // No id check here. A failure is dropped while normal is false, during a mode-switch
            // reconnect. A success always reaches onSuccess and, when switching, also hands
            // model() to the switch callback.
            if (CONNECT_STATUS == intent.action) {
                val type = intent.getIntExtra("state", -1)
                when (type) {
                    CONNECT_FAIL -> {
                        if (normal) xbConnectCallBack?.onFail()

                    }
                    CONNECT_SUCCESS -> {
                        xbConnectCallBack?.onSuccess()
                        if (!normal) {
                            xbSwitchCallBack?.callback(model())
                        }

                    }
                }
            }
            if (CONNECT_STATE_ACTION_QUERY_PRINTER_STATE == intent.action) {
                // Replies from other manager ids are ignored. A reply carrying Data completes the
                // oldest queued tag: with tags [a, b], a is reported and [b] is left.
                val id = intent.getIntExtra("id", -1)

                if (IxdaDex.id == id) {
                    val tip = intent.getByteArrayExtra("Data")
                    if (tip != null) {
                        if (tags.isEmpty().not()) {
                            ixdaDexCallBack?.printerSuccess(tags[0])
                            tags.removeFirst()
                        }

                    } else {
                        val status = intent.getIntExtra("status", -1)
                    }
                }
            }
        }
    }


    /**
     * Keeps only the application context, so the singleton holds no Activity, then registers the
     * receiver for all five actions.
     */
    fun init(mContext: Context) {
        this.mContext = mContext.applicationContext
        this.mContext?.let {
            var filter = IntentFilter().apply {
                addAction(CONNECT_STATUS)
                addAction(CONNECT_STATE_ACTION_QUERY_PRINTER_STATE)
                addAction(PRINTER_NORMAL_ACTION)
                addAction(PRINTER_BUSY_ACTION)
                addAction(PRINTER_CURRENT_TASK_PRINT_COMPLETE_ACTION)
            }
            it.registerReceiver(receiver, filter)
        }
    }

    fun setLabelSpec(xbConfig: XBConfig) {
        this.xbConfig = xbConfig
    }

    /**
     * Reports whether the serial manager opened; PrintContract.printInit runs whatever that result
     * is.
     */
    fun connPda() {
        if (printInit()) {
            xbConnectCallBack?.onSuccess()
        } else {
            xbConnectCallBack?.onFail()
        }
    }

    fun conn() {
        // A PDA is connected by connPda only and does not start the serial connection thread.
        if (DeviceUtils.getModel() == "PDA") {
            connPda()
        } else if (DeviceUtils.getModel() == "XB55-D"){
            // Success needs an adapter, a found printer device and a created socket. The socket is
            // not connected here, and isBluetoothOpen only means an adapter exists.
            initBlueDevice()
            if (isBluetoothOpen && mBluetoothPrinterDevice != null && socket != null) xbConnectCallBack?.onSuccess() else xbConnectCallBack?.onFail()
        } else {
            // The serial connection runs on its own Looper thread: the Handler posts conn to this
            // thread's queue, and Looper.loop keeps the thread alive afterwards.
            object : Thread() {
                override fun run() {
                    normal = true
                    Looper.prepare()
                    Handler().post(conn)
                    Looper.loop()
                }
            }.start()
        }
    }

    /**
     * Maps the model to a device node; A3, i9100/W and XB55B share one path. It then builds
     * manager id 0 at 9600 baud and opens its port, and the receiver's CONNECT_STATUS branch turns
     * the outcome into callbacks.
     */
    private val conn = Runnable {
        Log.i("1234", DeviceUtils.getModel())
        when (DeviceUtils.getModel()) {
            "A1" -> {
                serialPortPath = serialPortPath_A1
            }
            "A3" -> {
                serialPortPath = serialPortPath_A3
            }
            "R3" -> {
                serialPortPath = serialPortPath_R3
            }
            "i9100/W" -> {
                serialPortPath = serialPortPath_i9100
            }
            "XB55B" ->  {
                serialPortPath = serialPortPath_A3
            }
        }
        val context = mContext
        if (context != null) {
            DeviceConnFactoryManager
                .Build()
                .setId(id)
                .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.SERIAL_PORT)
                .setBaudrate(baudrate)
                .setSerialPort(serialPortPath)
                .setContext(context)
                .build()
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort()
        } else {
            Log.e(TAG,"conn() mContext is null")
        }
    }

    private lateinit var serialManager: SerialManager
    private lateinit var printContract: PrintContract
    /**
     * Creates a new SerialManager and PrintContract on every call, replacing the lateinit fields;
     * printerPda and next throw if they use them before this has run.
     */
    private fun printInit(): Boolean {
        serialManager = SerialManager()
        val open = serialManager.open()
        printContract =
            PrintContract(mContext, serialManager)
        try {
            Thread.sleep(10)
            printContract.printInit()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return open

    }

    internal fun getDeviceConnFactoryManager(): DeviceConnFactoryManager? {
        return DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
    }

    /**
     * 连接状态 true：已连接 false：未连接
     */
    fun isConnect(): Boolean {
        // The PDA and XB55-D paths keep no connection state here, so they always report connected.
        return if (DeviceUtils.getModel() == "PDA" || DeviceUtils.getModel() == "XB55-D") true else
            getDeviceConnFactoryManager()?.connState ?: false
    }

    /**
     * Copies the bytes into a Vector because execute and sendDataImmediately take Vector<Byte>.
     */
    fun getVersion() {
        var vector = Vector<Byte>(VERSION.size)
        val length = VERSION.size
        for (i in 0..length.minus(1)) {
            vector.add(VERSION[i])
        }
        execute(vector)
    }

    /**
     * Tells the mode from which array the manager holds in sendCommand: tsc gives the first string
     * and esc the second. A disconnected manager, or one matching neither array, gives the last
     * string.
     */
    fun model(): String {

        getDeviceConnFactoryManager()?.let {
            if (it.connState) {
                if (Arrays.equals(it.tsc, it.sendCommand)) {
                    return "标签模式"
                } else if (Arrays.equals(it.esc, it.sendCommand)) {
                    return "票据模式"
                }
            }
        }
        Log.e(TAG, "model() 请先连接打印机")
        return "未连接"
    }


    /**
     * Stores the switch callback, sends the other mode's command and reconnects, so the new mode
     * is reported only after the reconnect succeeds. When a manager exists but is disconnected,
     * nothing happens and nothing is logged.
     */
    fun switchModel(xbSwitchCallBack: XBSwitchCallBack) {
        getDeviceConnFactoryManager()?.let {
            if (it.connState) {
                this.xbSwitchCallBack = xbSwitchCallBack
                if (Arrays.equals(it.tsc, it.sendCommand)) {
                    esc()
                } else if (Arrays.equals(it.esc, it.sendCommand)) {
                    tes()
                }
                reconn()
            }
        } ?: Log.e(TAG, "switchModel() 请先连接打印机")
    }

    /**
     * 切换模式需要进行重新连接
     */
    private fun reconn() {
        // Clears normal first so the receiver treats the next connect result as a switch, then
        // waits 2000 ms after closing the port before conn runs on a new looper thread.
        object : Thread() {
            override fun run() {
                normal = false
                getDeviceConnFactoryManager()?.closePort(IxdaDex.id)
                sleep(2000)
                Looper.prepare()
                Handler().post(conn)
                Looper.loop()
            }
        }.start()
    }

    private fun tes() {
        val vector = Vector<Byte>(TES.size)
        val length = TES.size
        for (i in 0..length.minus(1)) {
            vector!!.add(TES[i])
        }
        execute(vector)
    }

    private fun esc() {
        val vector = Vector<Byte>(ESC.size)
        val length = ESC.size
        for (i in 0..length.minus(1)) {
            vector.add(ESC[i])
        }
        execute(vector)
    }

    /**
     * Resends the array that matches the current mode, tsc or esc, through execute.
     */
    private fun printerStatus() {
        getDeviceConnFactoryManager()?.let {
            if (it.connState) {
                lateinit var data: Vector<Byte>
                if (Arrays.equals(it.tsc, it.sendCommand)) {
                    data = Vector(it.tsc.size)
                    val length = it.tsc.size
                    for (i in 0..length.minus(1)) {
                        data.add(it.tsc[i])
                    }
                } else if (Arrays.equals(it.esc, it.sendCommand)) {
                    data = Vector(it.esc.size)
                    val length = it.esc.size
                    for (i in 0..length.minus(1)) {
                        data.add(it.esc[i])
                    }
                }
                execute(data)
            }
        }
    }

    /**
     * FIFO of caller tags awaiting completion. Each completion broadcast removes the head, so
     * replies are matched to jobs by order alone.
     */
    private val tags = LinkedList<String>()

    /**
     * Replaces any earlier callback. The tag is queued only while connected, so when execute
     * fails only printerFail is called.
     */
    fun printerCallback(data: Vector<Byte>, ixdaDexCallBack: IxdaDexCallBack, tag: String) {
        this.ixdaDexCallBack = ixdaDexCallBack
        if (getDeviceConnFactoryManager()?.connState == true) tags.add(tag)
        printer(data)
    }

    /**
     * PDA
     */
    fun printerPda(str: String, code: String?) {
        // Does nothing on other models; on PDA it relies on connPda having created printContract.
        if (DeviceUtils.getModel() == "PDA") {
            printContract.print(str, code)
        }
    }

    /**
     * Queues no tag, unlike printerCallback.
     */
    fun printer(data: Vector<Byte>) {
        execute(data)
    }

    //当打印机为繁忙状态数据将无法打印
    fun setPrinterStatus(status: Boolean) {
        printerStatus = status
    }

    @Throws(IOException::class)
    fun next() {
        // PDA feeds by printing an empty string and returns. XB55-D first prints one blank label
        // (a fresh header, then PRINT 1,1) and still falls through to the mode check below.
        if (DeviceUtils.getModel() == "PDA") {
            printContract.print("", null)
            return
        }
        if (DeviceUtils.getModel() == "XB55-D") {
            textInit()
            printerText(1f)
        }
        // Only the tsc mode sends the label builder's feed command; every other result, including
        // not connected, only logs.
        if ("标签模式" == model()) printer(XBLabelPrinter.Builder().init().next()) else Log.e(
            TAG,
            "标签模式下走纸生效"
        )
    }

    /**
     * Single send path for the serial manager. When the manager is absent or disconnected, it
     * reports printerFail to the last registered callback instead of throwing.
     */
    private fun execute(data: Vector<Byte>) {
        getDeviceConnFactoryManager()?.let {
            if (it.connState) {
                it.sendDataImmediately(data)
                return
            }
        }
        Log.e(TAG, "请先连接打印机")
        ixdaDexCallBack?.printerFail("请先连接打印机")
    }

    /**
     * Exceptions are swallowed so close also works when init never ran or the receiver is already
     * unregistered; the port at index 0, the same as id, is then closed.
     */
    fun close() {
        try {
            if (null != mContext) {
                mContext!!.unregisterReceiver(receiver)
            } else {
                Log.e(TAG, "close() mContext is null")
            }
        } catch (e: Exception) {
        }
        try {
            val mInstance = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0]
            if (null != mInstance) {
                mInstance.closePort(id)
            }
        } catch (e: Exception) {
        }
    }

    fun onConnectListener(xbConnectCallBack: XBConnectCallBack) {
        this.xbConnectCallBack = xbConnectCallBack
    }

    /**
     * Set true whenever an adapter exists, even before enabling has finished.
     */
    private var isBluetoothOpen = false
    private var mBluetoothAdapter: BluetoothAdapter ?= null
    private var mBluetoothPrinterDevice: BluetoothDevice?= null
    private var socket: BluetoothSocket?= null
    /**
     * Requests enabling, then looks up the printer device and creates a socket. When no device is
     * found it returns early, and an IOException also leaves socket as it was.
     */
    private fun initBlueDevice(){
        if (isSupportBlue()){
            openBlueAsyn()
        }
        mBluetoothAdapter?.let {
            this.isBluetoothOpen = true
            mBluetoothPrinterDevice = BluetoothUtil.getIposPrinterDevice(it)
            if (mBluetoothPrinterDevice== null){
                return
            }
            try {
                socket = BluetoothUtil.getSocket(mBluetoothPrinterDevice)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } ?: run {
            isBluetoothOpen = false
        }
    }

    /**
     * 是否支持蓝牙
     * @return true支持  false 不支持
     */
    fun isSupportBlue(): Boolean {
        // Caches the adapter on the first non-null result; a null result is looked up again on
        // every call.
        if (mBluetoothAdapter== null){
            mBluetoothAdapter = BluetoothUtil.getBluetoothAdapter()
        }
        return mBluetoothAdapter != null
    }

    /**
     * 蓝牙是否打开
     * @return  true 打开  false 没打开
     */
    fun isBlueEnable(): Boolean {
        return if (isSupportBlue()){
            mBluetoothAdapter!!.isEnabled
        } else{ // 本机不支持蓝牙
            false
        }
    }

    /**
     * 打开蓝牙
     */
    fun openBlueAsyn() {
        if (isSupportBlue()){
            // enable only requests the change, so the adapter may still be off when this returns.
            mBluetoothAdapter!!.enable()
        }
    }

    fun textInit(){
        // While busy, the builder is not reset and printerText sends nothing.
        if (!printerStatus) return
        // A missing or unconnected socket triggers initBlueDevice, which replaces socket only when
        // both a device and a socket are found.
        if (socket != null) {
            if (!socket!!.isConnected) {
                //蓝牙重连
                initBlueDevice()
            }
        } else {
            //蓝牙重连
            initBlueDevice()
        }
        // Starts a 56 mm by 35 mm label with CRLF line ends; addText and addBarCode append to it
        // and printerText closes it with PRINT.
        builder = StringBuffer()
        builder.append("SIZE 56 mm,35 mm\r\n")
        builder.append("GAP 0,0\r\n")
        builder.append("DIRECTION 1\r\n")
        builder.append("CLS\r\n")
    }

    fun addText(x:Int,y:Int,z:Int,content:String){
        // content is inserted between quotes without escaping, so it must not contain a double
        // quote.
        builder.append("TEXT $x,$y,\"$z\",0,1,1,\"$content\"\r\n")
    }

    fun addBarCode(x:Int,y:Int,z:Int,content:String){
        // z fills the field after the quoted type, and content has the same quoting rule as
        // addText.
        builder.append("BARCODE $x,$y,\"128\",$z,0,0,1,1,\"$content\"\r\n")
    }

    @Throws(IOException::class)
    fun printerText(number:Float){
        if (!printerStatus) return
        // With no socket this throws NullPointerException, so textInit has to succeed first. The
        // stream is taken on the calling thread and written on a pool thread.
        val r_socket = socket ?: throw NullPointerException()
        val outputStream = r_socket.outputStream
        ThreadPoolManager.getInstance().executeTask(Runnable {
            try {
                // number is truncated toward zero, so 2.9 gives PRINT 1,2.
                builder.append("PRINT 1,"+number.toInt()+"\r\n")
                val bytes = builder.toString().toByteArray(Charsets.UTF_8)
                outputStream.write(bytes, 0, bytes.size)
                // The socket is closed after every print, so the next textInit finds it
                // unconnected and looks the device up again.
                outputStream.close()
                socket!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
                try {
                    outputStream.close()
                    r_socket.close()
                } catch (ignored: IOException) {
                }
                // Only IOExceptions from the write or close reach printerFail.
                ixdaDexCallBack?.printerFail(e.toString())
            }
        })
    }

    /**
     * Shared by textInit, addText, addBarCode and both print methods; appends from the caller and
     * from the pool thread go through the synchronized StringBuffer.
     */
    private var builder = StringBuffer()
    /**
     * Starts true. The receiver and setPrinterStatus change it, and the Bluetooth methods return
     * without a callback while it is false.
     */
    private var printerStatus = true
    fun text(list: LinkedList<String>, number:Float){
    }

    @Throws(IOException::class)
    fun textPrinter(list: LinkedList<String>, number:Float){
        // Unlike textInit, this only builds a new socket from the stored device and never calls
        // initBlueDevice, so the device must have been found earlier.
        if (!printerStatus) return
        if (socket != null) {
            if (!socket!!.isConnected) {
                socket = BluetoothUtil.getSocket(mBluetoothPrinterDevice)
            }
        } else {
            socket = BluetoothUtil.getSocket(mBluetoothPrinterDevice)
        }
        // Each label starts with a fresh builder, as in textInit. Lines end in LF only.
        builder = StringBuffer()
        builder.append("SIZE 56 mm,35 mm\n")
        builder.append("GAP 0,0\n")
        builder.append("DIRECTION 1\n")
        builder.append("CLS\n")
        val mOutputStream = socket!!.outputStream
        ThreadPoolManager.getInstance().executeTask(Runnable {
            try {
                // Lays out by position: the first entry is text at y 25, and each middle entry is
                // text 35 below the one before. The last entry becomes a barcode followed by its
                // text 55 lower. For [title, a, code]: title at 25, a at 65, barcode at 100, its
                // text at 155. A one-entry list prints no barcode.
                var i_y = 25
                for (i in list.indices) {
                    if (i==0){
                        builder.append("TEXT 10,$i_y,\"5\",0,1,1,\"" + list[i] + "\"\n")
                        i_y += 40
                    } else if (i == list.size -1){
                        builder.append("BARCODE 50,$i_y,\"128\",60,0,0,1,1,\"" + list[i]+"\"\n")
                        i_y += 55
                        builder.append("TEXT 20,$i_y,\"4\",0,1,1,\"" + list[i]+"\"\n")
                    } else {
                        builder.append("TEXT 10,$i_y,\"4\",0,1,1,\"" + list[i] + "\"\n")
                        i_y += 35
                    }

                }
                builder.append("PRINT 1,"+number.toInt()+"\n")

                val bytes = builder.toString().toByteArray(charset("UTF-8"))
                mOutputStream.write(bytes, 0, bytes.size)
                mOutputStream.close()
                // Closing here means every later call builds a new socket at its start.
                socket!!.close()
            } catch (e: IOException) {
                // Errors are only printed; unlike printerText, no printerFail is sent.
                e.printStackTrace()
            }
        })
    }

}
