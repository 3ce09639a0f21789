/*
 * Extends the batch-select goods grid by drawing each GoodsEntity's name, optional icon, favourite
 * star and tinted background, then resizing the cell to fit the configured grid. Each bind runs
 * the superclass bind first, then fills the views, and ends with autoSizeLayout. That step reads
 * AppConfig.mainLayoutLineCount, AppConfig.mainLayoutColumnCount and the screen orientation. Star
 * taps flip showStar on the entity and pass the view, tagged with the entity, to the shared
 * onClickListener.
 */
package com.bratanex.printer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bratanex.library.utils.Utils
import com.bratanex.printer.R
import com.bratanex.printer.entity.ui.GoodsEntity
import com.bratanex.printer.other.AppConfig
import com.bratanex.printer.utils.ClickUtils.clickWithTrigger

import me.jessyan.autosize.utils.AutoSizeUtils

import timber.log.Timber

open class MyGoodsAdapter : BatchSelectGoodsAdapter {

    constructor(context: Context, list: List<GoodsEntity>, onClickListener: View.OnClickListener)
            : super(context, list.toMutableList(), onClickListener)

    override fun onBindViewHolder(holder: AbstractGoodsAdapter.MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = list[position] as GoodsEntity
        holder.tvName.text = data.name
        // An empty icon URL hides the icon. The literal 收藏 selects the bundled collect icon, and
        // any other string is handed to Glide to load.
        if (TextUtils.isEmpty(data.iconImgUrl)) {
            holder.vIcon.visibility = View.GONE
        } else {
            holder.vIcon.visibility = View.VISIBLE
            if (data.iconImgUrl.equals("收藏", false)) {
                Glide.with(context).load(R.mipmap.ic_collect_l).into(holder.vIcon)
            } else {
                Glide.with(context).load(data.iconImgUrl).into(holder.vIcon)
            }
        }

        // The star appears only for entries backed by a goods object. Its selected state is
        // written only when it differs from showStar.
        holder.ivCollect.visibility = if (data.goods != null) View.VISIBLE else View.GONE
        if (holder.ivCollect.isSelected != data.showStar)
            holder.ivCollect.isSelected = data.showStar
        // On a tap, showStar is flipped before the listener runs, so a listener reading view.tag
        // sees the new value.
        holder.ivCollect.clickWithTrigger { view ->
            data.showStar = !data.showStar
            view.isSelected = data.showStar
            view.tag = data
            onClickListener.onClick(view)
        }
        if (holder.vIcon.visibility == View.VISIBLE) {
            holder.tvName.gravity = Gravity.CENTER_VERTICAL
        } else {
            holder.tvName.gravity = Gravity.CENTER
        }
        // 商品背景颜色
        val gd = holder.bgGoods.background.mutate() as GradientDrawable
        // Dark theme fills with the alpha-15 variant and draws a 1 dp white stroke. Light theme
        // fills with the alpha-10 variant and takes its stroke from the alpha-80 variant. If any
        // of these calls throws, the error is logged and the drawable keeps whatever was set
        // before the failure.
        try {
            if (AppConfig.isDarkTheme(context)) {
                gd.setColor(Utils.parseColorForAlphaTo15(data.bgColor))
                gd.setStroke(AutoSizeUtils.dp2px(context, 1f), Color.WHITE)
            } else {
                gd.setColor(Utils.parseColorForAlphaTo10(data.bgColor))
                gd.setStroke(AutoSizeUtils.dp2px(context, 1f), Utils.parseColorForAlphaTo80(data.bgColor))
            }
        } catch (e: Exception) {
            Timber.e(e, "背景颜色解析异常")
        }

        autoSizeLayout(holder)
    }

    /**
     * 分行适配布局
     */
    private fun autoSizeLayout(holder: AbstractGoodsAdapter.MyViewHolder) {
        // Sizes are reset to the defaults on every bind, because recycled holders may carry scaled
        // values from an earlier layout.
        holder.tvName.textSize = 28f
        holder.tvName2.textSize = 15f
        var deltaScale = 1.0f
        if (AppConfig.mainLayoutLineCount > 0 && ScreenUtils.isPortrait()) {
            deltaScale = 5.0f / (AppConfig.mainLayoutLineCount + AppConfig.mainLayoutColumnCount)
            val deltaScale2 = deltaScale * 15
            holder.tvName.textSize = 28f * deltaScale
            holder.tvName2.textSize = deltaScale2

            val rightMargin = deltaScale2
            val bottomMargin = deltaScale * 18
            if (holder.bgGoods.layoutParams is GridLayoutManager.LayoutParams) {
                val screenHeight = me.jessyan.autosize.utils.ScreenUtils.getScreenSize(context)[1] * 3 / 4
                val deltaMarginBottom = AutoSizeUtils.dp2px(context, bottomMargin)
                val deltaMarginRight = AutoSizeUtils.dp2px(context, rightMargin)

                // Three quarters of the screen height, minus one bottom margin per line, is split
                // evenly across the lines. For example, a height of 1920 px with 4 lines and 30 px
                // margins gives (1440 - 120) / 4 = 330 px, using integer division.
                val deltaHeight = (screenHeight - AppConfig.mainLayoutLineCount * deltaMarginBottom) / AppConfig.mainLayoutLineCount

                val layoutParams: GridLayoutManager.LayoutParams = holder.bgGoods.layoutParams as GridLayoutManager.LayoutParams
                layoutParams.height = deltaHeight
                layoutParams.bottomMargin = deltaMarginBottom
                layoutParams.setMarginEnd(deltaMarginRight)
                holder.bgGoods.layoutParams = layoutParams
            }

            if (holder.vIcon.layoutParams is ViewGroup.MarginLayoutParams) {
                // The icon is a square of 50 dp times scale. It is inset from the start by the
                // same margin as the name, and from the top by 10 dp times scale.
                val w_h = deltaScale * 50
                val layoutParams: ViewGroup.MarginLayoutParams = holder.vIcon.layoutParams as ViewGroup.MarginLayoutParams
                val entityMarginStart = AutoSizeUtils.dp2px(context, rightMargin)
                val entityMarginTop = AutoSizeUtils.dp2px(context, deltaScale * 10)
                layoutParams.width = AutoSizeUtils.dp2px(context, w_h)
                layoutParams.height = AutoSizeUtils.dp2px(context, w_h)
                layoutParams.marginStart = entityMarginStart
                layoutParams.topMargin = entityMarginTop
                holder.vIcon.layoutParams = layoutParams
            }

            if (holder.ivCollect.layoutParams != null) {
                // The star is a square of 45 dp times scale with 10 dp times scale of padding on
                // each side, so the drawn image shrinks along with the cell.
                val w_h = deltaScale * 45
                val layoutParams = holder.ivCollect.layoutParams
                layoutParams.width = AutoSizeUtils.dp2px(context, w_h)
                layoutParams.height = AutoSizeUtils.dp2px(context, w_h)
                val padding = AutoSizeUtils.dp2px(context, deltaScale * 10)
                holder.ivCollect.setPadding(padding, padding, padding, padding)
                holder.ivCollect.layoutParams = layoutParams
            }

            if (holder.tvName.layoutParams is ViewGroup.MarginLayoutParams) {
                val entityMargin = AutoSizeUtils.dp2px(context, rightMargin)
                val layoutParams: ViewGroup.MarginLayoutParams = holder.tvName.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = entityMargin
                layoutParams.marginEnd = entityMargin
                holder.tvName.layoutParams = layoutParams
            }
        }

        // Outside the portrait grid mode, the name gets 40 dp vertical margins. In that mode the
        // margins are 0.
        var defMarginVertical = 0
        if (!(AppConfig.mainLayoutLineCount > 0 && ScreenUtils.isPortrait())) {
            defMarginVertical = AutoSizeUtils.dp2px(context, 40f)
        }
        if (holder.tvName.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams: ViewGroup.MarginLayoutParams = holder.tvName.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = defMarginVertical
            // 上下都等距
            if (holder.tvName2.visibility == View.GONE) {
                layoutParams.bottomMargin = defMarginVertical
            }
            holder.tvName.layoutParams = layoutParams
        }
        // The second line always takes the bottom margin, so when it is visible the lower spacing
        // sits below it rather than below the name.
        if (holder.tvName2.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams: ViewGroup.MarginLayoutParams = holder.tvName2.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = defMarginVertical
            holder.tvName2.layoutParams = layoutParams
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
