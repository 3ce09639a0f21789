package com.bratanex.printer.event

import com.bratanex.printer.entity.http.NewRecord

/**
 * 超时商品事件
 */
class ExpWarningEvent(val record: NewRecord,val size:Int,val type:Int)
