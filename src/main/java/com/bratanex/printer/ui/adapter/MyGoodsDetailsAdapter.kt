/*
 * Adds a second text line to each goods row drawn by MyGoodsAdapter: the goods' opened-storage
 * text followed by its shelf life. onBindViewHolder runs the base binding first and then fills
 * tvName2. The storage text has its brackets removed and is cut to ten characters. The shelf-life
 * text passes through unitTranslate, which swaps the Chinese unit words for the app's localized
 * strings.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bratanex.printer.R
import com.bratanex.printer.entity.goods.MyGoods
import com.bratanex.printer.entity.ui.GoodsEntity
import timber.log.Timber

//我的商品列表适配器-详情版，比普通数据多一个保质期
class MyGoodsDetailsAdapter(context: Context, list: List<GoodsEntity>, onClickListener: View.OnClickListener) : MyGoodsAdapter(context, list, onClickListener) {

    override fun onBindViewHolder(holder: AbstractGoodsAdapter.MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows whose entity has no goods keep only the base binding, and tvName2 is left as the
        // recycled holder had it.
        val goods = list[position].goods
        if (goods != null) {
            try {
                val display: MyGoods = MyGoods(goods)

                // 处理打开保存字符串，确保不会为空
                var storeText =
                    goods.openedSc.replace("[", "").replace("]", "")
                if (TextUtils.isEmpty(storeText)) {
                    storeText = ""
                } else if (storeText.length > 10) {
                    val temp = storeText.substring(0, 10)
                    storeText = "$temp..."      // 字符串长度大于10，进行截取并添加...
                }
                holder.tvName2.visibility = View.VISIBLE
                holder.tvName2.text =
                    StringBuilder().append(storeText).append("\n").append(unitTranslate(display.shelfLife.toString())).toString()
            } catch (e: Exception) {
                // Any failure while building the text is only logged, so a row still shows what
                // the base class bound.
                Timber.e(e, "物料保质期显示异常:" + goods.name)
            }
        }
    }

    //计量单位翻译
    private fun unitTranslate(content:String):String{
        var text = content
        val month = context.getString(R.string.month)
        val day = context.getString(R.string.day)
        val hour = context.getString(R.string.hour)
        val min = context.getString(R.string.minute)
        // Each replace swaps a whole unit word, so "2月" becomes "2" plus the month string.
        text = text.replace("月", month)
            .replace("天", day)
            .replace("小时", hour)
            .replace("分钟", min)
        return text
    }
}
