/*
 * Base class for dialogs that build their own content in rootView. onCreate sets the soft input to
 * pan and stay hidden, hides the action bar, and installs the view from rootView as content. It
 * then sets the window width to 90% of the display in portrait or 70% in landscape. Subclasses
 * create their bindings inside rootView, so those bindings exist only after onCreate has run.
 */
package com.bratanex.printer.dialogs

import android.app.ActionBar
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.bratanex.printer.R
import com.hjq.base.BaseDialog

abstract class FSBaseDialog: BaseDialog  {

    /**
     * With no theme given, R.style.EDialog is used.
     */
    constructor(context: Context) : this(context, R.style.EDialog)


    constructor(context: Context, themeResId:Int) : super(context, themeResId )
    abstract fun rootView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set on the window before super.onCreate runs.
        window?.setSoftInputMode(
            WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_PAN or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        super.onCreate(savedInstanceState)
        val actionBar: ActionBar? = actionBar
        actionBar?.hide()

        val rootView = rootView()
        setContentView(rootView)
        val point = Point()
        val window = window

        if (window != null) {
            val windowManager = window.windowManager
            // Example: a landscape display 1920 pixels wide gives a width of (1920 * 0.7).toInt()
            // = 1344.
            windowManager.defaultDisplay.getSize(point)

            val attributes = window.attributes
            val width: Int
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = (point.x * 0.9).toInt()
            } else {
                width = (point.x * 0.7).toInt()
            }
            attributes.width = width
            window.attributes = attributes
        }

    }


}
