/*
 * Connection result listener whose success and failure calls take no arguments.
 */
package com.ixdadex.callback

interface XBConnectCallBack {
    fun onSuccess()
    fun onFail()
}
