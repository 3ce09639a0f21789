/*
 * Extends TimerList with a next reminder time and stores it in its own table. copyTimerList builds
 * one from a TimerList.
 */
package com.bratanex.printer.entity.ui

import com.bratanex.printer.entity.http.TimerList

import org.xutils.db.annotation.Column
import org.xutils.db.annotation.Table

/**
 * 延迟提醒版实体
 */
@Table(name = "delay_timer_list")
class DelayTimerList : TimerList() {
    /**
     * 延迟提醒分组下的下一次提醒时间
     */
    @Column(name = "next_reminder_time")
    var nextReminderTime: Long = 0

    /**
     * Fields of TimerList not listed below keep their defaults in the new object.
     */
    companion object {
        /**
         * 复制相同内容的[TimerList]至[DelayTimerList]
         * @param timerList
         */
        fun copyTimerList(timerList: TimerList): DelayTimerList {
            // Creates a new DelayTimerList, then copies the id, content, schedule, voice and task
            // fields from timerList.
            return DelayTimerList().apply {
                // The id is copied too, so the copy gets the same key as its source.
                id = timerList.id
                brandId = timerList.brandId
                content = timerList.content
                periodic = timerList.periodic
                remindEndDay = timerList.remindEndDay
                remindStartDay = timerList.remindStartDay
                remindTime = timerList.remindTime
                voice = timerList.voice
                weekDay = timerList.weekDay
                weekDayStr = timerList.weekDayStr
                audioUrl = timerList.audioUrl
                taskConfig = timerList.taskConfig
                materialIdStr = timerList.materialIdStr
                name = timerList.name
            }
        }
    }
}
