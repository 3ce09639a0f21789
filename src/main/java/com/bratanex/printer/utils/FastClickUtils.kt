/*
 * Reports whether this call came less than interval ms after the previous call; each call updates
 * lastTime.
 */
package com.bratanex.printer.utils

class FastClickUtils @JvmOverloads constructor(private val interval: Long = 1000L) {
    private var lastTime: Long = 0L

    fun isFastClick(): Boolean {
        val current = System.currentTimeMillis()
        val times: Long = current - lastTime
        lastTime = current
        return times < interval
    }
}
