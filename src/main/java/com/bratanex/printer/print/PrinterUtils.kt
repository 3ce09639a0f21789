/*
 * Computes text placement for label printing: calculateCenteredLength turns a page width and a
 * font multiplier into the starting X that centers a string, and it relies on stringLength to
 * estimate the string's width in full-width character units.
 */
package com.bratanex.printer.print

import com.gprinter.command.LabelCommand

object PrinterUtils {

    fun calculateCenteredLength(
        pageWith: Int,
        font: LabelCommand.FONTMUL,
        text: String
    ): Int {
        // The page width is multiplied by 8 and halved, so a width of 40 gives 160.
        val centerLine = pageWith * 8 / 2
        when (font) {
            LabelCommand.FONTMUL.MUL_1 -> {
                // Half of the text's width is subtracted from the center. For "AB中" (2 units) on
                // width 40, this gives 160 - 24*2/2 = 136. Long text can make the result negative.
                return centerLine - 24 * stringLength(text) / 2
            }
            LabelCommand.FONTMUL.MUL_2 -> {
                return centerLine - 46 * stringLength(text) / 2
            }
            LabelCommand.FONTMUL.MUL_3 -> {
                return centerLine - 48 * stringLength(text) / 2
            }
            LabelCommand.FONTMUL.MUL_4 -> {
                return centerLine - 48 * stringLength(text) / 2
            }
            LabelCommand.FONTMUL.MUL_5 -> {
                return centerLine - 48 * stringLength(text) / 2
            }
        }
        return 0
    }

    fun stringLength(str: String): Int {
        // Letters, digits, '-' and '/' count half a unit each, rounded down over their total.
        // Everything the second pattern leaves, apart from spaces, counts one unit each. So "AB中"
        // gives 1 + 2/2 = 2, and "ABC" gives 1.
        val letternumber: String = str.replace("[^a-z^A-Z^0-9^\\-/]".toRegex(), "")
        val regEx = "[a-zA-Z0-9\\-/]"
        val chinese = str.replace(regEx.toRegex(), "")
        val space = " "
        val otherChars = chinese.replace(space, "")

        val letternum = letternumber.length
        val cnnum = otherChars.length
        return cnnum + letternum / 2
    }

    private fun positioningStartPosition(position: Int): Int {
        // Position 0 maps to 0, 1 to 60 and 2 to 30; any other value falls back to 0.
        when (position) {
            0 -> return 0
            1 -> return 60
            2 -> return 30
        }
        return 0
    }

}
