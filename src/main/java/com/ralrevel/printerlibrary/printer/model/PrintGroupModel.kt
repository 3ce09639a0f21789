/*
 * Describes one label job: its size in millimetres, the number of sets, the direction and the
 * items to lay out. The presets return the same object, so calls can be chained.
 */
package com.ralrevel.printerlibrary.printer.model

import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel

data class PrintGroupModel(
    override var with: Int = 50,//宽度 单位毫米mm
    override var height: Int = 30,//高度 单位毫米mm
    override var count: Int = 1,
    override var dataList: List<IDataModel> = ArrayList(),
    override var rotate: Int = 0//打印方向
) : IGroupModel{

    /**
     * 创建 35mm x 25mm的标签型号
     */
    fun create35x25() = apply {
        with = 35
        height = 25
    }

    /**
     * 创建 60mm x 30mm的标签型号
     */
    fun create60x30() = apply {
        with = 60
        height = 30
    }

    /**
     * 转化为标签类型
     */
    fun conversion(list: List<IDataModel>) = apply {
        // An empty list leaves the group unchanged. Otherwise, if the first item is a text item,
        // it supplies the width and count, and the whole list becomes dataList.
        if (list.isNotEmpty()) {
            if (list[0] is PrintTextModel) {
                with = (list[0] as PrintTextModel).with
                count = (list[0] as PrintTextModel).count
                count = (list[0] as PrintTextModel).count
            }
            dataList = list
        }
    }
}
