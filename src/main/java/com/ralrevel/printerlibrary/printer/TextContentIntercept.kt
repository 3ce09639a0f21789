/*
 * Breaks text into lines for a label: init repeatedly measures the remaining text with
 * stringLength against a budget derived from pageWidth and wordWidth, and getList hands out the
 * finished list itself, not a copy.
 */
package com.ralrevel.printerlibrary.printer

/**
 * Splits text into chunks of at most getMaxLength()/2 characters, but never fewer than one. The check uses the weighted
 * stringLength, but each cut is made by character count.
 */
class TextContentIntercept(
    val text: String,
    private val pageWidth: Int,
    private val wordWidth: Int
) {

    private val list = mutableListOf<String>()

    init {
        var contentString = text
        while (contentString.isNotEmpty()) {
            var defaultIntercept = (getMaxLength() / 2).coerceAtLeast(1)
            // Example: pageWidth 40 and wordWidth 2 give 320/16 = 20, so the budget is 10; 26
            // letters weigh 13, so 10 are cut off, and the 16 left weigh 8 and stay as one chunk.
            if (stringLength(contentString) > defaultIntercept) {
                val intercept = contentString.substring(0, defaultIntercept)
                list.add(intercept)
                // The cut is always in range, since a weight above the budget means the string
                // holds at least that many characters.
                contentString = contentString.substring(defaultIntercept, contentString.length)
            } else {
                list.add(contentString)
                contentString = ""
            }
        }
    }

    fun getList(): MutableList<String> {
        return list
    }

    private fun getMaxLength():Int {
        val result = pageWidth*8 / getMaxWordWidthLength()
        return when {
            result < 1 -> 1
            else -> result
        }
    }

    /**
     * 按字体宽度等级返回单个字的宽度
     */
    private fun getMaxWordWidthLength(): Int {
        // Unlisted levels, such as 0 or 5, fall back to the level-1 value.
        when(wordWidth) {
            1 -> {
                return 11
            }
            2 -> {
                return 16
            }
            3 -> {
                return 24
            }
            4 -> {
                return 32
            }
        }
        return 11
    }

    fun stringLength(str: String): Int {
        // Letters, digits, '-' and '/' count half each, rounded down over their total, while a
        // character such as 中 counts one, so "AB中" weighs 2 and an empty string weighs 0.
        val english = str.replace(Regex("[^a-z^A-Z^0-9^\\-/]"), "") //去除中文
        val chinese = str.replace(Regex("[a-zA-Z0-9\\-/]"), "")
        val len2 = chinese.length //中文长度
        val len = english.length/2 //英文长度
        return len2 + len
    }
}
