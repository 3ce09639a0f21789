package com.ralrevel.printerlibrary.printer.model

data class PrintTextModel(
    var bold: Int = 0,
    var linefeed: Int = 0,
    var font: Int = 2,
    var rotation: Int = 0,
    var xMultiplication: Int = 0,
    var yMultiplication: Int = 0,
    var alignment: Int = 1,
    var size: Int = 0,
    override var content: String, override var color: Int = 0,
    var batchNumberList: MutableList<Int> = mutableListOf()
) : TscModel() {
    /**
     * Sets with and height on this same instance and returns it, not a copy.
     */
    fun create35x25(): PrintTextModel {
        this.with = 35
        this.height = 25
        return this
    }
}
