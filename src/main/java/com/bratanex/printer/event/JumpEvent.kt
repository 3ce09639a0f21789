/*
 * Carries one Int type code, fixed when the object is constructed.
 */
package com.bratanex.printer.event

class JumpEvent(val type:Int)
