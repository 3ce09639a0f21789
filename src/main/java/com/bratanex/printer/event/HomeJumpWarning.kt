/*
 * Declares a class with no members, so only the type carries meaning.
 */
package com.bratanex.printer.event

class HomeJumpWarning
