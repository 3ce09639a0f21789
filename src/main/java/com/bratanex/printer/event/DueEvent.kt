package com.bratanex.printer.event

/**
 * Expiring-soon alert. name and warningVoice come from the nearest record; uuid, time (ms until
 * expiry) and interval (ms between repeats) are set only when the alert is to repeat.
 */
class DueEvent {
    var name: String = ""
    var warningVoice: Int? = null
    var uuid: String = ""
    var time: Long = 0
    var interval: Long = 0
}
