/*
 * Holds the engine and printer that the connect, print and status objects share; initDevices fills
 * them and reset clears both.
 */
package com.ralrevel.printerlibrary.printer.mofang

import com.dorvafen.yapi.device.printer.MultipleAppPrinter
import com.dorvafen.yapi.engine.DeviceServiceEngine
import timber.log.Timber

/**
 * 魔方设备工具类
 */
object MoFangDeviceHelper {
    private const val TAG = "魔方设备工具类"
    
    // 设备服务引擎
    var deviceServiceEngine: DeviceServiceEngine? = null
        private set
    
    // 多应用打印机
    var printer: MultipleAppPrinter? = null
        private set
    
    /**
     * 重置设备状态
     */
    fun reset() {
        deviceServiceEngine = null
        printer = null
    }
    
    /**
     * 初始化设备
     * @param deviceServiceEngine 设备服务引擎
     */
    fun initDevices(deviceServiceEngine: DeviceServiceEngine?) {
        try {
            this.deviceServiceEngine = deviceServiceEngine
            // A held printer is kept even when a different engine is passed, so callers reset
            // first to pick up a new one.
            if (printer == null) {
                printer = deviceServiceEngine?.multipleAppPrinter
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "初始化设备异常")
        }
    }
}
