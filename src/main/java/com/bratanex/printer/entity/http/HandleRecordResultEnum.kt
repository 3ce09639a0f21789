/*
 * Lists the possible outcomes of handling a record, each with a numeric value and a Chinese
 * description.
 */
package com.bratanex.printer.entity.http

enum class HandleRecordResultEnum constructor(val value: Int, val descr: String) {
    INSERT_SUCCESS(1, "新增成功"),
    UPDATE_SUCCESS(2, "更新成功"),
    NOT_ENOUGH(3, "数量不足"),
    REPEAT(4, "数据重复"),
    ERROR(5, "处理异常"),
    REMIND_ERROR(6, "remind状态异常"),
    DATA_INCONSISTENCY(7, "查无此数据"),
    ;

    companion object {
        /**
         * Finds a constant by a linear scan of values(). An unknown value such as 0 or 8 throws
         * IllegalStateException instead of returning null.
         */
        fun valueOf(value: Int): HandleRecordResultEnum {
            for (record in HandleRecordResultEnum.values()) {
                if (value == record.value) {
                    return record
                }
            }
            throw IllegalStateException("HandleRecordResultEnum 值【$value】无法转")
        }
    }
}
