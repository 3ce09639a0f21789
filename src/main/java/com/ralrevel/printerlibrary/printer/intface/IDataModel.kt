package com.ralrevel.printerlibrary.printer.intface

/**
 *  标签内打印模型元素
 */
interface IDataModel {
    //打印颜色
    var color: Int

    //内容
    var content: String
}
