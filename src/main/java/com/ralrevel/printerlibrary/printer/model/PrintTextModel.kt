/*
 * Describes a text print item by its bold, font, rotation, scaling, alignment and size settings,
 * and inherits position, label size and count from TscModel.
 */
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
    override var content: String = "", override var color: Int = 0,
    var batchNumberList: List<Int> = mutableListOf()
) : TscModel() {
    /**
     * Passes 0 as bold and the content by name, so every other field keeps its default.
     */
    constructor(content: String) : this(0, content = content)

    /** The label groups' names for content and bold. */
    var text: String get() = content; set(value) { content = value }
    /**
     * The JvmName keeps this setter from clashing in Java with the setBold generated for bold.
     */
    var isBold: Int get() = bold; @JvmName("setIsBold") set(value) { bold = value }

    /**
     * Changes this instance in place and returns it, so it can be chained after construction.
     */
    fun create35x25(): PrintTextModel {
        this.with = 35
        this.height = 25
        return this
    }
}
