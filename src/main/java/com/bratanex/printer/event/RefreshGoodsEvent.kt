/*
 * Holds one mutable isFinish flag, which callers must supply at construction.
 */
package com.bratanex.printer.event

class RefreshGoodsEvent(var isFinish:Boolean)
