package com.bratanex.printer.entity.http

/**
 * 品牌配置
 *
 * @property showLogo    品牌 logo 显示
 * @property warningTimes  提示时间（提醒时间）
 * @property closeUp 是否是贴近高度
 * @property materialDetail
 *  是否显示明细 true 显示明细，false 不显示明细
 */
@Deprecated("过时的品牌配置")
data class BrandConfigEntity(

    var showLogo: Int,

    var warningTimes: Int = 1,

    var closeUp: Boolean = false,

    var materialDetail: Boolean = false,
    //再次打印间隔时间，默认：0
    var againIntervalTime: Int = 0,

    // 断开设备记录，是否需要自动处理
    var disconnectRecordType: Int = 1,
    //多单位打印配置
    var multipleUnitsPrint: Int = 0,
)
