package com.bratanex.printer.widget.floatwindow

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Keeps one floating MFloatingMagnetView on the content of the attached activity. attach and
 * detach follow the activity; customView, layoutParams and add build and show the view.
 */
class MFloatingView private constructor() {

    private var magnetView: MFloatingMagnetView? = null
    private var container: FrameLayout? = null
    private var listener: IMagnetViewListener? = null

    @LayoutRes
    private var layoutId = 0
    private var layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    fun customView(@LayoutRes layoutId: Int): MFloatingView {
        this.layoutId = layoutId
        return this
    }

    fun layoutParams(params: ViewGroup.LayoutParams): MFloatingView {
        layoutParams = params
        magnetView?.layoutParams = params
        return this
    }

    /**
     * Builds the view from customView on the attached activity, once, and shows it there. Without
     * an attached activity nothing happens.
     */
    fun add(): MFloatingView {
        val container = container ?: return this
        magnetView?.takeIf { it.parent !== container }?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            magnetView = null
            listener?.onRemove(it)
        }
        if (magnetView == null) {
            val view = MFloatingMagnetView(container.context)
            if (layoutId != 0) {
                LayoutInflater.from(container.context).inflate(layoutId, view, true)
            }
            view.magnetViewListener = listener
            magnetView = view
            container.addView(view, layoutParams)
        }
        return this
    }

    fun listener(listener: IMagnetViewListener?): MFloatingView {
        this.listener = listener
        magnetView?.magnetViewListener = listener
        return this
    }

    /**
     * Takes the content view of activity as the place where add shows the floating view.
     */
    fun attach(activity: Activity?): MFloatingView {
        container = activity?.window?.decorView?.findViewById(android.R.id.content)
        return this
    }

    /**
     * Takes the floating view off activity and drops it, so the next add builds it anew there.
     */
    fun detach(activity: Activity?): MFloatingView {
        val content = activity?.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
        val view = magnetView
        if (view != null && (content == null || view.parent === content)) {
            (view.parent as? ViewGroup)?.removeView(view)
            magnetView = null
            listener?.onRemove(view)
        }
        if (container === content) {
            container = null
        }
        return this
    }

    companion object {
        private val instance = MFloatingView()

        @JvmStatic
        fun get(): MFloatingView = instance
    }
}
