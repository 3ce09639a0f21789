/*
 * Carries an Int list, which gets a new empty list when none is passed, and a select flag that
 * defaults to false.
 */
package com.bratanex.printer.event

class PrintEvent2(val list:ArrayList<Int> = arrayListOf(), val select: Boolean = false)
