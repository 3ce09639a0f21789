/*
 * Store-info response whose Data holds store details and a version number, and turns the text
 * usage-add mode into a numeric code.
 */
package com.bratanex.printer.entity.http

class StoreInfoEntity {
    var code: String = "unknown"

    var data: Data = Data()

    var msg: String = ""

    class Data {
        var id: Long = 0L// 门店ID
        var name: String? = null// 门店名称
        var pinYinAbbr: String? = null// 门店名称拼音缩写
        var ver: Long = 0L// 版本号
        var phone: String? = null// 手机号
        var updateNotice: Int = 0// 商品是否需要更新 1:需要 0:不需要
        var upgradeNotice: Int = 0// 软件是否需要升级 1：更新 0：不升级
        var materialActionType: String? = null// 用量添加方式
        var facePassword: String? = null// 人脸识别密码
        /**
         * Computed on each read: SELF_ACT gives 0, AUTO_ACT gives 1, and any other value,
         * including null, gives 2.
         */
        val materialActionIntType: Int
        get() {
            return when (materialActionType) {
                "SELF_ACT" -> { //手动打印
                    0
                }
                "AUTO_ACT" -> { //自动打印
                    1
                } else -> {//定时打印
                    2
                }
            }
        }
    }
}
