package com.bratanex.printer.event

/**
 * A code read by the camera or a keyboard scanner.
 */
class ScanCodeEvent(val result: String)
