/*
 * Builds a rotatable goods label. The constructor sets up an 80 by 30 PrintGroupModel whose
 * rotation follows AppConfig.printDirection. It fills list with a bitmap made from the goods name,
 * followed by text lines, and then hands list to the group as its data. Every text line is rotated
 * 270, so successive lines step along X (65, 100, 130, 160, 190, 215) instead of Y. The three
 * appendBlank helpers build runs of spaces sized by a string's length.
 */
package com.bratanex.printer.print.group

import android.text.TextUtils
import com.bratanex.library.utils.Utils
import com.bratanex.printer.entity.ui.PrintGoodsEntity
import com.bratanex.printer.other.AppConfig
import com.ralrevel.printerlibrary.printer.intface.IDataModel
import com.ralrevel.printerlibrary.printer.intface.IGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintGroupModel
import com.ralrevel.printerlibrary.printer.model.PrintImageModel
import com.ralrevel.printerlibrary.printer.model.PrintTextModel

class Print14ModelGroup(printGoodsEntity: PrintGoodsEntity) {

    var groupModel: IGroupModel
    val list = ArrayList<IDataModel>()

    init {
        //需要打印的数量
        groupModel = PrintGroupModel()
        groupModel.with = 80
        groupModel.height = 30
        // printNumber is copied to both the group and the image model as the copy count.
        groupModel.count = printGoodsEntity.printNumber
        // Directions 2, 3 and 4 map to rotations 1, 2 and 3. Any other value, including 1, leaves
        // the label unrotated.
        when (AppConfig.printDirection) {
            2 -> groupModel.rotate = 1
            3 -> groupModel.rotate = 2
            4 -> groupModel.rotate = 3
            else -> groupModel.rotate = 0
        }

        //打印图片
        var iPrintImageModel = PrintImageModel()
        iPrintImageModel.count = printGoodsEntity.printNumber
        iPrintImageModel.coordinateX = 10
        iPrintImageModel.coordinateY = 10
        iPrintImageModel.bitmapMode = 1
        // The image is generated from the goods name rather than loaded from a file, and it is
        // placed at (10,10).
        iPrintImageModel.image = Utils.getCircleBitmap(printGoodsEntity.goodsName)
        list.add(iPrintImageModel)

        //第四行  分类名称
        var iPrintTextModel4 = PrintTextModel("${printGoodsEntity.classesName}")
        iPrintTextModel4.xMultiplication = 1
        iPrintTextModel4.yMultiplication = 1
        iPrintTextModel4.rotation = 270
        iPrintTextModel4.coordinateX = 65
        iPrintTextModel4.coordinateY = 175
        list.add(iPrintTextModel4)

        //第五行 生产时间
        var iPrintTextModel5 = PrintTextModel(printGoodsEntity.dataName + ":" + printGoodsEntity.startTime)
        iPrintTextModel5.xMultiplication = 1
        iPrintTextModel5.yMultiplication = 1
        iPrintTextModel5.rotation = 270
        iPrintTextModel5.coordinateX = 100
        iPrintTextModel5.coordinateY = 240
        list.add(iPrintTextModel5)

        //完成时间
        var left = 130
        if (!TextUtils.isEmpty(printGoodsEntity.endTime)) {
            var iPrintTextModel6 = PrintTextModel("完成时间:" + printGoodsEntity.endTime)
            iPrintTextModel6.xMultiplication = 1
            iPrintTextModel6.yMultiplication = 1
            iPrintTextModel6.rotation = 270
            iPrintTextModel6.coordinateX = left
            iPrintTextModel6.coordinateY = 240
            list.add(iPrintTextModel6)
        }
        left += 30

        //第六行 失效时间
        var iPrintTextModel7 = PrintTextModel("废弃时间:" + printGoodsEntity.expireTime)
        iPrintTextModel7.xMultiplication = 1
        iPrintTextModel7.yMultiplication = 1
        iPrintTextModel7.rotation = 270
        iPrintTextModel7.coordinateX = left
        iPrintTextModel7.coordinateY = 240
        list.add(iPrintTextModel7)
        // The remark lands at 190, one row before the quantity at 215, with or without endTime.
        left += 30

        //第七行  备注(保存条件)
        if (!TextUtils.isEmpty(printGoodsEntity.append)) {
            var iPrintTextModel8 = PrintTextModel(printGoodsEntity.append)
            iPrintTextModel8.xMultiplication = 1
            iPrintTextModel8.yMultiplication = 1
            iPrintTextModel8.rotation = 270
            iPrintTextModel8.coordinateX = left
            iPrintTextModel8.coordinateY = 240
            list.add(iPrintTextModel8)
        }

        // 数量
        var iPrintTextModelNumber = PrintTextModel("数量:" + printGoodsEntity.number)
        iPrintTextModelNumber.xMultiplication = 1
        iPrintTextModelNumber.yMultiplication = 1
        iPrintTextModelNumber.rotation = 270
        // Quantity uses a fixed X of 215 and shares Y 175 with the category line, not the 240 used
        // by the time lines.
        iPrintTextModelNumber.coordinateX = 215
        iPrintTextModelNumber.coordinateY = 175
        list.add(iPrintTextModelNumber)

        // This is assigned after every line has been added, so the group receives the complete
        // list.
        groupModel.dataList = list
    }

    /**
     * 计算头像前有多少个空格
     */
    private fun appendBlank(str: String): String {
        // Pads the string on the left with 20 spaces minus two for each character beyond two,
        // never below zero. A 5-character string gets 20 - 6 = 14 spaces; 12 or more characters
        // get none.
        return when {
            str.length > 2 -> "                    ".substring(0, (20 - (str.length - 2) * 2).coerceAtLeast(0)) + str
            else -> "                    " + str
        }
    }

    //主标题中间[xxxxx]
    private fun appendBlank1(str: String): String {
        // Returns only the spaces, not the string: 22 minus two for each character beyond two. A
        // 4-character string yields 18 spaces, and 13 or more characters yield an empty string.
        return when {
            str.length > 2 -> "                      ".substring(0, (22 - (str.length - 2) * 2).coerceAtLeast(0))
            else -> "                      "
        }
    }

    //商品名空格
    private fun appendBlank2(str: String): String {
        // Follows the same rule as appendBlank from a base of 18. A 5-character string gets 12
        // spaces, and 11 or more characters get none.
        return when {
            str.length > 2 -> "                  ".substring(0, (18 - (str.length - 2) * 2).coerceAtLeast(0)) + str
            else -> "                  " + str
        }
    }

}
