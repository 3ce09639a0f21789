/*
 * Pairs a NewRecord with an Int size, both fixed when the object is constructed.
 */
package com.bratanex.printer.event

import com.bratanex.printer.entity.http.NewRecord

class CompleteEvent(val record: NewRecord,val size:Int)
