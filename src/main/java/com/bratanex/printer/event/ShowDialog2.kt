package com.bratanex.printer.event

/**
 * Declares an empty class with no properties or behaviour.
 */
class ShowDialog2
