package com.ralrevel.printerlibrary.printer.mofang

import android.view.Gravity

/**
 * Lays out the text lines that MoFangPrintLabel hands to the device's printer.
 */
object PrinterUtil {
    /** Characters on one line at the normal font. */
    private const val LINE_WIDTH = 32

    /** One text of a line, placed by a Gravity value (left, right or centre; others keep it left). */
    class TextItem(val text: String) {
        var paddingAlign = Gravity.LEFT
            private set

        fun setPaddingAlign(align: Int) = apply { paddingAlign = align }
    }

    /** Gives each item an equal share of the line, padded with spaces by its alignment. */
    fun makeLineText(vararg items: TextItem): String = items.joinToString("") {
        val pad = (LINE_WIDTH / items.size - it.text.length).coerceAtLeast(0)
        when (it.paddingAlign and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT -> " ".repeat(pad) + it.text
            Gravity.CENTER_HORIZONTAL -> " ".repeat(pad / 2) + it.text + " ".repeat(pad - pad / 2)
            else -> it.text + " ".repeat(pad)
        }
    }
}
