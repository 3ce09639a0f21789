/*
 * Chooses a shelf-life object for a goods item once, at construction. It takes the values from the
 * goods' detail entity when there is one, and from the goods' own fields otherwise.
 */
package com.bratanex.printer.entity.goods

import com.bratanex.library.base.IShelfLife
import com.bratanex.library.entity.CustomShelfLife
import com.bratanex.library.entity.InternalShelfLife
import com.bratanex.library.entity.ShelfLife

/**
 * The type My goods.
 *
 * @param goods the goods
 */
class MyGoods(private val goods: AppGoods) {
    /**
     * The Shelf life.
     */
    lateinit var shelfLife: IShelfLife

    init {
        val detail = goods.getDetailEntity()
        // Non-custom goods get InternalShelfLife from the detail or a plain ShelfLife from period;
        // custom goods always get CustomShelfLife.
        if (!goods.isCustomShelfLife) {
            shelfLife = if (detail == null) ShelfLife(goods.period.toInt(), goods.shelfLifeUnit)
            else InternalShelfLife(detail.shelfLife.toInt(), detail.shelfLifeUnit)
        } else {
            shelfLife = if (detail == null) CustomShelfLife(goods.periodDay, goods.periodTime)
            else CustomShelfLife(detail.shelfLife.toInt(), detail.shelfLifeOther)
        }
    }
}
