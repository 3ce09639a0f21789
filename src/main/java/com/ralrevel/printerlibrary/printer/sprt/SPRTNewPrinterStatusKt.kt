/*
 * Negative status codes, exposed to Java under the JVM class name SPRTNewPrinterStatusKt.
 */
@file:JvmName("SPRTNewPrinterStatusKt")

package com.ralrevel.printerlibrary.printer.sprt

// -1: 缺纸 -2: 即将缺纸 -6: 未知错误 -7: 数据格式错误
const val UNKNOWN_EXCEPTION = -6
const val INCORRECT_DATA_FORMAT = -7
const val OUT_OF_PAPER = -1
const val PAPER_WILL_RUN_OUT = -2
