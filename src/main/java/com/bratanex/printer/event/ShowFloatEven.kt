package com.bratanex.printer.event

/**
 * The floating ball was switched on ("开") or off ("关").
 */
class ShowFloatEven(val state: String)
