/*
 * Declares an empty class; two instances compare equal only if they are the same object.
 */
package com.bratanex.printer.event

class HintEven
