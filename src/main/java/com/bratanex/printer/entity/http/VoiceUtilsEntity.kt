/*
 * Wraps a code, msg and Data payload for voice and prompt settings. Data is also an xUtils table
 * row, so the same object serves as the parsed response and as the stored copy.
 */
package com.bratanex.printer.entity.http

import com.google.gson.annotations.SerializedName

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

class VoiceUtilsEntity {
    var code: String
    var data: Data
    var msg: String

    /**
     * Sets code to "unknown" and data to an empty Data, so both are non-null before any response
     * fills them.
     */
    init {
        data = Data()
        code = "unknown"
        msg = ""
    }

    @Table(name = "voice_utils")
    class Data {
        @Column(autoGen = false, isId = true, name = "id")
        var id: Long = 0
        /**
         * These flags have private setters, so code outside Data cannot assign them.
         */
        var hasExpiredPopupWindow = 0 //已过期弹窗
          private set
        var expirePopupWindowNew= 0
          private set
        var hasExpiredBeepPrompt = 0   //已过期蜂鸣提示
          private set
        var expireBeepPromptNew= 0
          private set
        var completeBeepPrompt = 0
          private set

        //完结时是否需要弹窗提示，0：不需要，1：需要
        var completePopupWindow = 0
          private set

        /**
         * Always 1: a val with no setter that nothing can change.
         */
        val hasExpireVoicePromptNew = 1    //快过期音频播报（新增标志）

        // 快过期和已过是否需要语音播放，0 不播放，1播放
        var expireVoicePromptNew = 0
          private set

        // 完结播放声音
         var finishVoice: Voice? = null
         var earlyWarningVoice: Voice? = null
         var overdueVoice: Voice? = null
        var sleepBell = 0

        /**
         * Reads the JSON key enable_overdue_tips as a Boolean and stores it in the column of the
         * same name.
         */
        @SerializedName("enable_overdue_tips")
        @Column(name = "enable_overdue_tips")
        var enableOverdueTips = true
        @Column(name = "enable_finish_tips")
        var enableFinishTips = false
        @Column(name = "enable_ticking")
        var enableTicking = true

        /**
         * Stored in the ver column and defaults to 0.
         */
        @Column(name = "ver")
        var ver: Long = 0
    }
}
