/*
 * Holds one mutable goToHome flag that starts as false.
 */
package com.bratanex.printer.event

class RefreshGoods{
    var goToHome = false
}
