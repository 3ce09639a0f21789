package com.bratanex.printer.entity.http

/**
 * Response wrapper for brand settings. code defaults to "unknown" and data to an empty Data, so
 * neither is ever null before the fields are filled.
 */
class NewBrandConfigEntity {

    var code: String = "unknown"

    var data: Data = Data()

    var msg: String = ""

    class Data {
        var id: Long = 0L// 品牌ID
        var batchHide: Int = 0//批量打印是否隐藏商品  0:显示  1：隐藏
        var againIntervalTime: Int = 0// 打印间隔时间
        var closeUp: Boolean = false// 打印是否缩进
        var materialDetail: Boolean = false//是否记录丢弃/用完
        var expirePopupWindowNew: Int = 0// 即将过期是否弹窗提示 0:不弹窗 1:弹窗
            /**
             * The private setter lets only this class change the value; other Kotlin code can read
             * it but not assign it.
             */
            private set
        var expireVoicePromptNew: Int = 0// 即将过期是否语音提示 0:不语音 1:语音
        var expireBeepPromptNew: Int = 0// 即将过期是否蜂鸣提示 0:不蜂鸣 1:蜂鸣
            private set
        var hasExpiredPopupWindow: Int = 0// 已过期是否弹窗提示 0:不弹窗 1:弹窗
            private set
        var hasExpiredBeepPrompt: Int = 0// 已过期是否蜂鸣提示 0:不蜂鸣 1:蜂鸣
            private set
        var useUpAndPrint: Int = 0//物料已用完是否打印支持打印是否支持打印 1的时候支持，2等于不支持
            private set
        var completePopupWindow: Int = 0//用完弹窗提示 -1:不弹窗 0:不提示 1:闪长/闪短提示
            private set
        var completeBeepPrompt: Int = 0//用完蜂鸣 -1:不蜂鸣 0:不提示 1:闪长/闪短提示
            private set
        var goodsCustomName: Int = 0// 是否支持打印名称  -1:物料名称+品牌名称  1：物料简称  2 物料编号  3  商品别名
            private set
        var logoParam: Int = 0//打印是否显示商家logo  0:显示  1：隐藏
        var showLogo : Boolean = false//是否显示品牌logo
        /**
         * Declared val, so Kotlin code cannot reassign it and it keeps the default of 1 unless
         * filled another way.
         */
        val estimateDetailPop : Int = 1//用量预估弹窗选择1不弹窗 2弹窗
        val hasExpireVoicePromptNew: Int = 1//是否有即将过期语音提示 0没有 1有
        var healthWarningDate : Int = 0//健康证到期提醒时间，现在0或者15
        var warningTimes : Int = 1//已开封时间没有变成已过期的警告倒数提示次数
        var multipleUnitsPrint:Boolean = false//是否开启个数打印
        var disconnectRecordType : Int = 1 //用量记录方式，默认断电
        var sleepBell : Int = 0//是否打烊提示 1会
        var ver: Long = 0L// 版本号
        var picUrl: String = ""
    }
}
