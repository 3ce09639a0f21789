/*
 * Declares an empty class that holds no data.
 */
package com.bratanex.printer.event

class WarningNoticeEvent
