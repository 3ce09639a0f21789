package com.bratanex.printer.viewpager

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line of text that shows the messages of list in turn, a new one every three seconds when
 * there are several, and runs a message wider than the view as a marquee.
 */
class ScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var list: ArrayList<String> = ArrayList()

    private var mode = 0
    private var index = 0

    private val next = object : Runnable {
        override fun run() {
            show()
            if (list.size > 1) {
                index++
                postDelayed(this, INTERVAL)
            }
        }
    }

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /**
     * mode tells which messages the list holds and so their colour: 0 none (the text is cleared),
     * 1 only expiring soon (orange), 2 only expired (red), 3 both, expiring soon first.
     */
    fun startScroll(mode: Int) {
        stopScroll()
        this.mode = mode
        index = 0
        if (mode == 0 || list.isEmpty()) {
            text = ""
            return
        }
        post(next)
    }

    fun stopScroll() {
        removeCallbacks(next)
    }

    private fun show() {
        val i = index % list.size
        val expired = mode == 2 || (mode == 3 && i == 1)
        setTextColor(if (expired) Color.RED else ORANGE)
        text = list[i]
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL = 3000L
        val ORANGE = Color.rgb(0xFF, 0x98, 0x00)
    }
}
