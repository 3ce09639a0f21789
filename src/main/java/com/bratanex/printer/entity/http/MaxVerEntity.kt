package com.bratanex.printer.entity.http

class MaxVerEntity {
    var brandConfigMaxVer: Long = 0L//品牌设置
    var alarmClockTaskRecordMaxVer: Long = 0L//闹钟提醒任务记录
    /**
     * Its type comes from 0L, so it is a Long like the other versions.
     */
    var timerTaskSyncVer = 0L
    var maxVer: Long = 0L//产品数据
    var taskVer: Long = 0L
    var tagTemplateVer: Long = 0L//标签模板数据
    var voiceMaxVer: Long = 0L//语音数据
    var recordVer: Long = 0L//记录数据
    var storeVer: Long = 0L//门店数据
    var materialMaxVer: Long = 0L//物料数据
    var materialCollectMaxVer: Long = 0L//物料采集数据
    var employeeMaxVer: Long = 0L//员工数据
}
