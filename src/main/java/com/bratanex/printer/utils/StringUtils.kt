package com.bratanex.printer.utils

object StringUtils {

    private val ID_CARD_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val ID_CARD_CHECK_CODES = "10X98765432"

    /**
     * 18-character resident ID number: 17 digits and a check character (a digit or X, any case)
     * that matches the weighted sum of the digits modulo 11.
     */
    fun checkIdCard(idCard: String): Boolean {
        if (!idCard.matches(Regex("\\d{17}[\\dXx]"))) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) {
            sum += (idCard[i] - '0') * ID_CARD_WEIGHTS[i]
        }
        return ID_CARD_CHECK_CODES[sum % 11] == idCard[17].uppercaseChar()
    }

    /**
     * True when the text holds an emoji: a pictograph, a symbol from the emoji blocks, or an
     * emoji variation selector or joiner.
     */
    fun isEmoji(text: String): Boolean {
        var i = 0
        while (i < text.length) {
            val cp = text.codePointAt(i)
            if (cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
                cp in 0x2B00..0x2BFF || cp == 0xFE0F || cp == 0x200D
            ) {
                return true
            }
            i += Character.charCount(cp)
        }
        return false
    }
}
