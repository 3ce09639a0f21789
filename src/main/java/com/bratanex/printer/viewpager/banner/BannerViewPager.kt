/*
 * Shows a ViewPager2 filling the frame, with a white, shadowed page counter at its bottom centre.
 * setAdapter only stores a BaseBannerAdapter. create fills that adapter, puts it on the pager and
 * returns to the first page. Both create and each page change call updateIndicator, which shows
 * the counter only after setCanShowIndicator(true) and only for two or more pages.
 */
package com.bratanex.printer.viewpager.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/**
 * Horizontal pages (a ViewPager2) with an optional "page/total" indicator at the bottom. Set the
 * adapter and options, then create(list) shows the list.
 */
class BannerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context)
    private val indicator = TextView(context)
    private var adapter: BaseBannerAdapter<*, *>? = null
    private var canShowIndicator = false

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.setTextColor(Color.WHITE)
        indicator.setShadowLayer(2f, 0f, 0f, Color.BLACK)
        indicator.visibility = View.GONE
        addView(indicator, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    /**
     * The pages are released when the owner is destroyed.
     */
    fun setLifecycleRegistry(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The adapter field is kept, so a later create can put it back on the pager.
                viewPager.adapter = null
            }
        })
    }

    /**
     * Space between neighbouring pages, in dp.
     */
    fun setPageMargin(margin: Int) {
        // The dp value is multiplied by the density and truncated, so 5 dp at density 1.5 gives 7
        // px.
        viewPager.setPageTransformer(MarginPageTransformer((margin * resources.displayMetrics.density).toInt()))
    }

    fun setCanShowIndicator(canShowIndicator: Boolean) {
        this.canShowIndicator = canShowIndicator
    }

    fun setAdapter(adapter: BaseBannerAdapter<*, *>) {
        this.adapter = adapter
    }

    /**
     * Shows data through the adapter set before, from the first page.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(data: List<T>) {
        // The cast checks only the class, so this returns only when no adapter was set. The items
        // must be of the type the adapter binds.
        val adapter = this.adapter as? BaseBannerAdapter<T, *> ?: return
        adapter.setData(data)
        viewPager.adapter = adapter
        viewPager.setCurrentItem(0, false)
        // Called directly so the counter is right even when no page-change callback follows.
        updateIndicator(0)
    }

    private fun updateIndicator(position: Int) {
        val count = adapter?.itemCount ?: 0
        indicator.visibility = if (canShowIndicator && count > 1) View.VISIBLE else View.GONE
        // With three pages at position 0 the text is "1/3". With one page the text is still set
        // but stays hidden.
        indicator.text = "${position + 1}/$count"
    }
}
