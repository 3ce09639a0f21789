package com.bratanex.printer.other

/**
 * 配置文件 所有配置信息均放在key value里
 */

const val KEY_NEW_IMEI = "key_new_imei" //本地配置唯一性校验设备号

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
const val KEY_UPDATE_NOTICE =  "key_update_notice " //物料更新提示
const val KEY_UPGRADE_NOTICE =  "key_upgrade_notice"  //版本更新提示
/**
 * The stored key is "key_max_show_logo", not one derived from the constant's name. The constant
 * can be renamed freely, but the string cannot.
 */
const val KEY_SHOW_LOGO =  "key_max_show_logo"  //显示标签logo



const val KEY_MUSIC =  "key_music" //二代-铃声
const val DISCONNECT_RECORD_TYPE ="disconnect_record_type"

const val  KEY_MATERIAL_DETAIL =  "key_material_detail"  //物料采集明细的打印方式

const val  KEY_CONFLICT_SHOW =  "key_conflict_show "

const val KEY_MAX_VER = "key_max_ver_json"

const val KEY_SLEEP_BELL = "key_sleep_bell"//二代主页休眠铃声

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

const val KEY_THEME_MODE: String = "key_theme_mode " //二代-主题模式

const val KEY_HAS_EXPIRED_BEEP_PROMPT = "key_has_expired_beep_prompt"

const val KEY_COMPLETE_BEEP_PROMPT = "key_complete_beep_prompt"

const val ENABLE_OVERDUE_TIPS = "enable_overdue_tips"

const val KEY_WARNING_TIMES = "key_warning_times"

const val KEY_EXPIRE_VOICE_PROMPT = "key_expire_voice_prompt"

const val KEY_HAS_EXPIRE_VOICE_PROMPT_NEW = "key_has_expire_voice_prompt_new"

const val AGAIN_INTERVAL_TIME = "again_interval_time"

const val ENABLE_FINISH = "enable_finish"

/**
 * These values are camelCase, unlike the snake_case keys above. Lookups must use the exact
 * spelling.
 */
const val ENABLE_TICKING = "enableTicking"

const val KEY_EXP_WARNING = "key_exp_warnong"

const val OVERDUE_VOICE_FILE_PATH = "overdueVoiceFilePath"
const val EARLY_WARNING_VOICE_FILE_PATH = "earlyWarningVoiceFilePath"
const val FINISH_VOICE_FILE_PATH = "finishVoiceFilePath"
