/*
 * Exposes a read-only open property that is true on every instance.
 */
package com.bratanex.printer.event

class RemoteEvent{
    val open = true
}
