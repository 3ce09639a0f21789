/*
 * Callbacks for an upload's start, its success result and its failure message.
 */
package com.bratanex.printer.listener

interface UploadListener {
    fun onUploadStart()
    fun onUploadSuccess(result: String)
    fun onUploadFailure(error: String)
}
