/*
 * Holds one mutable activity name, an empty string until a caller assigns it.
 */
package com.bratanex.printer.event

class FinishEvent{
    var activityName:String = ""
}
