/*
 * Base for label models, giving each subclass a position, a label size of 50 by 30 by default and
 * a count of 1.
 */
package com.ralrevel.printerlibrary.printer.model

import com.ralrevel.printerlibrary.printer.intface.IDataModel

abstract class TscModel : IDataModel {
    var coordinateX = 0
    var coordinateY = 0
    var with = 50
    var height = 30

    //次数
    var count: Int = 1
}
