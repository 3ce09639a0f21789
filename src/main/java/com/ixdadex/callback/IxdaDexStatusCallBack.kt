/*
 * Status listener: onAbnormal carries a message string, and onNormal carries nothing.
 */
package com.ixdadex.callback

interface IxdaDexStatusCallBack {
    fun onAbnormal(msg: String)
    fun onNormal()
}
