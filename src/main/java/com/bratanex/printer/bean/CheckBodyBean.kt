/*
 * Carries a device check payload and maps printer types between integer codes and device-type
 * names. The two mappings share AppConfig.isLandscape: getPrinterType resets it and sets it only
 * for the horizontal name, and getPrinterTypeToString reads it to pick the horizontal or vertical
 * name for code 4.
 */
package com.bratanex.printer.bean

import com.bratanex.printer.entity.http.UploadRecordEntity
import com.bratanex.printer.other.AppConfig
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class CheckBodyBean(
        var devId: Long? = null,
        var storeId: Long? = null,
        var brandId: Long? = null,
        var tlate: Int? = null,
        var devices_type: String = "GPRINTER",
        //设备所属人name
        var name: String? = null,
        //设备所属人phone
        var phone: String? = null,
        //0无 1新增 2替换 3升级
        var materialActionType: Int = 0,
        //当materialActionType=1或2时有
        var uploadRecords: ArrayList<UploadRecordEntity> = ArrayList(),
        @SerializedName("upgrade_notice")
        var upgradeNotice: Boolean = false,
        @SerializedName("update_notice")
        var updateNotice: Boolean = false,
        var handleTip: Boolean = false,
        var ver: Long = 0L
) {
    companion object {
        /**
         * Codes 12 and above and unknown codes all give "AUTO", which getPrinterType maps to -1,
         * so those codes do not round-trip.
         */
        fun getPrinterTypeToString(printerType: Int): String {
            return when (printerType) {
                1 -> "GPRINTER"
                2 -> "HI_PRINT"
                3 -> "SKY_AY"
                4 -> if(AppConfig.isLandscape == 1) "SKY_HORIZONTAL" else "SKY_VERTICAL"
                5 -> "SUN_MI"
                6 -> "SPRT"
                7 -> "XINYE"
                8 -> "XIBO"
                9 -> "SIPRTRK_3288"
                10 -> "SPRUCE_BLUE_TOOTH"
                11 -> "JIABO_BLUE_TOOTH"
                else ->
                    "AUTO"
            }
        }
    }

    fun getPrinterType(): Int {
        // This is cleared on every call, so only the horizontal name leaves the flag set
        // afterwards.
        AppConfig.isLandscape = 0
        // Matching ignores case. Unknown names fall back to 1, while "AUTO" gives -1.
        return when (devices_type.uppercase(Locale.ROOT)) {
            "GPRINTER" -> 1
            "HI_PRINT" -> 2
            "SKY_AY" -> 3
            "SKY_VERTICAL" -> 4
            "SUN_MI" -> 5
            "SPRT" -> 6
            "XINYE" -> 7
            "XIBO" -> 8
            "SIPRTRK_3288" -> 9
            "SPRUCE_BLUE_TOOTH" -> 10
            "JIABO_BLUE_TOOTH" -> 11
            "ROND_DA_NETWORK" -> 12
            "JING_CHEN_BLUE_TOOTH" -> 13
            "WPOS" -> 17
            "HANYIN_BLUETOOTH" -> 18
            "SKY_HORIZONTAL" -> {
                // Code 4 covers both orientations, and this flag is what lets
                // getPrinterTypeToString(4) return SKY_HORIZONTAL.
                AppConfig.isLandscape = 1
                4
            }
            "AUTO" -> -1
            else -> 1
        }
    }
}
