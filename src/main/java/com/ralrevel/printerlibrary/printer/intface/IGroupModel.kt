package com.ralrevel.printerlibrary.printer.intface

/**
 *  组合内容布局
 */
interface IGroupModel {
    //组布局 宽
    var with: Int

    //组布局 高
    var height: Int

    //组布局 旋转角度
    var rotate: Int

    //打印份数
    var count: Int

    //内容
    var dataList: List<IDataModel>
}
