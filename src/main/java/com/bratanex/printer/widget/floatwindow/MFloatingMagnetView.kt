package com.bratanex.printer.widget.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A floating view that can be dragged inside its parent and, when let go, slides to the nearer
 * left or right edge. A touch that does not move is a click.
 */
class MFloatingMagnetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var magnetViewListener: IMagnetViewListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        isClickable = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true
                    x = downX + dx
                    y = downY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    moveToEdge()
                } else {
                    magnetViewListener?.onClick(this)
                }
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) moveToEdge()
        }
        return true
    }

    /**
     * Slides to the nearer side edge of the parent and keeps the view inside it vertically.
     */
    private fun moveToEdge() {
        val parentView = parent as? View ?: return
        val left = x + width / 2f < parentView.width / 2f
        val targetX = if (left) 0f else (parentView.width - width).toFloat()
        val targetY = y.coerceIn(0f, (parentView.height - height).coerceAtLeast(0).toFloat())
        // x and y count the layout margins in, so the edge is reached whatever margins were set.
        animate().x(targetX).y(targetY).setDuration(200).start()
    }
}
