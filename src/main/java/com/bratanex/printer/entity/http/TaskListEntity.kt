/*
 * Task list reply made of a code, a message and a mutable list of task records. Each record
 * carries ids, a start and end date, a state and a version.
 */
package com.bratanex.printer.entity.http

class TaskListEntity {
    var code = "unknown"
    var data = mutableListOf<Data>()
    var msg = ""

    class Data {
        var id: Long = 0
        var name = ""
        var params = ""
        var descr = ""
        var logType: Int = 0
        var brandId: Long = 0
        var storeId: Long = 0
        var startDate: Long = 0
        var endDate: Long = 0
        var state: Int = 0
        var ver: Long = 0
        var recTime = ""
        var updateTime = ""
        var isDelete: Int = 0
        var imei = ""
    }
}
