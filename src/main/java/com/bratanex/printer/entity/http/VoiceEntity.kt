/*
 * Holds a voice configuration: overdue-tip and ticking flags as integers, plus optional
 * early-warning and overdue sounds.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

@Deprecated("过期的声音配置实体类")
data class VoiceEntity (
    var earlyWarningVoice: BaseVoice?,
    var enable_overdue_tips:Int,
    var enableTicking:Int,
    var overdueVoice: BaseVoice?) {

    /**
     * Every field has a default, so a sound can be built empty; ver defaults to the current time
     * in milliseconds.
     */
    data class BaseVoice(
        var id: Long = -1,
        val type: Long = -1,
        @SerializedName("voice_name") var voiceName: String = "",
        @SerializedName("voice_url") var voiceUrl: String = "",
        var ver: Long = System.currentTimeMillis()
    )
}
