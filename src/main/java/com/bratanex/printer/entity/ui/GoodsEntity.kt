package com.bratanex.printer.entity.ui

import com.bratanex.library.entity.Classify
import com.bratanex.printer.entity.goods.AppGoods

/**
 * Nodes nest through arrayList to form a tree; open so subclasses can add fields.
 */
open class GoodsEntity : BatchSelectGoodsEntity() {
    var name: String = ""//分类名称
    var bgColor: String = "#20C692"//背景色 默认不选择的时候的颜色
    var arrayList: ArrayList<GoodsEntity> = arrayListOf()//子集合
    var iconImgUrl: String? = null//图标
    var goods: AppGoods? = null//商品
    var classesId: Int? = null//类别id
    var classes: Classify? = null//类别
    var categoryId: Int? = null//分类id
    var category: Classify? = null//分类
    var isList: Boolean = false//是否为商品分类
    var isSelect: Boolean = false//是否选中
    var star: Boolean = false//是否收藏
    var showStar: Boolean = false//是否显示收藏
    var unfold: Boolean = false//是否展开
    var isShow: Boolean = true//是否显示
}
