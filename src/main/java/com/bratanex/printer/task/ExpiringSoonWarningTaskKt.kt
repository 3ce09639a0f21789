/*
 * Holds a tag string that is visible only inside this file.
 */
@file:JvmName("ExpiringSoonWarningTaskKt")

package com.bratanex.printer.task

private val TAG: String? = "即将到期监听器"
