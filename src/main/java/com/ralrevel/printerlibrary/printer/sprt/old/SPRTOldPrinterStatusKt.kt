package com.ralrevel.printerlibrary.printer.sprt.old

/**
 * 无效的数据格式 Incorrect data format
 */
const val INCORRECT_DATA_FORMAT: Int = -7
/**
 * 记录纸即将用尽 Recording paper is about to run out of
 * 低电量 Low battery
 */
const val PAPER_WILL_RUN_OUT: Int = -2
/**
 * 出纸缺纸 Papers lack of paper
 * -1  No paper
 */
const val OUT_OF_PAPER: Int = -1
/**
 * 未知异常 Unknown exception
 */
const val UNKNOWN_EXCEPTION: Int = -6
