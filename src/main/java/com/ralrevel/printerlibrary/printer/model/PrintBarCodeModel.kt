/*
 * A barcode item for a label: content, color, position and height.
 */
package com.ralrevel.printerlibrary.printer.model

import com.ralrevel.printerlibrary.printer.intface.IDataModel

data class PrintBarCodeModel(override var content: String, override var color: Int) : IDataModel {
    var coordinateX = 0
    var coordinateY = 0
    var height = 0
}
