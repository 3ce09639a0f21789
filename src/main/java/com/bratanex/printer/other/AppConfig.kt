/*
 * Keeps the app's settings as typed properties over one shared MMKV key-value store, so callers
 * read and write by property instead of by key. Each getter decodes one key and falls back to a
 * fixed default, both when the key is absent and when the store handle is null. Each setter writes
 * straight through, except that maxVerConfigEntity skips empty values, and isBatch and
 * employeePassword derive what they read. Changing themeMode has no effect until refreshTheme
 * runs. The top-level constants spell the same key strings so other code can reach the entries
 * directly, and they must stay character-for-character equal to the literals used here.
 */
package com.bratanex.printer.other

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import com.tencent.mmkv.MMKV
import timber.log.Timber

object AppConfig {
    /**
     * Obtained once, when the object is first used, and shared by every property. If it is null,
     * every getter returns its default and every setter does nothing.
     */
    private var mmkv: MMKV? = MMKV.defaultMMKV()

    /**
     * Defaults to true, so the logo shows until a false is written. The key is the one
     * KEY_SHOW_LOGO holds.
     */
    var showLogo: Boolean
        get() = mmkv?.decodeBool("key_max_show_logo", true) ?: true
        set(value) {
            mmkv?.encode("key_max_show_logo", value)
        }

    var maxVerConfigEntity: String
        get() = mmkv?.decodeString("key_max_ver_json", "") ?: ""
        set(value) {
            // Empty input is dropped before the write, so this setter can never clear a stored
            // value. For example, assigning an empty string after a saved value leaves the saved
            // value readable. Only non-empty values are logged and stored.
            mmkv?.let {
                if (TextUtils.isEmpty(value)) return
                Timber.i("保存本地版本号至配置文件: $value")
                it.encode("key_max_ver_json", value)
            }
        }

    /**
     * Read by isBatch: a stored 1 forces isBatch to read 0, whatever key_batch holds.
     */
    var batchHide: Int
        get() = mmkv?.decodeInt("key_print_batch_hide", 0) ?: 0
        set(value) {
            mmkv?.encode("key_print_batch_hide", value)
        }

    var warningTimes: Int
        get() = mmkv?.decodeInt("key_warning_times", 1) ?: 1
        set(value) {
            mmkv?.encode("key_warning_times", value)
        }


    /**
     * An unset value reads as -1, as isPrinterType does below, while most other Int settings here
     * default to 0 or 1.
     */
    var sortType: Int
        get() = mmkv?.decodeInt("key_sort_type", -1) ?: -1
        set(value) {mmkv?.encode("key_sort_type", value)}


    var isLandscape: Int
        get() = mmkv?.decodeInt("key_is_landscape", 0) ?: 0
        set(value) {
            mmkv?.encode("key_is_landscape", value)
        }

    var isPrinterType: Int
        get() = mmkv?.decodeInt("key_is_printer_type", -1)
            ?: -1
        set(value) {
            mmkv?.encode("key_is_printer_type", value)
        }

    var printDirection: Int
        get() = mmkv?.decodeInt("key_print_direction", 1)
            ?: 1
        set(value) {
            mmkv?.encode("key_print_direction", value)
        }

    /**
     * Stored as a Long, with 0 meaning nothing was written. The unit is whatever the writer
     * passes, since nothing here converts it.
     */
    var lastProofingTime: Long
        get() = mmkv?.decodeLong("key_last_proofing_time", 0L) ?: 0L
        set(value) {
            mmkv?.encode("key_last_proofing_time", value)
        }

    var closeUp: Boolean
        get() = mmkv?.decodeBool("key_close_up", false) ?: false
        set(value) {
            mmkv?.encode("key_close_up", value)
        }

    var storeName: String
        get() = mmkv?.decodeString("key_store_name", "") ?: ""
        set(value) {
            mmkv?.encode("key_store_name", value)
        }

    var materialDetail: Boolean
        get() = mmkv?.decodeBool("key_material_detail", false) ?: false
        set(value) {mmkv?.encode("key_material_detail", value) }

    @Deprecated("不再使用旧imei号,所以这个判断失去意义")
    var isNewIMEI: Boolean
        get() = mmkv?.decodeBool("key_new_imei", false) ?: false
        set(value) {
            mmkv?.encode("key_new_imei", value)
        }

    /**
     * 打印间隔
     */
    var againIntervalTime: Int
        get() = mmkv?.decodeInt("again_interval_time", 0) ?: 0
        set(value) {
            mmkv?.encode("again_interval_time", value)
        }
    var disconnectRecordType: Int
        get() = mmkv?.decodeInt("disconnect_record_type", 1) ?: 1
        set(value) {mmkv?.encode("disconnect_record_type", value) }

    var upgradeNotice: Boolean
        get() = mmkv?.decodeBool("key_upgrade_notice", false) ?: false
        set(value) {mmkv?.encode("key_upgrade_notice", value) }

    /**
     * The key ends with a space, as KEY_UPDATE_NOTICE does. Both must keep it, or reads through
     * one will miss values written through the other. upgradeNotice's key above has no such space.
     */
    var updateNotice: Boolean
        get() = mmkv?.decodeBool("key_update_notice ", false) ?: false
        set(value) {mmkv?.encode("key_update_notice ", value) }

    /**
     * Trailing space in the key, matching KEY_MULTIPLE_UNITS_PRINT exactly.
     */
    var multipleUnitsPrint: Boolean
        get() = mmkv?.decodeBool("key_multiple_units_print ", false) ?: false
        set(value) {mmkv?.encode("key_multiple_units_print ", value) }

    /**
     * Returns the JVM system property when one is set, otherwise the built-in default host.
     * Nothing caches the result, so each call reads the property again.
     */
    fun baseHostUrl(): String {
        return System.getProperty("bratanex.baseHostUrl", "https://api.vendor.example/")
    }

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK and compares the result to UI_MODE_NIGHT_YES, so it
     * reports the given context's current configuration rather than the stored themeMode.
     */
    fun isDarkTheme(context: Context): Boolean {
        val mode = context.resources.configuration.uiMode
        return (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Type Int is inferred from the getter. The key's trailing space matches KEY_THEME_MODE.
     */
    var themeMode
        get() = mmkv?.decodeInt("key_theme_mode ", 0) ?: 0
        set(value) {mmkv?.encode("key_theme_mode ", value) }

    /**
     * Maps 0 to follow-system, 1 to always light and 2 to always dark. Any other stored value
     * leaves AppCompat's current default mode unchanged. Writing themeMode alone does not apply
     * it, so call this afterwards.
     */
    fun refreshTheme() {
        when (themeMode) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
    /**
     * Voice file paths read as empty when unset. Nothing here checks that a stored path exists.
     */
    var earlyWarningVoiceFilePath
        get() = mmkv?.decodeString("earlyWarningVoiceFilePath", "") ?: ""
        set(value) {mmkv?.encode("earlyWarningVoiceFilePath", value) }

    var overdueVoiceFilePath
        get() = mmkv?.decodeString("overdueVoiceFilePath", "") ?: ""
        set(value) {mmkv?.encode("overdueVoiceFilePath", value) }

    var finishVoiceFilePath
        get() = mmkv?.decodeString("finishVoiceFilePath", "") ?: ""
        set(value) {mmkv?.encode("finishVoiceFilePath", value) }

    var enableFinish: Boolean
        get() = mmkv?.decodeBool("enable_finish", false) ?: false
        set(value) {mmkv?.encode("enable_finish", value) }

    /**
     * Trailing space in the key, matching KEY_CONFLICT_SHOW.
     */
    var conflictShow
        get() = mmkv?.decodeInt("key_conflict_show ", 0) ?: 0
        set(value) {mmkv?.encode("key_conflict_show ", value) }

    var printHint
        get() = mmkv?.decodeInt("key_print_hint", 0) ?: 0
        set(value) {mmkv?.encode("key_print_hint", value) }

    /**
     * Falls back to a fixed default name both when the key is missing and when the store is null,
     * as wPosPrintName does. The address entries ipPrint and wPosPrint fall back to empty instead.
     */
    var ipPrintName
        get() = mmkv?.decodeString("key_ip_print_name", "默认打印机") ?: "默认打印机"
        set(value) {mmkv?.encode("key_ip_print_name", value) }

    var ipPrint
        get() = mmkv?.decodeString("key_ip_print", "") ?: ""
        set(value) {mmkv?.encode("key_ip_print", value) }

    var wPosPrintName
        get() = mmkv?.decodeString("key_wpos_print_name", "默认打印机") ?: "默认打印机"
        set(value) {mmkv?.encode("key_wpos_print_name", value) }

    var wPosPrint
        get() = mmkv?.decodeString("key_wpos_print", "") ?: ""
        set(value) {mmkv?.encode("key_wpos_print", value) }

    var isFloatingBall
        get() = mmkv?.decodeInt("key_floating_ball", 0) ?: 0
        set(value) {mmkv?.encode("key_floating_ball", value) }

    /**
     * The read is derived. When batchHide is 1 it returns 0 without touching key_batch; otherwise
     * it returns the stored value, defaulting to 1. Example: batchHide 1 with stored 1 reads 0,
     * and batchHide 0 with nothing stored reads 1. The setter always writes key_batch, so a value
     * set while batchHide is 1 only shows once batchHide changes.
     */
    var isBatch
        get() = if (batchHide == 1) 0
        else mmkv?.decodeInt("key_batch", 1) ?: 1
        set(value) {mmkv?.encode("key_batch", value) }

    var warnCenterTimeFormat
        get() = mmkv?.decodeString("key_warn_center_time_format", "") ?: ""
        set(value) {mmkv?.encode("key_warn_center_time_format", value) }

    var healthWarningDate
        get() = mmkv?.decodeInt("key_health_warning_date", 0) ?: 0
        set(value) {mmkv?.encode("key_health_warning_date", value) }

    var expireVoicePrompt: Int
        get() = mmkv?.decodeInt("key_expire_voice_prompt", 1) ?: 1
        set(value) {mmkv?.encode("key_expire_voice_prompt", value) }

    /**
     * Defaults to true, as enableTicking does below. Most other Boolean flags here default to
     * false.
     */
    var enableOverdueTips: Boolean
        get() = mmkv?.decodeBool("enable_overdue_tips", true) ?: true
        set(value) {mmkv?.encode("enable_overdue_tips", value) }

    var enableTicking: Boolean
        get() = mmkv?.decodeBool("enableTicking", true) ?: true
        set(value) {mmkv?.encode("enableTicking", value) }

    var sleepBell: Boolean
        get() = mmkv?.decodeBool("key_sleep_bell", false) ?: false
        set(value) {mmkv?.encode("key_sleep_bell", value) }

    var didi: Boolean
        get() = mmkv?.decodeBool("key_didi", false) ?: false
        set(value) {mmkv?.encode("key_didi", value) }

    /**
     * The key string must stay spelled exactly as KEY_EXP_WARNING holds it, so both sides address
     * one entry.
     */
    var isExpWarning: Int
        get() = mmkv?.decodeInt("key_exp_warnong", 1) ?: 1
        set(value) {mmkv?.encode("key_exp_warnong", value) }

    var music: Boolean
        get() = mmkv?.decodeBool("key_music", false) ?: false
        set(value) {mmkv?.encode("key_music", value)}

    /**
     * The key ends with a semicolon, matching KEY_HAS_EXPIRED_POPUP_WINDOW. completePopupWindow's
     * key does too, while both beep keys have none.
     */
    var hasExpiredPopupWindow
        get() = mmkv?.decodeInt("key_has_expired_popup_window;", 0) ?: 0
        set(value) {mmkv?.encode("key_has_expired_popup_window;", value) }

    var hasExpiredBeepPrompt
        get() = mmkv?.decodeInt("key_has_expired_beep_prompt", 0) ?: 0
        set(value) {mmkv?.encode("key_has_expired_beep_prompt", value) }

    var completePopupWindow
        get() = mmkv?.decodeInt("key_complete_popup_window;", 0) ?: 0
        set(value) {mmkv?.encode("key_complete_popup_window;", value) }

    var completeBeepPrompt
        get() = mmkv?.decodeInt("key_complete_beep_prompt", 0) ?: 0
        set(value) {mmkv?.encode("key_complete_beep_prompt", value) }

    var materialCollectUploadTime
        get() = mmkv?.decodeString("key_material_collect_time", "") ?: ""
        set(value) {mmkv?.encode("key_material_collect_time", value) }

    /**
     * An unset column count reads as 2, while the line count below reads as 0.
     */
    var mainLayoutColumnCount
        get() = mmkv?.decodeInt("key_main_layout_column_count", 2) ?: 2
        set(value) {mmkv?.encode("key_main_layout_column_count", value) }

    var mainLayoutLineCount
        get() = mmkv?.decodeInt("key_main_layout_line_count", 0) ?: 0
        set(value) {mmkv?.encode("key_main_layout_line_count", value) }

    var useUpAndPrint
        get() = mmkv?.decodeInt("key_use_up_and_print", 0) ?: 0
        set(value) {mmkv?.encode("key_use_up_and_print", value) }

    /**
     * Decodes the key twice: if the stored string is null or empty, it returns a fixed default
     * string; otherwise it returns the stored one. Because an empty stored value also yields the
     * default, writing an empty string cannot make this read empty. The !! relies on the second
     * decode returning what the first saw.
     */
    var employeePassword
        get() = if (mmkv?.decodeString("key_employee_password").isNullOrEmpty()) "CHANGE_ME"
        else mmkv?.decodeString("key_employee_password")!!
        set(value) {mmkv?.encode("key_employee_password", value) }

    var passwordVerification
        get() = mmkv?.decodeString("key_password_verification", "") ?: ""
        set(value) {mmkv?.encode("key_password_verification", value) }

    /**
     * A substring test on the stored string, not a parse. With passwordVerification "12", num 1, 2
     * and 12 all return true, and an empty stored string returns false for every num.
     */
    fun hasPasswordVerification(num: Int) = passwordVerification.contains(num.toString())

    var goodsCustomName
        get() = mmkv?.decodeInt("key_goods_custom_name", 0) ?: 0
        set(value) {mmkv?.encode("key_goods_custom_name", value) }

    var defaultVoiceSetting
        get() = mmkv?.decodeInt("key_default_voice_setting", 0) ?: 0
        set(value) {mmkv?.encode("key_default_voice_setting", value) }

    var estimateDetailPop
        get() = mmkv?.decodeInt("key_estimate_detail_pop", 1) ?: 1
        set(value) {mmkv?.encode("key_estimate_detail_pop", value) }

    var hasExpireVoicePromptNew
        get() = mmkv?.decodeInt("key_has_expire_voice_prompt_new", 1) ?: 1
        set(value) {mmkv?.encode("key_has_expire_voice_prompt_new", value) }


    /**
     * Template texts keyed by numeric strings, so lookups must pass the number as a String, e.g.
     * str["3"], and a missing key yields null. Several entries hold #...# placeholders and
     * separate segments with ';'. Nothing in this file substitutes or splits them.
     */
    val str: Map<String, String> = mapOf(
        "1" to "打烊弃用",
        "2" to "隔日打烊弃用",
        "3" to "[#name#][#class#];泡米时间：#time# 到 #time+30#;煮制时间：#time+30# 到 #time+80#;焖制时间：#time+80# 到 #time+90#;打散时间：1 2 3 4 5 6;弃用时间：#expdtime#",
        "4" to "[#name#];[#category#];本次更换时间：#date#;下次更换时间：#expdate#",
        "5" to "[#name#];[#category#];本次洗消时间：#date#;下次洗消时间：#expdate#",
        "6" to "____年__月__日 __:__",
        "7" to "\u3000保存条件:0~5℃",
        "8" to "最佳食用:24小时内",
        "9" to "[#name#][#category#];本次洗消时间：#date#;清消间隔时间：7天;下次洗消时间：#expdate#;操作人:_____________;备注：洗消时须将旧奶浆全部弃用",
        "10" to "隔日12:00弃用",
        "11" to "产品：#name#;包装时间：#date#;存储条件：#sc#;保质期：#period#;为了让您品尝到产品的最佳风味，请在购买后尽快食用完毕！",
        "12" to "和11并无明显区别,请自行在打印机测试",
        "13" to "在11的基础上后面的提醒加上了保质期：为了让您品尝到产品的最佳风味，请在购买后#period#内尽快食用！",
        "14" to "[米饭制作单]开始泡米时间：xxx;开始煮制时间:xxx;开始焖制时间:xxx;打散时间:xxx*6 弃用时间：xxx",
        "15" to "離開冷藏請儘速食用",
        "16" to "購買後請儘速食用",
        "100000" to "[#name#];[#class#];#datename#时间：____年__月__日 __:__;到期时间：打烊弃用",

        "100001" to "[#name#];[#class#];#datename#时间：____年__月__日 __:__;弃用时间：____年__月__日 __:__",
        "100002" to "[#name#];[#class#];#datename#时间：____年__月__日 __:__;完成时间：____年__月__日 __:__;弃用时间：____年__月__日 __:__")
}

/**
 * 配置文件 所有配置信息均放在key value里
 */

const val KEY_NEW_IMEI = "key_new_imei" //本地配置唯一性校验设备号

/**
 * The constants below repeat the key strings the AppConfig properties use, so code outside the
 * object can address the same entries directly. Changing either side alone splits one setting into
 * two separate keys.
 */
const val KEY_USE_UP_AND_PRINT = "key_use_up_and_print";   //用完即打

const val KEY_IS_LANDSCAPE = "key_is_landscape";  //是否横向

const val KEY_IS_PRINTER_TYPE = "key_is_printer_type"; //false58 true 80

const val KEY_PRINT_BATCH_HIDE = "key_print_batch_hide"; //批号打印

const val KEY_PASSWORD_VERIFICATION = "key_password_verification";  //密码验证

const val KEY_PRINT_HINT = "key_print_hint";    //打印提醒

const val KEY_BATCH = "key_batch";   //批号

const val  KEY_HEALTH_WARNING_DATE = "key_health_warning_date"

const val  KEY_IP_PRINT = "key_ip_print"

const val  KEY_WPOS_PRINT =  "key_wpos_print"

const val  KEY_IP_PRINT_NAME = "key_ip_print_name"

const val  KEY_WPOS_PRINT_NAME = "key_wpos_print_name"

const val  KEY_STORE_NAME = "key_store_name"

const val  KEY_DIDI = "key_didi"

const val  KEY_EMPLOYEE_PASSWORD = "key_employee_password" //员工密码

const val KEY_GOODS_CUSTOM_NAME= "key_goods_custom_name" //物料自定义名称

const val KEY_MATERIAL_COLLECT_TIME =  "key_material_collect_time"  //采集物料时间

const val KEY_SORT_TYPE =  "key_sort_type"  //排序规则
/**
 * Keeps the trailing space of updateNotice's key.
 */
const val KEY_UPDATE_NOTICE =  "key_update_notice " //物料更新提示
const val KEY_UPGRADE_NOTICE =  "key_upgrade_notice"  //版本更新提示
/**
 * Same key as showLogo, whose stored name differs from this constant's name.
 */
const val KEY_SHOW_LOGO =  "key_max_show_logo"  //显示标签logo



const val KEY_MUSIC =  "key_music" //二代-铃声
const val DISCONNECT_RECORD_TYPE ="disconnect_record_type"

const val  KEY_MATERIAL_DETAIL =  "key_material_detail"  //物料采集明细的打印方式

const val  KEY_CONFLICT_SHOW =  "key_conflict_show "

/**
 * Key behind maxVerConfigEntity. Values written directly under it skip that setter's empty check
 * and log line.
 */
const val KEY_MAX_VER = "key_max_ver_json"

const val KEY_SLEEP_BELL = "key_sleep_bell"//二代主页休眠铃声

/**
 * Keeps the trailing semicolon of hasExpiredPopupWindow's key, as KEY_COMPLETE_POPUP_WINDOW below
 * does for its own.
 */
const val KEY_HAS_EXPIRED_POPUP_WINDOW = "key_has_expired_popup_window;"//二代-已过期弹窗

const val KEY_COMPLETE_POPUP_WINDOW = "key_complete_popup_window;"//二代-完成弹窗

const val KEY_FLOATING_BALL = "key_floating_ball"//二代-浮球功能

const val KEY_MULTIPLE_UNITS_PRINT = "key_multiple_units_print "//二代-多计量单位打印

const val KEY_PRINT_DIRECTION = "key_print_direction"  //二代-打印方向

const val KEY_LAST_PROOFING_TIME = "key_last_proofing_time"//二代-上次对准时间

const val KEY_DEFAULT_VOICE_SETTING = "key_default_voice_setting"//二代-设置语音提示

const val KEY_WARN_CENTER_TIME_FORMAT = "key_warn_center_time_format"//二代-预警中心时间格式日期

const val KEY_MAIN_LAYOUT_LINE_COUNT = "key_main_layout_line_count"//二代-主页布局 行数

const val KEY_MAIN_LAYOUT_COLUMN_COUNT = "key_main_layout_column_count"//二代-布局 列数

/**
 * Keeps the trailing space of themeMode's key, so direct writes here are what refreshTheme reads.
 */
const val KEY_THEME_MODE: String = "key_theme_mode " //二代-主题模式

const val KEY_HAS_EXPIRED_BEEP_PROMPT = "key_has_expired_beep_prompt"

const val KEY_COMPLETE_BEEP_PROMPT = "key_complete_beep_prompt"

const val ENABLE_OVERDUE_TIPS = "enable_overdue_tips"

const val KEY_WARNING_TIMES = "key_warning_times"

const val KEY_EXPIRE_VOICE_PROMPT = "key_expire_voice_prompt"

const val KEY_HAS_EXPIRE_VOICE_PROMPT_NEW = "key_has_expire_voice_prompt_new"

const val AGAIN_INTERVAL_TIME = "again_interval_time"

const val ENABLE_FINISH = "enable_finish"

const val ENABLE_TICKING = "enableTicking"

const val KEY_EXP_WARNING = "key_exp_warnong"

const val OVERDUE_VOICE_FILE_PATH = "overdueVoiceFilePath"
const val EARLY_WARNING_VOICE_FILE_PATH = "earlyWarningVoiceFilePath"
const val FINISH_VOICE_FILE_PATH = "finishVoiceFilePath"
