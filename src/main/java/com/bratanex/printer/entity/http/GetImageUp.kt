/*
 * An image upload response. data starts null and can only be assigned inside this class.
 */
package com.bratanex.printer.entity.http

class GetImageUp {
    val code: String = ""
    var data: ImageData? = null
        private set
}
