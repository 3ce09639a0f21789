package com.bratanex.printer.widget.floatwindow

/**
 * Told when the floating view is tapped or taken off the screen.
 */
interface IMagnetViewListener {
    fun onRemove(magnetView: MFloatingMagnetView)
    fun onClick(magnetView: MFloatingMagnetView)
}
