/*
 * Holds the content and color that IDataModel requires for a QR code print item, an optional list
 * of extra strings, and mutable position, text-position and encoding settings with fixed defaults.
 */
package com.ralrevel.printerlibrary.printer.model

import com.ralrevel.printerlibrary.printer.intface.IDataModel

data class PrintQrCodeModel(
    override var content: String, override var color: Int,
    var contentList: MutableList<String> = mutableListOf()
) : IDataModel {
    var coordinateX = 0
    var coordinateY = 0
    var symbology = 0
    var textX = 0
    var textY = 0
    var modulesize = 4
    var errorlevel = 1
    var alignment = 1
}
