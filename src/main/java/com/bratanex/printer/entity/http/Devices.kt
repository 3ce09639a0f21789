/*
 * Holds device settings for a brand and store, such as print, theme and warning options.
 * printDirection can only be assigned inside this class.
 */
package com.bratanex.printer.entity.http

class Devices {
    var brandId: Long? = null
    var storeId: Long? = null
    var imei: String? = null
    var conflictShow: Int = 0
    var printHint: Int = 0
    var printDirection: Int = 0
        private set
    var themeMode: Int = 0
    var ipPrintName: String = ""
    var ipPrint: String = ""
    var expWarning: Int = 1
    var batch: Int = 1
    var warnCenterTimeFormat: String = ""
}
