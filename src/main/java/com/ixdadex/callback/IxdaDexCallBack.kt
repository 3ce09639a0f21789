/*
 * Lets callers hear about a print result: a tag on success, a message on failure.
 */
package com.ixdadex.callback

//TODO 这里提供给外部的打印回调
interface IxdaDexCallBack {
    fun printerSuccess(tag: String)
    fun printerFail(msg: String)
}
