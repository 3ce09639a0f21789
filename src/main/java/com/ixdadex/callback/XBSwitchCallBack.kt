/*
 * Listener with a single method that receives a model string.
 */
package com.ixdadex.callback

interface XBSwitchCallBack {
    fun callback(model: String)
}
