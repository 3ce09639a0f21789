/*
 * Holds a sync status reply made of a result code, a message and a nested Data record. Data pairs
 * each category with a version number and a Boolean flag, and adds a few standalone flags and
 * device fields. Every field starts at zero, false or empty.
 */
package com.bratanex.printer.entity.http

class SyncDataNewEntity {
    /**
     * Stays "unknown" until a reply assigns it.
     */
    var code = "unknown"
    /**
     * Created up front, so callers can read data without a null check.
     */
    var data: Data = Data()
    var msg = ""

    class Data {
        // 品牌配置
        var brandConfigMaxVer: Long = 0
        var brandConfigReq: Boolean = false
        // 语音
        var voiceMaxVer: Long = 0
        var voiceReq: Boolean = false
        // 物料分类
        var materialClsMaxVer: Long = 0
        var materialClsReq: Boolean = false
        // 物料
        var materialMaxVer: Long = 0
        var materialReq: Boolean = false
        // 门店
        var storeVer: Long = 0
        var storeReq: Boolean = false
        /**
         * This is a second store flag, and it shares storeVer with storeReq.
         */
        var storeEstimateReq: Boolean = false
        // 任务
        var taskVer: Long = 0
        var taskReq: Boolean = false
        // 用户
        var employeeMaxVer: Long = 0
        var employeeReq: Boolean = false
        // 设备版本变动
        var deviceVerChange: Boolean = false
        // 有下载包需要更新
        var downNewVersion: Boolean = false
        // 记录同步
        var recordSyncVer: Long = 0
        var recordSyncReq: Boolean = false

        // 提醒
        var alarmClockTaskRecordReq = false
        var alarmClockTaskRecordMaxVer: Long = 0

        // 采集批次
        var materialCollectMaxVer: Long = 0
        var materialCollectReq = false


        // 刷新闹钟
        var alarmClockRefresh = false


        // 下载版本
        var downVer: Long = 0
        // 调度任务同步
        var timerTaskSyncReq: Boolean = false
        var timerTaskSyncVer: Long = 0

        /**
         * The type is nullable but the value starts at 0, so callers must handle both null and 0.
         */
        var storeId: Long? = 0
        var imei = ""
        var vname = ""

        // 打印标签模板同步
        var tagTemplateReq: Boolean = false
        var tagTemplateVer: Long = 0

        /**
         * These refresh flags have no version of their own, unlike the Req flags above.
         */
        var employeeRefresh: Boolean = false
        var materialClsRefresh: Boolean = false
    }
}
