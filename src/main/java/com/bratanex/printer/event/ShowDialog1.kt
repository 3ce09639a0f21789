package com.bratanex.printer.event

/**
 * Declares an empty class; only its type carries meaning.
 */
class ShowDialog1
