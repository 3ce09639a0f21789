/*
 * Carries an Int list, a nullable Long list and a select flag that defaults to false; the Long
 * list has no default, so every caller must pass it, even as null.
 */
package com.bratanex.printer.event

class PrintEvent(val list:ArrayList<Int> = arrayListOf(), val materialDetailId:ArrayList<Long>?, val select: Boolean = false)
