/*
 * Data class wrapping one TimerList, so equality depends on how TimerList compares.
 */
package com.bratanex.printer.event

import com.bratanex.printer.entity.http.TimerList

data class TimerListEvent(val timerList: TimerList)
