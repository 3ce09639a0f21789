/*
 * Binds banner pages whose items are strings that Glide loads as images into a zoomable PhotoView.
 * Every view type uses the same layout, and each holder finds iv_banner once when it is created.
 */
package com.bratanex.printer.viewpager

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bratanex.printer.R
import com.bratanex.printer.viewpager.banner.BaseBannerAdapter
import com.github.chrisbanes.photoview.PhotoView

class BannerAdapter(var context: Context) : BaseBannerAdapter<String, BannerAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: PhotoView = itemView.findViewById(R.id.iv_banner)

    }

    override fun onBind(holder: ViewHolder, data: String, position: Int, pageSize: Int) {
        // Glide.with uses the context given to the constructor.
        Glide.with(context).load(data).into(holder.imageView)
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_samll
    }
}
