/*
 * Throttles repeated clicks on a View by keeping the last click time and the allowed gap in view
 * tags, so each view has its own state. clickWithTrigger stores the delay, and its listener runs
 * the block only when clickEnable reports enough elapsed time.
 */
package com.bratanex.printer.utils

import android.view.View

import com.bratanex.printer.R

object ClickUtils {

    private const val triggerDelay = 500L

    private const val triggerLastTimeKey = R.id.triggerLastTimeKey

    private const val triggerDelayKey = R.id.triggerDelayKey

    private fun <T : View> getTriggerLastTime(view: T): Long =
        if (view.getTag(triggerLastTimeKey) != null) view.getTag(triggerLastTimeKey) as Long else 0L

    private fun <T : View> setTriggerLastTime(view: T, value: Long) {
        view.setTag(triggerLastTimeKey, value)
    }

    private fun <T : View> getTriggerDelay(view: T): Long =
        if (view.getTag(triggerDelayKey) != null) view.getTag(triggerDelayKey) as Long else -1L

    private fun <T : View> setTriggerDelay(view: T, value: Long) {
        view.setTag(triggerDelayKey, value)
    }

    private fun <T : View> clickEnable(view: T): Boolean {
        val currentTime = System.currentTimeMillis()
        // The last time is updated even for rejected clicks, so steady tapping keeps blocking:
        // with a 500 ms delay, clicks at t, t+300 and t+700 run only the first, since 700 − 300 <
        // 500.
        val clickEnable = currentTime - getTriggerLastTime(view) >= getTriggerDelay(view)
        setTriggerLastTime(view, currentTime)
        return clickEnable
    }

    fun <T : View> T.clickWithTrigger(delay: Long = triggerDelay, block: (T) -> Unit) {
        setTriggerDelay(this, delay)
        setOnClickListener {
            if (clickEnable(this)) {
                block(this)
            }
        }
    }
}
