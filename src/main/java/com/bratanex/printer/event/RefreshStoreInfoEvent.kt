/*
 * Holds one mutable isLogin flag, false unless a caller passes or sets it.
 */
package com.bratanex.printer.event

class RefreshStoreInfoEvent(var isLogin:Boolean = false)
