/*
 * Describes an uploaded file by its file name, save address and URL.
 */
package com.bratanex.printer.entity.http

class ImageData {
    val fileName: String = ""
    val saveAddr: String = ""
    val url: String = ""
}
