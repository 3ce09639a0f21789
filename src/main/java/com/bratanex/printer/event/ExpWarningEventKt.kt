/*
 * Names the Java facade class and defines three distinct Int constants with values 0, 1 and 2.
 */
@file:JvmName("ExpWarningEventKt")

package com.bratanex.printer.event

const val Finished:Int = 0
const val ExpiringSoon:Int = 1
const val Expired:Int = 2
