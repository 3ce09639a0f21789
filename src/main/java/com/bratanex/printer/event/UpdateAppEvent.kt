/*
 * Holds mutable update details: a confirm flag, a version code and name, a download URL and an MD5
 * string, which start as false, zero or empty.
 */
package com.bratanex.printer.event

/**
 * 应用更新事件
 */
class UpdateAppEvent{
    var isShowConfirmDialog:Boolean = false
    var newVersionCode:Int = 0
    var downloadUrl:String = ""
    var newVersionName:String = ""
    var newversionMD5:String = ""
}
