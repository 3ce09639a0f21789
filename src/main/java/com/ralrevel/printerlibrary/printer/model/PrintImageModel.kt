/*
 * An image item for a label: a bitmap plus a mode that takes the OVERWRITE, OR or XOR constants,
 * with 0 by default.
 */
package com.ralrevel.printerlibrary.printer.model

import android.graphics.Bitmap

class PrintImageModel(override var content: String = "", override var color: Int = 0) : TscModel() {

    var image: Bitmap? = null

    // 取值为 OVERWRITE、OR、XOR
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.PROPERTY)
    annotation class BitmapMode

    @BitmapMode
    var bitmapMode: Int = 0
}
