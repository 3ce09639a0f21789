/*
 * Builds print-preview PrintEntity objects in one of two ways: from goods alone, optionally named
 * by classifications, or from a saved NewRecord, the only path that sets the leading flag to true.
 */
package com.bratanex.printer.tools

import com.bratanex.library.entity.Classify
import com.bratanex.printer.entity.goods.AppGoods
import com.bratanex.printer.entity.http.NewRecord
import com.bratanex.printer.entity.ui.PrintEntity

import timber.log.Timber

object ModelConversionTool {
    /**
     * 数据转打印预览实体类
     */
    fun goodsToPrintEntity(goods: AppGoods,classes: Classify?,category: Classify?):PrintEntity{
        // Overwrites the empty names only for whichever classification is non-null.
        val entity = goodsToPrintEntity(goods)
        category?.let{entity.categoryName=it.name}
        classes?.let{entity.classesName=it.name}
        return entity
    }

    fun goodsToPrintEntity(goods: AppGoods):PrintEntity{
        //检查打印类型
        if((goods.printTemplateCode.toLongOrNull() ?: 0L)==0L){
            Timber.w("打印模板为空")
        }
        return PrintEntity(false,goods,null,"","",goods.printTemplateCode.toString())
    }

    fun goodsToPrintEntity(record: NewRecord,goods: AppGoods):PrintEntity{
        val classesId = record.classesName // 加工品分类
        val categoryName = record.categoryName // 大类
        val printType = record.printTemplateCode // 打印模板类型
        return PrintEntity(true,goods,record, categoryName, classesId, printType)
    }
}
