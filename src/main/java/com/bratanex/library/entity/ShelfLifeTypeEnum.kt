/*
 * Lists the two shelf-life kinds, each with a numeric code and name.
 */
package com.bratanex.library.entity

enum class ShelfLifeTypeEnum(val type: Int, val typeStr: String) {
    /**
     * 加工后使用
     */
    PERIOD(1, "PERIOD"),

    /**
     * 固定日期
     */
    FIXED_PERIOD(2, "FIXED_PERIOD");
}
